package unnamed;

import android.content.Context;

import java.io.OutputStream;

import org.apache.http.client.HttpClient;

/**
 * HTTP clients and posts of the traffic modules; NetTrafficApplication sets the delegate.
 */
public class HttpRequestFacade {
    private static HttpDelegate delegate;

    public static void setDelegate(HttpDelegate httpDelegate) {
        delegate = httpDelegate;
    }

    public static HttpClient createHttpClient(Context context) {
        return delegate != null ? delegate.createHttpClient(context) : null;
    }

    /** The byte count written to out, or -1 without a delegate. */
    public static long postData(HttpClient hc, String url, byte[] data, OutputStream out) {
        return delegate != null ? delegate.postData(hc, url, data, out) : -1;
    }
}
