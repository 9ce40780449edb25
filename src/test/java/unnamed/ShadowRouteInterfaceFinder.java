package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The kernel's routing table (/proc/net/route) of the device: it lists no default route, so the service takes the
 * interface names it saved, and the test machine's own routes are never read.
 */
@Implements(RouteInterfaceFinder.class)
public class ShadowRouteInterfaceFinder {

    @Implementation
    protected static String getDefaultRouteIface(int machineType, String chinaMobileExtra, String unicomExtra,
            String chinaTelecomExtra) {
        return null;
    }
}
