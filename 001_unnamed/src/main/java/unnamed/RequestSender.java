package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;

import org.apache.http.client.HttpClient;
import org.json.JSONObject;

/**
 * Sends an operator reply SMS to the SMS analysis server (config.ini: [unicomanalysis] request)
 * through the TrafficApi helpers, and returns what the server read out of it: the JSON text that
 * BaseAdjustTask parses, or null when the request failed.
 */
public class RequestSender {

    private static final String KEY = "YOUR_KEY";

    public static String send(Context context, String smsBody, int simId) {
        String result = null;
        HttpClient client = null;
        try {
            JSONObject json = new JSONObject();
            json.put("mid", TrafficApi.textToBytes(DeviceInfo.getDeviceId(context)));
            json.put("uiver", Integer.toString(TrafficApi.getCountryDeviceType()));
            json.put("myver", TrafficApi.getDeviceId());
            json.put("system", "android");
            json.put("imsi", TrafficApi.getSubscriberTag(context, simId));
            json.put("iccid", TrafficApi.getSimIccid(context, simId));
            json.put("operator", TrafficApi.getSimOperator(context, simId));
            json.put("province", TrafficApi.getSimState(context, simId));
            json.put("city", TrafficApi.getImei(context, simId));
            json.put("brand", TrafficApi.getSubscriberId(context, simId));
            json.put("smsbody", smsBody);
            byte[] data = TrafficApi.toBytesWithKey(json.toString(), KEY);
            String url = TrafficApi.queryPref(context, "unicomanalysis", "request") + "?token="
                    + TrafficApi.transformName(TrafficApi.bytesToText(data));
            client = TrafficApi.newHttpClient(context);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (TrafficApi.postRequest(client, url, data, out) > 0) {
                result = TrafficApi.toTextWithKey(TrafficApi.unwrapBytes(out.toByteArray()), KEY.getBytes());
                if (result.startsWith("\uFEFF")) {
                    result = result.substring(1);
                }
            }
        } catch (Exception e) {
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return result;
    }
}
