/*
 * Callback contract for showing and cancelling something described by a Bundle of arguments.
 */
package unnamed;

import android.os.Bundle;

public interface BundleHandler {

    public abstract void show(Bundle bundle);

    public abstract void cancel(Bundle bundle);
}
