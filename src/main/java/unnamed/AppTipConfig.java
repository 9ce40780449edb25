package unnamed;

/**
 * The app-flow tip setting, stored as "enabled:value" under "app_flow_tip_key": whether the tip
 * is on and the flow in bytes above which an app is named.
 */
public class AppTipConfig {
    public boolean enabled;
    public long value;

    public AppTipConfig(Object unused) {
    }

    /** On, at 10 MB (the stored form's example). */
    public static String getDefaultValue() {
        return "true:" + (10L * 1024 * 1024);
    }
}
