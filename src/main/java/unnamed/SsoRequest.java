/*
 * Builds a request for a method and parameters named by the caller, with a cookie header made from
 * the "Q" and "T" cookies. URI, parameter finishing and signing are handed to the AccountClient.
 */
package unnamed;

import android.content.Context;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SsoRequest
implements ApiRequest
{
    private final AccountClient client;
    private final Context context;
    private ArrayList params;
    private String q;
    private String t;

    public SsoRequest(Context context, AccountClient client, String method, ArrayList params, Map cookies)
    {
        this.context = context;
        this.client = client;
        // The parameters are copied into a new list, so prepare works on the copy and not on the
        // caller's list; a null list throws.
        this.params = new ArrayList();
        this.params.addAll(params);
        if (cookies != null)
        {
            this.q = ((String)cookies.get("Q"));
            this.t = ((String)cookies.get("T"));
        }
        // Prepared once at construction, unlike ActiveEmailRequest, so getParams can be called
        // repeatedly without preparing again.
        client.prepare(context, method, this.params);
    }

    @Override
    public URI getUri()
    {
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
        return this.client.getRequestParams(this.params);
    }

    @Override
    public String getCookies(Map cookies)
    {
        // If no cookie map was given, both values are null and the header reads "Q=null; T=null".
        return "Q=" + this.q + "; T=" + this.t;
    }

    @Override
    public String sign(String value)
    {
        return this.client.process(value);
    }
}
