/*
 * Answers VersionSource by reading the numeric UI version and the version name from the plugin
 * singleton's app environment on each call.
 */
package unnamed;

public class AppVersionInfo implements VersionSource {
    @Override
    public int getVersionCode() {
        return NetTrafficPlugin.getInstance().getAppEnv().UIVERSION();
    }

    @Override
    public String getVersionName() {
        return NetTrafficPlugin.getInstance().getAppEnv().APP_VERSION();
    }
}
