/*
 * Module lifecycle contract: support, readiness and running checks, a version code, availability,
 * a preference lookup, and initialize and release calls taking a Context.
 */
package unnamed;

import android.content.Context;

public interface NetModule {
    boolean isSupported();
    
    boolean isReady();
    
    int getVersionCode(Context ctx);
    
    boolean isAvailable(Context ctx);
    
    void initialize(Context ctx);
    
    void release(Context ctx);
    
    String getPref(String pkgname);
    
    boolean isRunning();
}
