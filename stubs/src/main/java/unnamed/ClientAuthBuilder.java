/*
 * Stand-in for the account SDK's client of the shared account service (see AccountClient): it keeps
 * the accounts added on this device in the SDK's account list (LocalAccountStore).
 */
package unnamed;

import android.content.Context;

import com.qihoo360.accounts.QihooAccount;

public class ClientAuthBuilder {

    private final Context context;

    private ClientAuthBuilder(Context context) {
        this.context = context;
    }

    public static ClientAuthBuilder create(Context context, String from, String signKey, String cryptKey) {
        return new ClientAuthBuilder(context);
    }

    public void addAccount(QihooAccount account) {
        new LocalAccountStore().save(context, account);
    }
}
