package unnamed;

/**
 * What the main screen (MainViewContainer) asks of its activity about VPN saving;
 * VpnControlActions carries it out for NetTrafficMainActivity.
 */
public interface MainCallback {

    void requestVpnPermission();

    boolean isVpnReady();

    void markStarted();

    void markStopped();

    void setWifiEncryption(boolean enabled);

    void requestVpnStopConfirm();

    void setZipLevel(int level);

    /** The VPN is ready but not running: start saving. */
    void startVpn();

    /** The VPN state needs a new look after a network change. */
    void refreshVpnState();

    void onVpnRunningOnWifi(boolean encrypted);

    void onVpnRunningOnMobile();

    /** Saving is off and the Wi-Fi danger dialog asks to encrypt: consent, then saving with this Wi-Fi encrypted. */
    void promptVpn();

    void enableVpn(boolean encrypted);
}
