package unnamed;

import android.content.Context;

/**
 * Base of the helpers through which a screen opens VPN saving and reaches the flow-control
 * service.
 */
public class VpnOpenManagerBase {
    protected final Context baseContext;

    public VpnOpenManagerBase(Context context) {
        this.baseContext = context;
    }
}
