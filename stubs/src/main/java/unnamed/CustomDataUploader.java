package unnamed;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the host's statistics uploader: posts the named report's fields, form-encoded,
 * to the address of its UploadConfigs; true when the server answers 200.
 */
public class CustomDataUploader {
    private final UploadConfigs configs;

    public CustomDataUploader(Context context, UploadConfigs configs, boolean wifiOnly) {
        this.configs = configs;
    }

    public void upload(String apiName, String tag, String data) {
        StringBuilder body = new StringBuilder();
        append(body, "tag", tag);
        append(body, "data", data);
        post(apiName, body);
    }

    public boolean uploadData(String apiName, Map data, String key, boolean wifiOnly) {
        StringBuilder body = new StringBuilder();
        append(body, "key", key);
        for (Iterator it = data.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            append(body, String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return post(apiName, body);
    }

    private static void append(StringBuilder body, String name, String value) {
        try {
            body.append(body.length() == 0 ? "" : "&").append(name).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (Exception e) {
        }
    }

    private boolean post(String apiName, StringBuilder body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(configs.url + "?api="
                    + URLEncoder.encode(apiName, "UTF-8")).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            boolean ok = connection.getResponseCode() == 200;
            connection.disconnect();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }
}
