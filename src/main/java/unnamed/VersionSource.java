/*
 * Supplies the version name and code that VersionInfo returns once this source is installed.
 */
package unnamed;

public interface VersionSource {
    String getVersionName();

    int getVersionCode();
}
