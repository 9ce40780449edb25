/*
 * Maps a module type to a handler: type 1 gives a BundleCallbackNoop, type 2 a
 * ContextBundleHandler built on the given Context, and any other value null.
 */
package unnamed;

import android.content.Context;

public class DefaultModuleFactory implements ModuleFactory {
    
    @Override
    public BundleHandler createModule(Context context, int type) {
        BundleHandler bundleCallback = null;
        if (type == 1)
            bundleCallback = new BundleCallbackNoop();
        else if (type == 2)
            bundleCallback = new ContextBundleHandler(context);
        return bundleCallback;
    }
}
