/*
 * Sends the app's HTTP requests to a fixed service host. These are query-string GETs, an update
 * check whose response body is passed through EncDecUtil, a JSON feedback POST, and a HEAD request
 * for a file's size. Each client-based method builds a fresh client through getHttpClient and
 * shuts that client's connection manager down in finally. A response other than 200 yields null
 * rather than an error. IOException and JSONException escape unchecked through rethrow, even where
 * the method declares no throws clause.
 */
package com.qihoo.vpnmaster.http;

import android.content.Context;
import android.util.Log;

import com.qihoo.vpnmaster.utils.EncDecUtil;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigProperties;

public class HttpApi {

    public static final String TAG = "FlowHttpApi";
    private static final String HTTP_PROTOCOL = "http";
    private static final String HTTPS_PROTOCOL = "https";


    public static String getHttps(String path, Context ctx) {
        return get(HTTPS_PROTOCOL, path, ctx);
    }

    public static String getHttp(String path, Context ctx) {
        return get(HTTP_PROTOCOL, path, ctx);
    }

    public static String getHttpUpdateResult(Context ctx) throws IOException {
        HttpClient httpClient = null;
        try {
            String host;
            String httpPath;
            // The flag only picks the path: both branches read the same update_host property with
            // the same default.
            if (SharedPreferencesUtil.getBoolean(ctx, "fresh_key")) {
                host = ConfigProperties.getProperty(ctx, "update_host", HTTPS_PROTOCOL + "://api.service.example"); //检测升级服务器
                httpPath = "/up_te";
            } else {
                host = ConfigProperties.getProperty(ctx, "update_host", HTTPS_PROTOCOL + "://api.service.example");
                httpPath = "/upe";
            }

            // Adds '?' only when the joined URL lacks one, so the encoded query can be appended
            // directly; with "/upe" the URL becomes the host plus
            // "/upe?v=..&id=..&sv=..&m=..&cid=..".
            String path = (host + httpPath).endsWith("?") ? (host + httpPath) : (host + httpPath
                    + "?");
            httpClient = getHttpClient(ctx);
            List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("v", Utils
                    .getAppVersionName(ctx)));
            params.add(new BasicNameValuePair("id", Utils.getUUID(ctx)));
            params.add(new BasicNameValuePair("sv", Utils.getSysVersion()));
            params.add(new BasicNameValuePair("m", Utils
                    .getPhoneModel()));
            params.add(new BasicNameValuePair("cid", Utils
                    .getChannelId(ctx)));
            // URLEncodedUtils joins the pairs with '&' and form-encodes names and values as UTF-8,
            // so a phone model containing a space is sent with '+' in its place.
            String paramsStr = URLEncodedUtils.format(params, "utf-8");
            path = path + paramsStr;
            HttpGet httpGet = new HttpGet(path);
            HttpResponse response = httpClient.execute(httpGet);
            String result = null;
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream instreams = entity.getContent();
                    byte [] data = convertStreamToBytes(instreams);
                    // convertStreamToBytes returns null when reading fails part way, and that case
                    // becomes an IOException here. A readable body goes through EncDecUtil.EncDec
                    // and becomes a String in the platform default charset.
                    if (data != null){
                        result = new String(EncDecUtil.EncDec(data));
                    }else{
                        throw new IOException("down data is error");
                    }
                    Log.d(TAG, "Get result: " + result);
                    try {
                        instreams.close();
                    } catch (Exception e) {
                        // the result is already read, a failed close is ignored
                    }
                }
            }
            // Null when the status is not 200 or the response has no entity.
            return result;
        } catch (IOException e) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end without a return value.
            throw rethrow(e);
        } finally {
            if (httpClient != null) {
                // Shutting down the manager closes the connections this client opened; each call
                // builds its own client, so nothing is shared between requests.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and returns the bytes, or null if any read
     * throws; the stream is closed on both paths through the BufferedInputStream wrapper.
     */
    private static byte[] convertStreamToBytes(InputStream is) {
        byte [] composeBytes = null;
        ByteArrayOutputStream bouts = null;
        BufferedInputStream bits = null;
        try {
            bouts = new ByteArrayOutputStream();
            bits = new BufferedInputStream(is);
            byte[] buf = new byte[4096];
            for (;;) {
                int readBytesLen = bits.read(buf);
                // -1 marks end of stream; any other count is written as is, so a 5000-byte body
                // takes two writes, of 4096 and 904 bytes.
                if (readBytesLen == -1) {
                    break;
                }
                bouts.write(buf, 0, readBytesLen);
            }
            composeBytes = bouts.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(bits != null){
                 try {
                    bits.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(bouts != null){
                try {
                    bouts.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return composeBytes;
    }

    private static String get(String protocol, String path, Context ctx) {
        HttpClient httpClient = null;
        try {
            String result = null;

            httpClient = getHttpClient(ctx);
            if (!path.endsWith("?")) {
                path = path + "?";
            }
            List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("id", Utils.getUUID(ctx)));
            String paramsStr = URLEncodedUtils.format(params, "utf-8");
            path = path + paramsStr;
            HttpGet httpGet = new HttpGet(String.format("%s://%s/%s", protocol, "api.service.example", path));
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream instreams = entity.getContent();
                    result = convertStreamToString(instreams);
                    Log.d(TAG, "Get result: " + result);
                    instreams.close();
                }
            }
            return result;
        } catch (IOException e) {
            throw rethrow(e);
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Decodes with the platform default charset, line by line, and appends '\n' after each line,
     * so "a\r\nb" becomes "a\nb\n". An I/O error stops reading and returns the text gathered so
     * far.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static HttpClient getHttpClient(Context ctx) {
        // Both limits are 10 seconds: one for connection setup, one for waiting on data from an
        // open socket.
        final int CONNECTION_TIMEOUT = 10 * 1000;
        final int SO_TIMEOUT = 10 * 1000;

        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);

        SchemeRegistry registry = new SchemeRegistry();
        CustomSSLSocketFactoryForHttp sslSocketFactory = null;

        try {
            sslSocketFactory = new CustomSSLSocketFactoryForHttp(null, ctx);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If CustomSSLSocketFactoryForHttp could not be built, each checked exception above was
        // printed and swallowed. The client then has no https scheme and only plain http on port
        // 80.
        if (sslSocketFactory != null) {
            registry.register(new Scheme("https", sslSocketFactory, 443));
        }
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // ThreadSafeClientConnManager lets a single client serve several threads; the callers here
        // still use each client for one request.
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
        return new DefaultHttpClient(manager, params);
    }
    /**
     * HEAD asks for headers only. getInputStream sends the request and throws on an error status
     * such as 404, which the catch turns into -1, as it does for a malformed URL. getContentLength
     * is also -1 when no Content-Length header arrives.
     */
    public static int getServerFileSize(String urladdr){
        int fileSize = -1;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(urladdr);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("HEAD");
            httpURLConnection.getInputStream();
            fileSize = httpURLConnection.getContentLength();
        } catch (IOException e) {
            return fileSize;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return fileSize;
    }
    /**
     * Posts a JSON body holding the feedback text, the contact and the same device fields as the
     * update check. The body goes to /sug on the fixed host, and the reply is returned as text on
     * 200, otherwise null.
     */
    public static String sendFeedbackRequestPost(Context ctx, String content, String contact) {
        HttpClient httpClient = null;
        try {
            String result = null;

            httpClient = getHttpClient(ctx);
            HttpPost httpPost = new HttpPost(String.format("%s://%s/sug", HTTPS_PROTOCOL, "api.service.example"));
            JSONObject json = new JSONObject();
            json.put("contact", contact);
            json.put("content", content);
            json.put("id", Utils.getUUID(ctx));
            json.put("v", Utils.getAppVersionName(ctx));
            json.put("sv", Utils.getSysVersion());
            json.put("m", Utils.getPhoneModel());
            json.put("cid", Utils.getChannelId(ctx));
            StringEntity entity = new StringEntity(json.toString(), "utf-8");
            // Clears the Content-Encoding header, so the body goes out as uncompressed JSON with
            // the charset given in Content-Type.
            entity.setContentEncoding((String) null);
            entity.setContentType("application/json;charset=utf-8");
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(response.getEntity());
            }
            return result;
        } catch (IOException | JSONException e) {
            throw rethrow(e);
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    // Rethrows a checked exception without declaring it in the caller's signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception is thrown
        // unchanged. Callers infer T as RuntimeException, which is why they need neither a throws
        // clause nor a catch; the declared return value is never produced.
        throw (T) thrown;
    }
}
