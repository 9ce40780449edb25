/*
 * Callback contract for switching a feature on or off, globally by id or for one NumberInfo entry
 * at an index.
 */
package unnamed;

import android.content.Context;

public interface FeatureStateListener {
    void setFeatureState(Context context, int featureId, boolean enabled);
    void setFeatureStateForItem(Context context, NumberInfo numberInfo, int index, boolean enabled);
}
