/*
 * Stores QihooAccount records in a SharedPreferences file, one entry per account keyed by its
 * mQID, holding the account's JSON encrypted by DesCipher under a key derived from this device.
 * save and load call ensureKey first so the static encryptKey is set. remove and contains only
 * touch entry keys, so they need no encryption key. Because the key is static, every instance
 * shares it whatever its prefName.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.QihooAccount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LocalAccountStore implements AccountStore {
    private static String encryptKey;
    private String prefName = "qihoo360_accounts_local";

    /**
     * Takes effect on the next call; entries already written under the old file name stay there.
     */
    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    @Override
    public QihooAccount[] load(Context context) {
        ensureKey(context);
        Map<String, ?> users = context.getSharedPreferences(this.prefName, Context.MODE_MULTI_PROCESS).getAll();
        if (users == null) {
            return null;
        }
        Set<String> keys = users.keySet();
        if (keys == null) {
            return null;
        }
        ArrayList<QihooAccount> accounts = new ArrayList<>();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            // An entry that fails to decrypt or parse is skipped silently, so one bad value does
            // not stop the others from loading.
            Object encrypted = users.get(it.next());
            String accountJson = encrypted.toString();
            if (!TextUtils.isEmpty(accountJson)) {
                String json = DesCipher.decrypt(accountJson, encryptKey);
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject obj = new JSONObject(json);
                        accounts.add(new QihooAccount(obj));
                    } catch (Throwable th) {
                    }
                }
            }
        }
        // When no account can be read the result is null rather than an empty array, so callers
        // must check for null; the order follows the map from getAll.
        if (accounts.size() <= 0) {
            return null;
        }
        QihooAccount[] ret = new QihooAccount[accounts.size()];
        accounts.toArray(ret);
        return ret;
    }

    @Override
    public void save(Context context, QihooAccount account) {
        ensureKey(context);
        // An existing entry with the same mQID is overwritten; if any step fails, including
        // encryption returning an empty string, nothing is saved and no error is raised.
        if (account != null && !TextUtils.isEmpty(account.mQID)) {
            JSONObject json = account.toJSONObject();
            if (json != null) {
                String accountJson = json.toString();
                if (!TextUtils.isEmpty(accountJson)) {
                    String encrypted = DesCipher.encrypt(accountJson, encryptKey);
                    if (!TextUtils.isEmpty(encrypted)) {
                        context.getSharedPreferences(this.prefName, Context.MODE_MULTI_PROCESS).edit().putString(account.mQID, encrypted).commit();
                    }
                }
            }
        }
    }

    @Override
    public void remove(Context context, QihooAccount account) {
        if (account != null && !TextUtils.isEmpty(account.mQID)) {
            context.getSharedPreferences(this.prefName, Context.MODE_MULTI_PROCESS).edit().remove(account.mQID).commit();
        }
    }

    @Override
    public boolean contains(Context context, QihooAccount account) {
        if (account == null) {
            return false;
        }
        // Only the key is checked, so an entry that no longer decrypts still counts as present.
        return context.getSharedPreferences(this.prefName, Context.MODE_MULTI_PROCESS).contains(account.mQID);
    }

    // Derives the 8-character DES key from the hashed device id and the app uid.
    private static final void ensureKey(Context context) {
        // Computed once per process; load skips entries saved under a different key, since they
        // decrypt to an empty string. Example: device id d and uid 10123 give origin d followed by
        // "10123", and the first 8 characters of its hash become the key.
        if (TextUtils.isEmpty(encryptKey)) {
            String origin = DeviceInfo.getDeviceId(context) + context.getApplicationInfo().uid;
            String hash = HashUtil.md5String(origin);
            if (hash.length() >= 8) {
                encryptKey = hash.substring(0, 8);
            } else {
                // A hash shorter than 8 characters falls back to a fixed literal key.
                encryptKey = "CHANGEME";
            }
        }
    }
}
