package unnamed;

import android.content.Context;
import android.net.Proxy;

import com.qihoo360.plugins.main.IHttpEngine;
import com.qihoo360.plugins.main.IHttpEngineProgressHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * The host's HTTP engine on Apache HttpClient: clients through the current proxy, form posts and
 * downloads into a stream. PostForm and UrlDownloadToStream return the bytes written, or -1 when
 * the request fails or the answer is not 2xx.
 */
public class HttpEngineImpl implements IHttpEngine {

    @Override
    public HttpClient createHttpClient(HttpHost proxy) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 20000);
        if (proxy != null) {
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        return client;
    }

    @Override
    public HttpClient createHttpsClient(HttpHost proxy, LayeredSocketFactory custom) {
        HttpClient client = createHttpClient(proxy);
        if (custom != null) {
            client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", custom, 443));
        }
        return client;
    }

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
            return null;
        }
    }

    @Override
    public int PostForm(HttpClient httpClient, String url, byte[] formData, OutputStream os,
            IHttpEngineProgressHandler handler) {
        return PostForm(httpClient, url, formData, os, handler, 20000, 20000);
    }

    @Override
    public int PostForm(HttpClient httpClient, String url, byte[] formData, OutputStream response,
            IHttpEngineProgressHandler handler, int connectTimeout, int socketTimeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connectTimeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), socketTimeout);
        HttpPost post = new HttpPost(url);
        post.setEntity(new ByteArrayEntity(formData));
        if (handler != null) {
            handler.onRequest(post);
        }
        return execute(httpClient, post, response, handler);
    }

    @Override
    public HttpHost getCurrentProxy(Context context) {
        String host = Proxy.getDefaultHost();
        return host != null ? new HttpHost(host, Proxy.getDefaultPort()) : null;
    }

    @Override
    public int UrlDownloadToStream(HttpClient httpClient, String url, OutputStream response,
            IHttpEngineProgressHandler handler) {
        return execute(httpClient, new HttpGet(url), response, handler);
    }

    private int execute(HttpClient httpClient, HttpUriRequest request, OutputStream out,
            IHttpEngineProgressHandler handler) {
        try {
            HttpResponse response = httpClient.execute(request);
            if (handler != null) {
                handler.onServerResponse(response);
            }
            int code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            if (code < 200 || code >= 300 || entity == null) {
                if (handler != null) {
                    handler.onError(code, response.getStatusLine().getReasonPhrase());
                }
                return -1;
            }
            long total = entity.getContentLength();
            InputStream in = entity.getContent();
            byte[] buffer = new byte[4096];
            int read = 0;
            int n;
            try {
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
            return read;
        } catch (Exception e) {
            if (handler != null) {
                handler.onError(-1, e.toString());
            }
            return -1;
        }
    }
}
