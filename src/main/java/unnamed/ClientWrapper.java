/*
 * Adapts one BlockServiceApi client to the RegisterInfoStub binder interface, so a remote central
 * service can read the client's priority and package, hand it intents and report a disconnect.
 * Each binder call that reaches the client runs with the caller identity cleared and restored
 * afterwards. The owning ServiceStrategy is held only through a weak reference, so a wrapper still
 * registered remotely does not keep the strategy reachable, and clearOwner cuts that link
 * entirely.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.util.Log;

import java.lang.ref.WeakReference;

class ClientWrapper extends RegisterInfoStub {
    private final Context appContext;
    private final BlockServiceApi client;
    private WeakReference owner;

    public ClientWrapper(Context context, BlockServiceApi client, ServiceStrategy owner) {
        appContext = context.getApplicationContext();
        this.client = client;
        this.owner = new WeakReference(owner);
    }

    @Override
    public int getPriority() {
        return client != null ? client.getServiceState() : 0;
    }

    @Override
    public int deliver(Intent intent) {
        Log.d(ServiceStrategy.TAG, appContext.getPackageName() + ": handleMsg - " + intent.getAction() + ", thread: "
                + Thread.currentThread().getName());

        // Clears the remote caller identity so checkIntent runs under this process's own identity.
        // The finally block restores it even if the client throws. With no client, the answer is
        // 1.
        long identity = Binder.clearCallingIdentity();
        try {
            return client != null ? client.checkIntent(intent) : 1;
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    @Override
    public String getPackage() {
        return client != null ? client.getServicePackageName() : null;
    }

    /**
     * Cancels the client first, then tells the owner that the service is gone, if the owner is
     * still reachable, so the owner schedules a rebind.
     */
    @Override
    public void notifyDisconnected() {
        if (client != null) {
            client.cancelService();
        }

        WeakReference ref = owner;
        ServiceStrategy o = ref != null ? (ServiceStrategy) ref.get() : null;
        if (o != null) {
            o.onServiceLost();
        }
    }

    /**
     * ServiceStrategy.release calls this so that later disconnect notices no longer reach a
     * released strategy.
     */
    public void clearOwner() {
        if (owner != null) {
            owner.clear();
            owner = null;
        }
    }

    @Override
    public int dispatch(Intent intent) {
        Log.d(ServiceStrategy.TAG, appContext.getPackageName() + ": onMsgHandled...");

        long identity = Binder.clearCallingIdentity();
        try {
            return client != null ? client.reportMessage(intent) : -1;
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
