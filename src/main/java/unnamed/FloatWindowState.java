package unnamed;

/**
 * What the small float window shows: live speed, a Wi-Fi risk, or apps using data in the
 * background.
 */
public enum FloatWindowState {
    NORMAL, DANGER, SNEAK
}
