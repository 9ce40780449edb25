package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The kernel's routing table (/proc/net/route) of the device: it lists no default route, so the service takes the
 * interface names it saved, and the test machine's own routes are never read; on the start command's phone with a
 * SIM the default route is on {@link #mobile}, the interface of the SIM that carries mobile data (rmnet0 for SIM 1,
 * rmnet1 for SIM 2), which answers the lookup of either SIM's mobile data.
 */
@Implements(RouteInterfaceFinder.class)
public class ShadowRouteInterfaceFinder {
    public static String mobile;

    @Implementation
    protected static String getDefaultRouteIface(int machineType, String chinaMobileExtra, String unicomExtra,
            String chinaTelecomExtra) {
        return machineType == 1 ? null : mobile;
    }
}
