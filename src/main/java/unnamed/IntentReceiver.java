/*
 * Single-method callback that accepts an Intent through onIntent.
 */
package unnamed;

import android.content.Intent;

public interface IntentReceiver {
    void onIntent(Intent intent);
}
