/*
 * Builds the request for the "CommonAccount.sendActiveEmail" call from an account, a type and a
 * destination URL. URI lookup, parameter finishing and signing are handed to the AccountClient.
 */
package unnamed;

import android.content.Context;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ActiveEmailRequest
implements ApiRequest
{
    private final AccountClient client;
    private final Context context;
    private String account;
    private String type;
    private String destUrl;
    private ArrayList params;

    public ActiveEmailRequest(Context context, AccountClient client, String account, String type, String destUrl)
    {
        this.context = context;
        this.client = client;
        this.account = account;
        this.type = type;
        this.destUrl = destUrl;
    }

    /**
     * Creates a new list on each call, so repeated calls do not pile up duplicate pairs, then
     * hands it to client.prepare under the method name.
     */
    private final void buildParams()
    {
        this.params = new ArrayList();
        this.params.add(new BasicNameValuePair("account", this.account));
        this.params.add(new BasicNameValuePair("type", this.type));
        this.params.add(new BasicNameValuePair("destUrl", this.destUrl));
        this.client.prepare(this.context, "CommonAccount.sendActiveEmail", this.params);
    }

    @Override
    public URI getUri()
    {
        // Any exception from the client is swallowed here, and null is returned instead.
        try
        {
            return this.client.getUri();
        }
        catch (Exception e)
        {
        }
        return null;
    }

    @Override
    public List getParams()
    {
        // The parameters are rebuilt and prepared again on every getParams call, not once in the
        // constructor.
        buildParams();
        return this.client.getRequestParams(this.params);
    }

    @Override
    public String getCookies(Map cookies)
    {
        // No cookie header is sent; the map argument is ignored.
        return null;
    }

    @Override
    public String sign(String value)
    {
        return this.client.process(value);
    }
}
