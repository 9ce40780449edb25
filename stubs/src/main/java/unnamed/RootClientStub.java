package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the host's root service binder (a root shell is a device feature, not rebuilt
 * here): the in-process client is one, and a binder from elsewhere is only held.
 */
public class RootClientStub extends Binder {
    private final IBinder binder;

    protected RootClientStub() {
        this.binder = this;
    }

    private RootClientStub(IBinder binder) {
        this.binder = binder;
    }

    public static RootClientStub asInterface(IBinder binder) {
        if (binder instanceof RootClientStub) {
            return (RootClientStub) binder;
        }
        return binder == null ? null : new RootClientStub(binder);
    }
}
