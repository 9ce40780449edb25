package unnamed;

import com.qihoo360.plugins.nettraffic.INetTrafficSharedPrefHelper;

/**
 * The store behind TrafficPreferences.
 */
public interface SharedPrefsProvider extends INetTrafficSharedPrefHelper {
}
