/*
 * Stands for one SIM slot. execute stores the slot's IMSI when the SimCardManager module is
 * available, and isDone asks AdjustProvider whether that slot's card is adjusting.
 */
package unnamed;

import android.content.Context;

import com.qihoo.vpnmaster.global.GlobalConfig;

public class SimSlotImpl implements SimSlot {
	
	private Context context;
	private int slotIndex;
	private String imsi;
	
	public SimSlotImpl(Context context, int slotIndex) {
		// Holds the application context, so a slot does not keep a shorter-lived context alive.
		this.context = context.getApplicationContext();
		this.slotIndex = slotIndex;
	}
	
	@Override
	public void execute() {
		SimCardManager simgr = (SimCardManager) GlobalConfig.instance().getModule(SimCardManager.class);
		if (simgr != null) {
			imsi = simgr.getCardAt(slotIndex).getImsi(context);
		}
	}

	@Override
	public boolean isDone() {
		return AdjustProvider.isCardAdjusting(context, slotIndex);
	}

}
