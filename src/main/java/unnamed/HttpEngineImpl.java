package unnamed;

import android.content.Context;

import com.qihoo360.plugins.main.IHttpEngine;
import com.qihoo360.plugins.main.IHttpEngineProgressHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.io.ByteArrayInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The host's HTTP engine over Apache HttpClient: clients (through the proxy when there is one),
 * form posts and downloads copied into the caller's stream. The int results are the HTTP status,
 * or -1 when the request failed.
 */
public class HttpEngineImpl implements IHttpEngine {

    @Override
    public HttpClient createHttpClient(HttpHost proxy) {
        return createHttpsClient(proxy, SSLSocketFactory.getSocketFactory());
    }

    @Override
    public HttpClient createHttpsClient(HttpHost proxy, LayeredSocketFactory custom) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);
        if (proxy != null) {
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", (org.apache.http.conn.scheme.SocketFactory) custom, 443));
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }

    /** TLS that trusts the given DER certificates. */
    @Override
    public LayeredSocketFactory createLayeredSocketFactory(byte[][] myTrusted) {
        try {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < myTrusted.length; i++) {
                store.setCertificateEntry("trusted" + i, factory.generateCertificate(new ByteArrayInputStream(myTrusted[i])));
            }
            return new SSLSocketFactory(store);
        } catch (Exception e) {
            return SSLSocketFactory.getSocketFactory();
        }
    }

    @Override
    public int PostForm(HttpClient httpClient, String url, byte[] formData, OutputStream os,
            IHttpEngineProgressHandler handler) {
        return PostForm(httpClient, url, formData, os, handler, 20 * 1000, 20 * 1000);
    }

    @Override
    public int PostForm(HttpClient httpClient, String url, byte[] formData, OutputStream response,
            IHttpEngineProgressHandler handler, int connectTimeout, int socketTimeout) {
        HttpPost post = new HttpPost(url);
        post.setEntity(new ByteArrayEntity(formData));
        HttpConnectionParams.setConnectionTimeout(post.getParams(), connectTimeout);
        HttpConnectionParams.setSoTimeout(post.getParams(), socketTimeout);
        if (handler != null) {
            handler.onRequest(post);
        }
        return execute(httpClient, post, response, handler);
    }

    /** No proxy is used. */
    @Override
    public HttpHost getCurrentProxy(Context context) {
        return null;
    }

    @Override
    public int UrlDownloadToStream(HttpClient httpClient, String url, OutputStream response,
            IHttpEngineProgressHandler handler) {
        return execute(httpClient, new HttpGet(url), response, handler);
    }

    private static int execute(HttpClient client, HttpUriRequest request, OutputStream out,
            IHttpEngineProgressHandler handler) {
        try {
            HttpResponse response = client.execute(request);
            if (handler != null) {
                handler.onServerResponse(response);
            }
            HttpEntity entity = response.getEntity();
            if (entity != null && out != null) {
                long total = entity.getContentLength();
                long read = 0;
                InputStream in = entity.getContent();
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (handler != null) {
                            handler.onProgress(total, read);
                        }
                    }
                } finally {
                    in.close();
                }
            } else if (entity != null) {
                entity.consumeContent();
            }
            return response.getStatusLine().getStatusCode();
        } catch (Exception e) {
            if (handler != null) {
                handler.onError(-1, e.toString());
            }
            return -1;
        }
    }
}
