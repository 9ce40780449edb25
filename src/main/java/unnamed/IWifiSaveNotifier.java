/*
 * Declares a prepare step and a boolean-returning refreshNow, both taking a Context.
 */
package unnamed;

import android.content.Context;

public interface IWifiSaveNotifier {
    
    public abstract void prepare(Context context);
    
    public abstract boolean refreshNow(Context context);
}
