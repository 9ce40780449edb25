/*
 * Holds one process-wide factory with two lazily created SimOwnershipManager instances, for slots
 * 0 and 1. The first getManager call creates both with that call's Context, and later contexts are
 * ignored. Each call returns the manager for the given slot, or null for any other slot.
 */
package unnamed;

import android.content.Context;

public class SimOwnershipManagerFactory {
    private static SimOwnershipManagerFactory instance = new SimOwnershipManagerFactory();

    public static SimOwnershipManagerFactory getInstance() {
        return instance;
    }

    public SimOwnershipManager getManager(Context context, int slot) {
        if (defaultManager == null) {
            defaultManager = new SimOwnershipManager(context, 0);
        }
        if (userManager == null) {
            userManager = new SimOwnershipManager(context, 1);
        }
        if (slot == 0) {
            return defaultManager;
        } else if (1 == slot) {
            return userManager;
        }
        return null;
    }

    private SimOwnershipManager defaultManager;
    private SimOwnershipManager userManager;
}
