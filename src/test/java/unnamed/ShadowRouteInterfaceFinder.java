package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The kernel's routing table (/proc/net/route) of the device: it lists no default route, so the service takes the
 * interface names it saved, and the test machine's own routes are never read; the start command's phone with apps
 * routes mobile data through {@link #mobile}.
 */
@Implements(RouteInterfaceFinder.class)
public class ShadowRouteInterfaceFinder {
    public static String mobile;

    @Implementation
    protected static String getDefaultRouteIface(int machineType, String chinaMobileExtra, String unicomExtra,
            String chinaTelecomExtra) {
        return machineType == 0 ? mobile : null;
    }
}
