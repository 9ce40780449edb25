/*
 * Stand-in for the account SDK's login listener (see AccountClient).
 */
package unnamed;

import org.json.JSONObject;

public interface AccountCallback {

    void onLogin(TokenInfo tokenInfo);

    void onFailure(int code, int mailSend, String mailUrl, JSONObject response);

    void onCancel();

    void onFinish();

    void onSmsSent(String status, String mailUrl);
}
