/*
 * Sends a POST request built from an ApiRequest and returns the response text after config.sign
 * has processed it. readText builds a fresh request before each attempt. It retries exactly once
 * when the processed text equals the server's RSA-decryption error body, and returns a second such
 * error as it is.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpRequestException;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Map;

public class RsaDecryptRequest extends TextResponse {

    private final ApiRequest config;
    private HttpPostRequest request;
    private Map cookies;

    public RsaDecryptRequest(Context context, ApiRequest config) {
        this(context, (Map)null, config);
    }

    public RsaDecryptRequest(Context context, Map cookies, ApiRequest config) {
        this.config = config;
        this.cookies = cookies;
    }

    @Override
    public HttpCall createRequest() {
        return this.request;
    }

    protected void prepareRequest() {
        this.request = new HttpPostRequest();
        URI uri = this.config.getUri();
        this.request.setUri(uri);
        this.request.addHeader("Cookie", this.config.getCookies(this.cookies));
        this.request.setFormParams(this.config.getParams());
    }

    /**
     * Needs a prior readText, since only prepareRequest sets request.
     */
    public Map getCookies() {
        return this.request.getCookies();
    }

    @Override
    public String readText() throws HttpRequestException, UnsupportedEncodingException {
        this.prepareRequest();
        String text = super.readText();
        text = this.config.sign(text);
        if ("{\"errno\":\"1021001\",\"errmsg\":\"RSA解密错误\"}".equals(text)) {
            this.prepareRequest();
            text = super.readText();
            text = this.config.sign(text);
        }

        return text;
    }
}
