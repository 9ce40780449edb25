/*
 * Builds a cookie-carrying HTTP request from a RequestConfig when onStart runs, and buildRequest
 * then hands that request to HttpCallBase. The request exists only after onStart, so before then
 * buildRequest returns null and getHeaders throws.
 */
package unnamed;

import android.content.Context;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CookieHttpRequest extends HttpCallBase {

    private final RequestConfig config;
    private List params;
    private HttpRequestImpl request;
    private Map cookies;

    public CookieHttpRequest(Context context, Map cookies, RequestConfig config, ArrayList params) {
        this.params = params;
        this.config = config;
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
        // The Cookie header value is whatever config.getCookies returns for the cookies map given
        // at construction.
        this.request.addHeader("Cookie", this.config.getCookies(this.cookies));
        this.request.setFormParams(this.config.getParams());
    }

    public Map getHeaders() {
        return this.request.getHeaders();
    }
}
