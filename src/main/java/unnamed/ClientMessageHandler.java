/*
 * Runs authorizePackage for messages whose what is 1 and whose obj is the package name, on the
 * handler's looper thread rather than the binder thread that sent them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ClientMessageHandler extends Handler {
    final AccountServiceStub owner;

    ClientMessageHandler(AccountServiceStub stub) {
        this.owner = stub;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.owner.authorizePackage((String) msg.obj);
            default:
        }
    }
}
