/*
 * Reads a response as text: executes the request, then decodes the bytes with the built call's
 * charset.
 */
package unnamed;

import com.qihoo360.accounts.api.http.HttpRequestException;

import java.io.UnsupportedEncodingException;

public abstract class TextResponse extends RequestExecutor {

    public String readText() throws HttpRequestException, UnsupportedEncodingException {
        byte[] response = super.execute();
        String ret = "";
        if(response != null) {
            try {
                ret = new String(response, this.createRequest().getCharset());
            } catch (OutOfMemoryError e) {
                ;
            }
        } else {
            ret = "";
        }

        return ret;
    }
}
