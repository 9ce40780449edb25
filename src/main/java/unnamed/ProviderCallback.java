package unnamed;

import android.content.Context;

public interface ProviderCallback {
    int queryResult(Context context, String key);

    void storeResult(Context context, int key, String value);
}
