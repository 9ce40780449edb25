/*
 * Strategy that builds a BundleHandler for a numeric module type; ModuleRegistry delegates to it.
 */
package unnamed;

import android.content.Context;

public interface ModuleFactory {

    public abstract BundleHandler createModule(Context context, int moduleType);
}
