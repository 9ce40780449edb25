package unnamed;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's method tracing: as on a device, stopping when no trace runs does nothing (Robolectric's VMDebug
 * throws "Tracing is not started"); AppStartupManager stops tracing at the end of its start tasks.
 */
@Implements(Debug.class)
public class ShadowDebug {

    @Implementation
    protected static void stopMethodTracing() {
    }
}
