package unnamed;

import android.os.IBinder;

/**
 * Stand-in for the client side of the host's root service binder (a root shell is a device
 * feature, not rebuilt here): it only holds the binder it was given.
 */
public class RootClientStub {
    private final IBinder binder;

    private RootClientStub(IBinder binder) {
        this.binder = binder;
    }

    public static RootClientStub asInterface(IBinder binder) {
        return binder == null ? null : new RootClientStub(binder);
    }
}
