/*
 * Persistence contract for QihooAccount records: check for one, load all, remove and save, each
 * given an Android Context.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.accounts.QihooAccount;

public interface AccountStore {
    boolean contains(Context context, QihooAccount qihooAccount);

    QihooAccount[] load(Context context);

    void remove(Context context, QihooAccount qihooAccount);

    void save(Context context, QihooAccount qihooAccount);
}
