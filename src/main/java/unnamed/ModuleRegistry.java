/*
 * Static holder for a pluggable ModuleFactory. getModule returns null until setFactory installs a
 * factory, then passes each request through to it, so the factory set last is the one used.
 */
package unnamed;

import android.content.Context;

public class ModuleRegistry {
    
    private static ModuleFactory factory;

    public static void setFactory(ModuleFactory f) {
        factory = f;
    }

    public static BundleHandler getModule(Context context, int moduleType) {
        BundleHandler bundleCallback;
        if (factory != null)
            bundleCallback = factory.createModule(context, moduleType);
        else
            bundleCallback = null;
        return bundleCallback;
    }

    static {
        factory = null;
    }
}
