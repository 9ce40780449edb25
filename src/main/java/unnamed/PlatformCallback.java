package unnamed;

/**
 * The device and app facts that PlatformImpl hands on from the host that sets its delegate.
 */
public interface PlatformCallback {
    String getVersion();

    String getLocale();

    int getCid();

    int getUiVersion();

    String getImei();

    int getCpu();

    int getWifi();

    int matchRate(int type);

    int getPackageExists(String packageName);

    String getPackageVersion(String packageName);

    int hasRooted();

    String getCityCode();

    String getProvinceCode();
}
