/*
 * Static access to the app version through the VersionSource given to setVersionSource; until one
 * is set, it reports the name "1.1.1" and the code 1.
 */
package unnamed;

public class VersionInfo {
    private static VersionSource versionSource;

    public static void setVersionSource(VersionSource versionSource) {
        VersionInfo.versionSource = versionSource;
    }

    public static String getVersionName() {
        return versionSource != null ? versionSource.getVersionName() : "1.1.1";
    }

    public static int getVersionCode() {
        return versionSource != null ? versionSource.getVersionCode() : 1;
    }
}
