package unnamed;

import android.content.Context;

public interface ProviderCallback {
    int queryResult(Context context, String imsi);

    void storeResult(Context context, int cardIndex, String imsi);
}
