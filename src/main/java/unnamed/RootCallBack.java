/*
 * Callback that NetTrafficSupportImpl.startRootService passes to LocalRootClient.requestRoot; it
 * stores its owner, but all three callbacks are empty.
 */
package unnamed;

import com.qihoo360.plugins.main.pt.IPtCallBack;

class RootCallBack implements IPtCallBack {
    final NetTrafficSupportImpl owner;

    RootCallBack(final NetTrafficSupportImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onNoSupport() {
    }

    @Override
    public void onPcSupport() {
    }

    @Override
    public void onRcFinish(final int n) {
    }
}
