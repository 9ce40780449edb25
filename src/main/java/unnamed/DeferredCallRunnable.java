/*
 * Runnable that, when run, passes its stored index to applyZipLevel on the service reached through
 * its FlowVpnBinder owner.
 */
package unnamed;

class DeferredCallRunnable implements Runnable {

    final FlowVpnBinder owner;

    final int index;

    DeferredCallRunnable(FlowVpnBinder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        this.owner.service.applyZipLevel(this.index);
    }
}
