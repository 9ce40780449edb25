/*
 * Turns every speed update from the monitor into an immediate WifiSaveNotifier refresh, and
 * reports network type 22.
 */
package unnamed;

class WifiSaveListener extends NetworkStateListenerStub {
    final WifiSaveNotifier owner;

    WifiSaveListener(WifiSaveNotifier owner) {
        this.owner = owner;
    }

    /**
     * 网络速度更新通知
     */
    @Override
    public void onSpeedChanged(float speed) {
        owner.refreshNow(owner.context);
    }

    @Override
    public int getNetworkType() {
        return 22;
    }
}
