package unnamed;

import android.content.Context;

public interface FeatureChecker {

    boolean isAvailable(Context context);
}
