/*
 * Holds one SimSlotImpl per SIM card, loaded lazily the first time an index past the list is asked
 * for. It also maps plan names to fixed numeric indexes. loadSlots builds each slot and runs its
 * execute before adding it, so every stored slot has already looked up its IMSI.
 */
package unnamed;

import android.content.Context;

import com.qihoo.vpnmaster.global.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class SimSlotManager implements ISimSlotManager {

	private ArrayList slots;
	private Context context;
	private volatile boolean initialized;

	public SimSlotManager(Context context) {
		this.slots = new ArrayList();
		this.context = context.getApplicationContext();
	}

	@Override
	public void initSlots() {
		// The flag is set before loading, so every later call returns here even if the card count
		// was zero.
		if (initialized) {
			return;
		}
		initialized = true;
		loadSlots();
	}

	private void loadSlots() {
		SimCardManager simCardManager = (SimCardManager) GlobalConfig.instance().getModule(SimCardManager.class);
		int cardCount = simCardManager.getCardCount();
		// One slot per card reported by the module, with slot index equal to the card's position.
		for (int index = 0; index < cardCount; index++) {
			SimSlotImpl simSlot = new SimSlotImpl(context, index);
			simSlot.execute();
			slots.add(simSlot);
		}
	}

	@Override
	public SimSlot getSlot(int index) {
		if (hasSlot(index)) {
			return (SimSlot) slots.get(index);
		}
		return null;
	}

	/**
	 * An index at or past the end first runs initSlots, which loads the slots once. That appends
	 * one new slot per card to the list before the bounds check.
	 */
	private boolean hasSlot(int index) {
		boolean isInvalid = index >= this.slots.size();
		if (isInvalid) {
			initSlots();
		}

		// Negative indexes, and indexes past the card count after loading, make getSlot return
		// null.
		return index >= 0 && index < this.slots.size();
	}

	@Override
	public int getIndexByName(String sIndex) {
		int index = -1;
		if ("bendi".equals(sIndex))
			return 3;
		if ("dingxiang".equals(sIndex)) {
			return 7;
		}
		if ("bannian".equals(sIndex)) {
			return 9;
		}
		if ("guonei".equals(sIndex)) {
			return 5;
		}
		if ("shengnei".equals(sIndex)) {
			return 4;
		}
		if ("jidu".equals(sIndex)) {
			return 8;
		}
		if ("wlan".equals(sIndex)) {
			return 10;
		}
		return index;
	}

	@Override
	public List getAll() {
		// Builds a new list of six names on each call, leaving out "wlan" even though
		// getIndexByName maps it.
		ArrayList all = new ArrayList();
		for (String name : new String[] { "bendi", "shengnei", "guonei",
				"dingxiang", "jidu", "bannian" }) {
			all.add(name);
		}
		return all;
	}
}
