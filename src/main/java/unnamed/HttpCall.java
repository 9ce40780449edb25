/*
 * Contract for an HTTP call: run it, attach an entity handler, report its charset.
 */
package unnamed;

import com.qihoo360.accounts.api.http.HttpRequestException;

public interface HttpCall {

    void execute() throws HttpRequestException;

    void setHandler(EntityCallback handler);

    String getCharset();
}
