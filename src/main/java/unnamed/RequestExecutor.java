/*
 * Runs an HttpCall built by the subclass and returns the response body bytes that a
 * ByteArrayEntityReader stores into the package-visible bytes field.
 */
package unnamed;

import com.qihoo360.accounts.api.http.HttpRequestException;

public abstract class RequestExecutor
{
    byte[] bytes = null;
    private HttpCall call;

    public byte[] execute() throws HttpRequestException
    {
        this.call = createRequest();
        this.call.setHandler(new ByteArrayEntityReader(this));
        this.call.execute();
        // Null if no body was ever stored.
        return this.bytes;
    }

    public abstract HttpCall createRequest();
}
