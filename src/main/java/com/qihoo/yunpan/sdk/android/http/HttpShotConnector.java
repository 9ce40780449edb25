/*
 * Sends HTTP requests to a server endpoint and collects what comes back, including the status, the
 * headers, the cookies and the body, into a ResponseContent. getParamsList builds the base query,
 * signs it with getSign, and getRequestUri turns that list into a URI for the path /intf.php.
 * setCookieMap folds a cookie map into a header map, which setRequestHeaders then adds to a
 * request. Those headers must be on the request before getHttpResponse runs. getHttpResponse uses
 * a new client for each call and unpacks the body with getZipResponse or getNoZipResponse. The
 * only state the instance keeps is the two timeout values.
 */
package com.qihoo.yunpan.sdk.android.http;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.util.MD5Util;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HttpShotConnector {

    public HttpShotConnector() {

    }

    /**
     * Timeouts are in milliseconds: 15000 to connect and 30000 between socket reads.
     * getHttpResponse applies them to each client it creates.
     */
    final int connTimeout = 15 * 1000;
    final int soTimeout   = 30 * 1000;

    /**
     * 为HttpClient注册https Scheme
     */
    public HttpClient setSSLToClient(HttpClient client) {

        // A null client is handed back as is, so callers can chain without a null check.
        if (client == null) {
            return client;
        }

        try {
            // An empty BKS keystore is loaded from a null stream and passed to the
            // SSLSocketFactory, so no certificates are added to it.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(null, null);
            SSLSocketFactory sf = new SSLSocketFactory(clientKeyStore);
            // Registering under the name "https" replaces any earlier https scheme in the client's
            // registry, so https URIs with no explicit port connect to 2014.
            Scheme httpsScheme = new Scheme("https", sf, 2014); // 端口号
            client.getConnectionManager().getSchemeRegistry().register(httpsScheme);
        } catch (KeyStoreException e) {
            // Every checked failure is only logged, and the client is returned without the https
            // scheme.
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } catch (KeyManagementException e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } catch (CertificateException e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } catch (IOException e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        }
        return client;
    }


    /**
     * HttpClient method execute
     */
    public ResponseContent getHttpResponse(HttpRequestBase request) {

        // A null request gives null, the same result a failed execute gives.
        if (request == null) {
            return null;
        }

        HttpClient requestClient = null;

        ResponseContent result   = null;

        InputStream is           = null;

        try {

            // A fresh client for each call means cookies and connections never carry over between
            // calls, because the finally block shuts the client down.
            requestClient = new DefaultHttpClient();

            // 使用gzip请求服务器
            request.setHeader("Accept-Encoding", "gzip");

            requestClient.getParams().setParameter("http.connection.timeout", this.connTimeout);
            requestClient.getParams().setParameter("http.socket.timeout", this.soTimeout);
            // If execute throws, result is still null and the method returns null.
            HttpResponse response = requestClient.execute(request);

            // Cookies are read from the client's store after execute, so they include those set by
            // this exchange.
            result = new ResponseContent();

            // 获取Cookie
            result.responseCookie = this.getResponseCookie(requestClient);
            // 获取Headers
            result.responseHeaders = this.getResponseHeaders(response);

            if (response != null) {

                if (response.getStatusLine() != null) {
                    /* 检测HTTP状态 */
                    result.httpStatus = response.getStatusLine().getStatusCode();
                }

                // Any status other than 200 lands here, including -1 when there was no status
                // line. In that case errno and errmsg are copied from the same-named headers when
                // they are non-empty. The body is still read afterwards.
                if (result.httpStatus != HttpStatus.SC_OK) {

                    if (result.responseHeaders != null) {

                        if (result.responseHeaders.get("errno") != null && !((String) result.responseHeaders.get("errno")).equals("")) {
                            result.errno = (String) result.responseHeaders.get("errno");
                        }

                        if (result.responseHeaders.get("errmsg") != null && !((String) result.responseHeaders.get("errmsg")).equals("")) {
                            result.errmsg = (String) result.responseHeaders.get("errmsg");
                        }

                    }

                    SDKLogUtil.writeLog(request);
                    SDKLogUtil.writeLog(response);
                }

                boolean isZipRes = false;

                // Gzip decoding is chosen only when the header name is exactly "Content-Encoding"
                // and its value is exactly "gzip".
                if (result.responseHeaders != null && result.responseHeaders.get("Content-Encoding") != null && ((String) result.responseHeaders.get("Content-Encoding")).equals("gzip")) {
                    isZipRes = true;
                }

                HttpEntity entity = response.getEntity();

                if (entity != null) {

                    is = entity.getContent();

                    if (is != null) {
                        if (isZipRes) {
                            // 返回数据
                            result.responseBytes = getZipResponse(is);
                        } else {
                            result.responseBytes = getNoZipResponse(is);
                        }
                    }
                }

            }

        } catch (OutOfMemoryError e) {
            // When an error is thrown after result exists, the caller gets a partly filled result,
            // for example a status and headers with responseBytes still null.
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } finally {

            try {

                // The entity stream is closed before the connection manager is shut down.
                if (is != null) {
                    is.close();
                }

                if (requestClient != null) {
                    requestClient.getConnectionManager().shutdown();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return result;

    }

    /**
     * 处理非Zip返回
     */
    private byte[] getNoZipResponse(InputStream is) {

        // The whole body is buffered in memory in 1024-byte chunks until read returns -1.
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream bytesOut = null;
        byte[] bytes                   = null;

        try {

            bytesOut = new ByteArrayOutputStream();

            byte[] buf = new byte[1024];
            int b      = -1;
            while ((b = is.read(buf)) != -1) {
                bytesOut.write(buf, 0, b);
            }

            bytes = bytesOut.toByteArray();

        } catch (OutOfMemoryError e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } finally {

            try {

                if (bytesOut != null) {
                    bytesOut.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return bytes;

    }

    /**
     * 处理Zip类型返回结果
     */
    private byte[] getZipResponse(InputStream is) {

        if (is == null) {
            return null;
        }

        java.util.zip.GZIPInputStream gis = null;
        ByteArrayOutputStream bytesOut    = null;

        byte[] bytes                      = null;

        try {

            // The GZIPInputStream constructor reads the gzip header at once, so a non-gzip body
            // throws here and the method returns null.
            gis = new java.util.zip.GZIPInputStream(is);

            bytesOut = new ByteArrayOutputStream();

            byte[] buf = new byte[1024];
            int b      = -1;
            while ((b = gis.read(buf)) != -1) {
                bytesOut.write(buf, 0, b);
            }

            bytes = bytesOut.toByteArray();

        } catch (OutOfMemoryError e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        } finally {

            try {

                // Closing gis also closes the entity stream it wraps.
                if (bytesOut != null) {
                    bytesOut.flush();
                    bytesOut.close();
                }

                if (gis != null) {
                    gis.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bytes;

    }

    /**
     * 设置HttpHeaders
     */
    public HttpRequestBase setRequestHeaders(HttpRequestBase method, Map paramsHeaders) {

        // If either argument is null, the method returns null rather than the request.
        if (method == null || paramsHeaders == null) {
            return null;
        }

        // addHeader appends, so calling this twice with the same map repeats every header. A
        // non-String key or value throws ClassCastException, which is logged, and the headers
        // added before it stay on the request.
        try {

            Set<Entry<String, String>> set = paramsHeaders.entrySet();
            Iterator iter                  = set.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = (Entry<String, String>) iter.next();
                method.addHeader(entry.getKey(), entry.getValue());
            }

        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        }

        return method;
    }

    /**
     * 获取Cookie
     */
    public Map getResponseCookie(HttpClient httpclient) {

        // The result is null when the client is null, the store is null, the list is null, or the
        // client is not a DefaultHttpClient. An empty cookie list gives an empty map. When cookie
        // names repeat, the last one wins.
        Map mapCookies = null;

        try {

            if (httpclient != null) {

                CookieStore cookieStore = ((DefaultHttpClient) httpclient).getCookieStore();
                if (cookieStore == null) {
                    return null;
                }

                List<Cookie> cookies = cookieStore.getCookies();

                if (cookies != null) {

                    Map cookieMap = new HashMap();

                    for (Cookie cookie : cookies) {
                        cookieMap.put(cookie.getName(), cookie.getValue());
                    }

                    mapCookies = cookieMap;
                }

            }

        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        }

        return mapCookies;

    }

    /**
     * 处理Header
     */
    public Map getResponseHeaders(HttpResponse response) {

        Map result = null;

        try {

            if (response != null) {

                // When header names repeat, only the last value is kept. A response with no
                // headers gives null, not an empty map.
                Header[] headers = response.getAllHeaders();

                if (headers != null && headers.length > 0) {

                    Map headerMap = new HashMap();

                    for (int i = 0; i < headers.length; i++) {
                        Header header = headers[i];
                        headerMap.put(header.getName(), header.getValue());
                    }

                    result = headerMap;
                }

            }

        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 创建URI
     *
     * @param domainURL
     *            域名或IP
     * @param method
     *            方法名
     */
    public URI getRequestUri(String domainURL, String method) {

        URI uri = null;

        // The result is null for blank input, and also when getParamsList returns null because no
        // auth key is set.
        if (domainURL == null || domainURL.equals("") || method == null || method.equals("")) {
            return uri;
        }

        List<BasicNameValuePair> nameValuePairList = getParamsList(method);

        if (nameValuePairList == null || nameValuePairList.isEmpty()) {
            return uri;
        }

        uri = getRequestUri(domainURL, nameValuePairList);

        return uri;
    }

    /**
     * 创建URI
     *
     * @param domainURL
     *            域名或IP
     * @param nameValuePairList
     *            参数列表
     */
    public URI getRequestUri(String domainURL, List nameValuePairList) {

        URI uri = null;

        if (domainURL == null || domainURL.equals("") || nameValuePairList == null || nameValuePairList.isEmpty()) {
            return uri;
        }

        try {

            uri = URIUtils.createURI("http", domainURL, -1, "/intf.php", URLEncodedUtils.format(nameValuePairList, HTTP.UTF_8), null);

        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            return null;
        }

        return uri;

    }

    /**
     * 设置Cookie到HttpHeaders设置
     *
     * @return 设置Cookie的Headers
     */
    @SuppressWarnings("unchecked")
    public Map setCookieMap(Map paramsHeaders, Map cookiesParams) {

        // Any existing Cookie entry is overwritten. A null header map returns null, and the
        // cookies are dropped.
        if (paramsHeaders != null) {
            paramsHeaders.put("Cookie", this.setRequestCookieString(cookiesParams));
        }

        return paramsHeaders;

    }

    /**
     * @return 设置Cookie的Header
     */
    @SuppressWarnings("unchecked")
    private String setRequestCookieString(Map cookiesParams) {

        // Joins the pairs as "k=v;" with no spaces, in the map's iteration order. Keys q and t,
        // matched case-insensitively, keep their raw value. Every other value is URL-encoded. For
        // example, {q:"a b", n:"c d"} gives "q=a b;n=c+d;". Empty or null keys are skipped.
        StringBuilder cookiesParamBuilder = new StringBuilder("");

        if (cookiesParams != null) {

            Set<Entry<String, String>> cookiesSet = cookiesParams.entrySet();
            Iterator iterCookies                  = cookiesSet.iterator();
            while (iterCookies.hasNext()) {
                Map.Entry<String, String> cookies = (Entry<String, String>) iterCookies.next();
                String cookieKey                  = cookies.getKey();

                if (cookieKey != null && !cookieKey.equals("")) {

                    if (cookieKey.toLowerCase().equals("q") || cookieKey.toLowerCase().equals("t")) {
                        cookiesParamBuilder.append(cookieKey + "=" + cookies.getValue() + ";");
                    } else {

                        try {
                            cookiesParamBuilder.append(cookies.getKey() + "=" + URLEncoder.encode(cookies.getValue(), HTTP.UTF_8) + ";");
                        } catch (UnsupportedEncodingException e) {
                            SDKLogUtil.writeLog(e);
                            e.printStackTrace();
                        }

                    }

                }

            }

        }

        return cookiesParamBuilder.toString();
    }

    /**
     * 参数按字符串排序后拼接，追加secret后取MD5
     */
    public static String getSign(List nvps, String secret) {

        // Each pair's toString gives "name=value". The strings are sorted as whole strings and
        // joined with no separator, then the secret is appended before hashing. For example, qid=1
        // and method=x give MD5("method=xqid=1" + secret).
        StringBuilder str = new StringBuilder();

        List<String> keyList = new ArrayList<String>();

        for (NameValuePair item : (List<NameValuePair>) nvps) {
            keyList.add(item.toString());
        }

        Collections.sort(keyList);

        for (String key : keyList) {
            str.append(key);
        }

        str.append(secret);

        return MD5Util.getMD5code(str.toString());
    }

    /**
     * 请求参数列表
     */
    public static List getParamsList(String method) {

        // Only the first seven pairs, method through rtick, are covered by the sign. The pairs
        // added after it are not part of the hash.
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        nvps.add(new BasicNameValuePair("method", method));
        nvps.add(new BasicNameValuePair("qid", YunpanSDKConstants.getParameter_QID()));
        nvps.add(new BasicNameValuePair("devtype", YunpanSDKConstants.DEV_TYPE));
        nvps.add(new BasicNameValuePair("v", YunpanSDKConstants.getAppVersionName()));
        nvps.add(new BasicNameValuePair("devid", YunpanSDKConstants.getDEV_ID()));
        nvps.add(new BasicNameValuePair("devname", YunpanSDKConstants.getPhoneModel()));
        // rtick is a random value from 0 to 99999998, so the sign differs between calls that have
        // the same method.
        nvps.add(new BasicNameValuePair("rtick", String.valueOf(new Random().nextInt(99999999))));

        nvps.add(new BasicNameValuePair("sign", HttpShotConnector.getSign(nvps, YunpanSDKConstants.AUTH_SECRET)));

        if (YunpanSDKConstants.AUTH_NAME != null && !YunpanSDKConstants.AUTH_NAME.equals("")) {
            nvps.add(new BasicNameValuePair("auth_name", YunpanSDKConstants.AUTH_NAME));
        }

        if (YunpanSDKConstants.AUTH_KEY != null && !YunpanSDKConstants.AUTH_KEY.equals("")) {
            nvps.add(new BasicNameValuePair("auth_key", YunpanSDKConstants.AUTH_KEY));

            if (YunpanSDKConstants.CHANNEL_CODE != null && !YunpanSDKConstants.CHANNEL_CODE.equals("")) {
                nvps.add(new BasicNameValuePair("pid", YunpanSDKConstants.CHANNEL_CODE));
            }

            nvps.add(new BasicNameValuePair("ofmt", "json"));
        } else {
            // Without an auth key, the whole list is dropped and null is returned, even though the
            // sign was already computed.
            nvps = null;
        }

        return nvps;
    }

}
