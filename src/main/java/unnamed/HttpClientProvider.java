/*
 * HttpDelegate that routes HTTP work through the IHttpEngine fetched from NetTrafficPlugin's
 * singleton on every call. Both methods therefore depend on that plugin instance and its engine
 * being available when they run.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.main.IHttpEngine;

import java.io.OutputStream;

import org.apache.http.client.HttpClient;

public class HttpClientProvider implements HttpDelegate {

    @Override
    public HttpClient createHttpClient(Context context) {
        IHttpEngine httpEngine = NetTrafficPlugin.getInstance().getHttpEngine();
        // The client is built with whatever proxy the engine reports as current for this context,
        // so later proxy changes need a new client.
        return httpEngine.createHttpClient(httpEngine.getCurrentProxy(context));
    }

    @Override
    public long postData(HttpClient hc, String url, byte[] data, OutputStream out) {
        IHttpEngine httpEngine = NetTrafficPlugin.getInstance().getHttpEngine();
        return httpEngine.PostForm(hc, url, data, out, null);
    }
}
