package unnamed;

/**
 * The host of the saving page: true asks for VPN consent, false shows the open-saving prompt.
 */
public interface BoolCallback {
    void onResult(boolean ok);
}
