package unnamed;

/**
 * Name of the bundled scan data file that AppBootstrap copies from assets when it is missing or
 * outdated: the SMS web-link list that BlockManagerImpl reads.
 */
public class ScanKeys {
    public static String getScanKey() {
        return "sms_web_list.dat";
    }
}
