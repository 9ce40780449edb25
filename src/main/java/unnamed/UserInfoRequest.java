/*
 * Builds the "CommonAccount.getUserInfo" request. The constructor turns the requested field names,
 * the head type and an optional SSO tag into parameters and prepares them once with the
 * AccountClient. The cookie header is built from the two values given to the constructor, and URI
 * lookup and signing are handed to the client.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

public class UserInfoRequest
implements ApiRequest
{
    private final AccountClient client;
    private final HashSet fieldSet;
    private final String headType;
    private final Context context;
    private final String q;
    private final String t;
    private final ArrayList params;

    public UserInfoRequest(Context context, AccountClient client, String q, String t, Set fields, String headType)
    {
        // Delegates with no SSO tag, so no "sso_tag" parameter is sent.
        this(context, client, q, t, fields, headType, null);
    }

    public UserInfoRequest(Context context, AccountClient client, String q, String t, Set fields, String headType, String ssoTag)
    {
        this.context = context;
        this.client = client;
        this.q = q;
        this.t = t;
        this.fieldSet = new HashSet();
        // "qid" is added only when at least one field was requested; a null or empty set sends no
        // "fields" parameter.
        if ((fields != null) && (fields.size() > 0))
        {
            this.fieldSet.add("qid");
            this.fieldSet.addAll(fields);
        }
        this.headType = headType;
        this.params = new ArrayList();
        if (this.fieldSet.size() > 0)
        {
            // Comma-separated list of the requested fields
            String str = "";
            // A HashSet drops duplicates and has no fixed order: {"nickname"} becomes
            // {"qid","nickname"}, and the parameter may be "qid,nickname" or "nickname,qid".
            Iterator iterator = this.fieldSet.iterator();
            while (iterator.hasNext())
            {
                String key = (String)iterator.next();
                if (!TextUtils.isEmpty(str)) {
                    str = str + ",";
                }
                str = str + key;
            }
            this.params.add(new BasicNameValuePair("fields", str));
        }
        // head_type and sso_tag are sent only when they are non-null and non-empty.
        if (!TextUtils.isEmpty(this.headType)) {
            this.params.add(new BasicNameValuePair("head_type", this.headType));
        }
        if (!TextUtils.isEmpty(ssoTag)) {
            this.params.add(new BasicNameValuePair("sso_tag", ssoTag));
        }
        this.client.prepare(this.context, "CommonAccount.getUserInfo", this.params);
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
        // A null value appears as the text "null" in this header.
        return "Q=" + this.q + "; T=" + this.t;
    }

    @Override
    public String sign(String value)
    {
        return this.client.process(value);
    }
}
