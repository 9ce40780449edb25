/*
 * Stand-in for the account SDK's client to the sign-in server (a sign-in service that is not rebuilt
 * here): it answers a login itself, refusing an empty name or password. The app's API requests
 * (SsoRequest, UserInfoRequest, ...) get from it the address of the account server, which the
 * setting "accounts.server" gives (this machine unless set), and their parameters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountClient {

    /** The error number of a login without a name or password. */
    public static final int ERROR_EMPTY = 5010;

    private final Context context;
    private String method;

    public AccountClient(Context context) {
        this.context = context;
    }

    public void login(String account, String password, AccountCallback callback) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            JSONObject response = new JSONObject();
            try {
                response.put("errno", ERROR_EMPTY).put("errmsg", "account or password is empty");
            } catch (JSONException e) {
            }
            callback.onFailure(ERROR_EMPTY, 0, null, response);
            return;
        }
        String qid = Integer.toString(account.hashCode() & 0x7fffffff);
        callback.onLogin(new TokenInfo(account, qid, "q" + qid + System.currentTimeMillis(), "t" + qid));
    }

    public void prepare(Context context, String method, List params) {
        this.method = method;
    }

    public URI getUri() {
        return URI.create(System.getProperty("accounts.server", "http://127.0.0.1:8360/intf.php"));
    }

    public List getRequestParams(List params) {
        List all = new ArrayList(params);
        all.add(new BasicNameValuePair("method", method));
        return all;
    }

    /** The server's answer as it came; the stand-in neither signs nor encrypts. */
    public String process(String value) {
        return value;
    }
}
