/*
 * Performs one HTTP exchange per execute with a new DefaultHttpClient, applying timeouts and extra
 * headers to a GET request that subclasses can replace. The response headers named by headerNames
 * are recorded, and any status other than 200 becomes an HttpRequestException with that status as
 * its code. After a 200 reply, cookies are collected and the body is handed to the EntityCallback
 * set through setHandler. Failures map to numeric error codes, and once the client exists its
 * connection manager is shut down in the finally block. setUri and setHandler are needed before
 * execute, and the header and cookie maps keep accumulating across calls.
 */
package unnamed;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.http.HttpRequestException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequest
implements HttpCall
{
    protected URI uri;
    /**
     * Both timeouts are in milliseconds, 20 seconds each.
     */
    protected int connectTimeout = 20000;
    protected int socketTimeout = 20000;
    protected EntityCallback handler;
    private String charset = "UTF-8";
    protected boolean fallbackEnabled = false;
    private Map headers;
    private List headerNames = null;
    private Map extraHeaders;
    private Map cookies;

    public HttpRequest() {}

    public HttpRequest(List headerNames)
    {
        this.headerNames = headerNames;
    }

    @Override
    public void execute()
            throws HttpRequestException
    {
        doRequest();
    }

    private void doRequest() throws HttpRequestException
    {
        HttpClient catchedClient = null;
        try
        {
            // A new client for each request means its cookie store starts empty, so saved cookies
            // come only from this exchange.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            catchedClient = httpClient;
            if ((CoreConstant.a != null) && (CoreConstant.b != 0)) {
                HttpHost proxy = new HttpHost(CoreConstant.a, CoreConstant.b);
                httpClient.getParams().setParameter("http.route.default-proxy", proxy);
            }
            httpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(this.connectTimeout));
            httpClient.getParams().setParameter("http.socket.timeout", Integer.valueOf(this.socketTimeout));
            try
            {
                HttpRequestBase request = createRequestBase();
                addHeaders(request);
                HttpResponse responce = httpClient.execute(request);
                // Headers are saved before the status check, so an errno header is kept even when
                // the server answers with a status other than 200.
                saveHeaders(responce);
                int statusCode = responce.getStatusLine().getStatusCode();
                if (statusCode != HttpStatus.SC_OK) {
                    throw new HttpRequestException(statusCode, "server response exception");
                }
                saveCookies(httpClient);
                try
                {
                    // A null handler throws NullPointerException here, which ends up as error
                    // 20107.
                    this.handler.handleEntity(responce.getEntity());
                }
                catch (IOException e)
                {
                    throw new HttpRequestException(20102, "receive response data exception", e);
                }
            }
            catch (ClientProtocolException e)
            {
                // Each transport failure gets its own code: 20101 for protocol errors, 20103 for
                // connect timeouts, 20104 for socket read timeouts, and 20107 for anything else,
                // including other IOExceptions from the client.
                throw new HttpRequestException(20101, "client protocol exception", e);
            }
            catch (ConnectTimeoutException e)
            {
                throw new HttpRequestException(20103, "client protocol exception", e);
            }
            catch (SocketTimeoutException e)
            {
                throw new HttpRequestException(20104, "client protocol exception", e);
            }
            catch (HttpRequestException e)
            {
                // Rethrowing unchanged keeps the status code from a reply other than 200 and the
                // 20102 code from reading the body; the catch-all below would otherwise replace
                // them with 20107.
                throw e;
            }
            catch (Exception e)
            {
                throw new HttpRequestException(20107, "unknow exception", e);
            }
            return;
        }
        finally
        {
            // The client is null only if its constructor threw, and then there is nothing to shut
            // down.
            if (catchedClient != null) {
                catchedClient.getConnectionManager().shutdown();
            }
        }
    }

    protected HttpRequestBase createRequestBase() throws UnsupportedEncodingException
    {
        // Subclasses override this to send another method; HttpPostRequest builds a POST.
        return new HttpGet(this.uri);
    }

    protected void addHeaders(HttpRequestBase requestBase)
    {
        if (this.extraHeaders != null) {
            // The map holds one value per name, so each name is added to the request once.
            for (Map.Entry<String, String> szSe : (Set<Map.Entry<String, String>>) this.extraHeaders.entrySet()) {
                requestBase.addHeader(szSe.getKey(), szSe.getValue());
            }
        }
    }

    /**
     * Rebuilds the URI with the http scheme and the default port, keeping the host, path and raw
     * query and dropping any fragment; if the new URI cannot be built, the old one stays.
     */
    protected void fallbackToHttp()
    {
        try
        {
            this.uri = URIUtils.createURI("http", this.uri.getHost(), -1, this.uri.getPath(), this.uri.getRawQuery(), null);
        }
        catch (URISyntaxException e) {}
    }

    public void addHeader(String name, String value)
    {
        // A null value is ignored, and a repeated name replaces the earlier value.
        if (value != null)
        {
            if (this.extraHeaders == null) {
                this.extraHeaders = new HashMap();
            }
            this.extraHeaders.put(name, value);
        }
    }

    public void setUri(URI uri)
    {
        // Only an https URI turns fallbackEnabled on; setting an http URI later does not turn it
        // off.
        if ("https".equals(uri.getScheme())) {
            this.fallbackEnabled = true;
        }
        this.uri = uri;
    }

    @Override
    public String getCharset()
    {
        return this.charset;
    }

    @Override
    public void setHandler(EntityCallback handler)
    {
        this.handler = handler;
    }

    protected void saveCookies(HttpClient client)
    {
        DefaultHttpClient defaultHttpClient = (DefaultHttpClient)client;
        CookieStore cookieStore = defaultHttpClient.getCookieStore();
        if (cookieStore != null) {
            List cookieList = cookieStore.getCookies();
            if (cookieList != null)
            {
                if (this.cookies == null) {
                    this.cookies = new HashMap();
                }
                for (Cookie cookie : (List<Cookie>) cookieList) {
                    // Only names and values are kept; a cookie name seen again overwrites the
                    // older value.
                    this.cookies.put(cookie.getName(), cookie.getValue());
                }
            }
        }
    }

    /**
     * Null until a 200 reply has had its cookies saved.
     */
    public Map getCookies()
    {
        return this.cookies;
    }

    protected void saveHeaders(HttpResponse resp)
    {
        // With a headerNames list, the first header of each listed name is stored under the name
        // the response gives it, and listed names missing from the response are skipped. Without a
        // list, only "errno" is looked for.
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        Header header;
        if (this.headerNames != null) {
            for (String szS : (List<String>) this.headerNames) {
                header = resp.getFirstHeader(szS);
                if (header == null) {
                    continue;
                }
                this.headers.put(header.getName(), header.getValue());
            }
        }
        else
        {
            header = resp.getFirstHeader("errno");
            if (header != null)
            {
                this.headers.put(header.getName(), header.getValue());
            }
        }
    }

    /**
     * Null until a response has reached saveHeaders.
     */
    public Map getHeaders()
    {
        return this.headers;
    }
}
