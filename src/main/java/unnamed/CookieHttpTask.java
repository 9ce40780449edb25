/*
 * Builds the same request as the cookie request flow, but on CookieHttpBase. onStart creates the
 * HttpRequestImpl with URI, Cookie header and form params from the RequestConfig, buildRequest
 * returns it, and processResult passes each response string through config.sign. getCookies and
 * getHeaders read the built request, so onStart must have run first.
 */
package unnamed;

import android.content.Context;

import java.net.URI;
import java.util.List;
import java.util.Map;

public abstract class CookieHttpTask extends CookieHttpBase {

    private final RequestConfig config;
    private List params;
    private HttpRequestImpl request;
    private Map cookies;

    public CookieHttpTask(Context context, RequestConfig config) {
        // The short form leaves both the cookies map and the extra params null.
        this(context, (Map)null, config, (List)null);
    }

    public CookieHttpTask(Context context, Map cookies, RequestConfig config, List params) {
        this.config = config;
        this.params = params;
        this.cookies = cookies;
    }

    @Override
    public HttpCall buildRequest() {
        return this.request;
    }

    @Override
    protected void onStart() {
        this.request = new HttpRequestImpl(this.params);
        URI uri = this.config.getUri();
        this.request.setUri(uri);
        this.request.addHeader("Cookie", this.config.getCookies(this.cookies));
        this.request.setFormParams(this.config.getParams());
    }

    public Map getCookies() {
        return this.request.getCookies();
    }

    public Map getHeaders() {
        return this.request.getHeaders();
    }

    @Override
    protected String processResult(String result) {
        return this.config.sign(result);
    }
}
