package unnamed;

/**
 * Told by UIVpnOpenManager whether the user let saving open, and of each VPN state change.
 */
public interface VpnOpenListener {
    void onVpnOpened(boolean opened);

    void onVpnStateChanged(int state);
}
