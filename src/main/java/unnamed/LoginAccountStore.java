/*
 * Saves a login account to private SharedPreferences. The account's JSON text is encrypted with
 * DesCipher and stored under a single key. If the account, its JSON, the JSON text or the
 * encrypted text is null or empty, the method returns without writing anything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.QihooAccount;

import org.json.JSONObject;

public class LoginAccountStore {

    private static String PREFS_NAME = "qihoo360_login_account";

    public static void saveAccount(Context c, QihooAccount account) {
        if (account == null)
            return;
        JSONObject jsonObject = account.toJSONObject();
        if (jsonObject == null)
            return;
        String jsonStr = jsonObject.toString();
        if (TextUtils.isEmpty(jsonStr))
            return;
        String content = DesCipher.encrypt(jsonStr, "<ACCOUNT_KEY>");
        if (TextUtils.isEmpty(content))
            return;
        // commit writes synchronously, and because the key is fixed each save replaces the
        // previously stored account.
        c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("login_account_id", content).commit();
    }
}
