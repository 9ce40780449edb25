package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gives the order API client: each call posts its values as JSON to the order server that
 * config.ini names (order_api_url) and hands the reply text, or null on failure, to the callback
 * on the main thread.
 */
public class ProviderFactory {
    private static final TrafficEngine provider = new TrafficEngine() {
        public void requestOrder(Context context, int cardIndex, String username, ResultCallback callback) {
            post(context, "request", cardIndex, username, null, null, null, null, callback);
        }

        public void submitOrder(Context context, int cardIndex, String username, String orderChannel,
                String orderExtra, String message, String account, ResultCallback callback) {
            post(context, "submit", cardIndex, username, orderChannel, orderExtra, message, account, callback);
        }
    };

    public static TrafficEngine getProvider() {
        return provider;
    }

    private static void post(final Context context, final String action, final int cardIndex, final String username,
            final String channel, final String extra, final String message, final String account,
            final ResultCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread("order-api") {
            @Override
            public void run() {
                String reply = null;
                HttpURLConnection conn = null;
                try {
                    JSONObject json = new JSONObject().put("action", action).put("card", cardIndex)
                            .put("username", username).put("channel", channel).put("extra", extra)
                            .put("message", message).put("account", account);
                    conn = (HttpURLConnection) new URL(ConfigProperties.getProperty(context,
                            "order_api_url", "")).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.toString().getBytes("UTF-8"));
                    out.close();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) != -1;) {
                            bytes.write(buf, 0, n);
                        }
                        in.close();
                        reply = bytes.toString("UTF-8");
                    }
                } catch (Exception e) {
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final String result = reply;
                handler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }.start();
    }
}
