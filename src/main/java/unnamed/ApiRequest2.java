package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The operator API's traffic query for one card (otype 1), beside NetTrafficApi.sendRandCode
 * (otype 4). The answer carries retcode, get_data with data, or poll_interval and rand_code.
 */
public class ApiRequest2 {

    public static String requestVerifyCode(Context context, int cardIndex, String type, String randCode) {
        try {
            JSONObject json = new JSONObject();
            json.put("otype", 1);
            if (type != null) {
                json.put("type", type);
            }
            if (randCode != null) {
                json.put("rand_code", randCode);
            }
            return NetTrafficApi.postJson(context, cardIndex, json);
        } catch (Exception e) {
        }
        return null;
    }
}
