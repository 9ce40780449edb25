package unnamed;

import android.os.Bundle;

public interface BundleHandler {

    public abstract void onSaveState(Bundle bundle);

    public abstract void onRestoreState(Bundle bundle);
}
