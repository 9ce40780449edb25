/*
 * Sends SIM-specific JSON requests to a server and returns the decrypted reply as a string.
 * buildParams adds device and SIM fields to the caller's JSON. postRequest DES-encrypts that JSON,
 * signs the MD5 of the ciphertext into a query token, posts it through the plugin's HTTP engine,
 * then Base64-decodes and DES-decrypts the response. Both public entry points swallow every
 * exception and return null on failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugins.main.IAppConfig;
import com.qihoo360.plugins.main.IHttpEngine;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.json.JSONObject;

public class NetTrafficApi {
    /**
     * If buildParams returns null, postRequest throws on json.toString() inside its own try and
     * returns null.
     */
    public static String postJson(Context context, int simIndex, JSONObject json) {
        try {
            return postRequest(context, buildParams(context, simIndex, json));
        } catch (Exception e) {
        }
        return null;
    }

    private static String postRequest(Context context, JSONObject json) {
        String result = null;
        IAppConfig appconfig = NetTrafficPlugin.getInstance().getAppConfig(context);
        ByteArrayOutputStream baos = null;
        HttpClient c = null;

        try {
            // The request URL is read from the app configuration under the newapi/request keys.
            String url = appconfig.get("newapi", "request"); //$NON-NLS-1$
            byte[] content = CryptoUtils.desEncryptBytes(json.toString(), "CHANGEME");
            String work = null;
            if (!TextUtils.isEmpty(Arrays.toString(content))) {
                if (url == null) {
                    return null;
                }
                // The signature token is built from the MD5 hex of the encrypted bytes, not of the
                // plain JSON; if the token is empty, work stays null.
                String sign = CryptoUtils.md5Hex(content);
                String token = NetworkUtils.buildSignature(sign);
                if (!TextUtils.isEmpty(token)) {
                    work = url + "?t=" + token + "&s=android";
                }
            }

            IHttpEngine e = NetTrafficPlugin.getInstance().getHttpEngine();
            c = e.createHttpClient(e.getCurrentProxy(context));
            baos = new ByteArrayOutputStream();
            // PostForm writes the response body into baos, and only a positive return value leads
            // to decoding.
            long l = e.PostForm(c, work, content, baos, null);
            if (l > 0 && baos != null) {
                result = baos.toString();
                String key = "CHANGEME";
                // The body is treated as Base64 text, decoded, then DES-decrypted with the same
                // key string used for encryption.
                result = CryptoUtils.desDecryptBytes(
                        Base64.decodeBase64(baos.toString()),
                        key.getBytes());
                // A leading byte-order mark (U+FEFF) is dropped from the decrypted text.
                if (result.startsWith("\uFEFF"))
                    result = result.substring(1);
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                HttpEntity entity = null;
                if (entity != null) {
                    entity.consumeContent();
                }
                if (c != null) {
                    c.getConnectionManager().shutdown();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception j) {
            }
        }
        return result;
    }

    /**
     * Mutates and returns the given object, or a new one when json is null; returns null if any
     * lookup or put throws.
     */
    private static JSONObject buildParams(Context context, int simIndex, JSONObject json) {
        try {
            if (json == null) {
                json = new JSONObject();
            }

            String deviceid = DeviceInfo.getDeviceId(context);
            // An empty device id falls back to the fixed value u0, so mid is then the MD5 of that
            // constant.
            if (TextUtils.isEmpty(deviceid))
                deviceid = "u0";

            String operator = TrafficSettings.getSimOperator(context, simIndex);
            String province = TrafficSettings.getSimProvince(context, simIndex);
            String city = TrafficSettings.getSimCity(context, simIndex);
            String brand = TrafficSettings.getSimCategory(context, simIndex);

            json.put("mid", CryptoUtils.md5String(deviceid));
            json.put("uiver", Integer.toString(NetTrafficPlugin.getInstance().getAppEnv().UIVERSION()));
            json.put("myver", NetTrafficPlugin.getInstance().getAppEnv().APP_VERSION());
            json.put("system", "nettraffic");
            json.put("imsi", DeviceInfo.getImsi(context, simIndex));
            json.put("iccid", DeviceInfo.getIccid(context, simIndex));
            json.put("operator", operator);
            json.put("province", province);
            json.put("city", city);
            json.put("brand", brand);

            return json;

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A null from buildParams makes the first put throw, so the method returns null without
     * posting.
     */
    public static String sendRandCode(Context c, int simIndex, String phone, String code) {
        String result = null;
        try {
            JSONObject json = buildParams(c, simIndex, null);
            json.put("otype", 4);
            json.put("rand_code", code);
            json.put("phone", phone);
            result = postRequest(c, json);
        } catch (Exception e) {
        }

        return result;
    }

}
