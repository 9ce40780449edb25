package unnamed;

import android.content.Context;

import java.io.OutputStream;

import org.apache.http.client.HttpClient;

public interface HttpDelegate {

    HttpClient createHttpClient(Context context);

    long postData(HttpClient hc, String url, byte[] data, OutputStream out);
}
