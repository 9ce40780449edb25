/*
 * Contract for storing and looking up a card index keyed by IMSI string.
 */
package unnamed;

import android.content.Context;

public interface IImsiCardIndexDb {
    int queryResult(Context context, String imsi);

    void storeResult(Context context, int cardIndex, String imsi);
}
