package unnamed;

import android.os.Binder;

/**
 * Lets only callers of the given uid through a binder method.
 */
public class BinderCallGuard {
    public static void check(int uid) {
        if (Binder.getCallingUid() != uid) {
            throw new SecurityException("caller uid " + Binder.getCallingUid() + " not allowed");
        }
    }
}
