package unnamed;

/**
 * The broadcast that tells the VPN service that an updated data file (the no-save app list) is in
 * place, so that it reloads it.
 */
public class UpdateHelper {
    public static String getFileAvailableAction() {
        return "com.qihoo360.mobilesafe.action.UPDATE_FILE_AVAILABLE";
    }
}
