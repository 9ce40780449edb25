/*
 * Answers whether traffic adjustment is in progress for a slot by delegating to
 * AdjustProvider.isAdjusting.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.nettraffic.INetTrafficAdjustProvider;

public class NetTrafficAdjustProviderImpl implements INetTrafficAdjustProvider {

	@Override
	public boolean isAdjustingTraffic(Context context, int slotId) {
	    return AdjustProvider.isAdjusting(context , slotId);
	}

}
