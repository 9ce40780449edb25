/*
 * Keeps one SimFlowCard per detected SIM: a TYPE_NONE entry for one card, plus a TYPE_DEFAULT
 * entry when there are two. Card queries are answered from that list. The first query calls
 * refresh, which registers this receiver for the dual update broadcast and builds the list. Later
 * rebuilds happen on that broadcast, on a card-count mismatch, or on an out-of-range index.
 * Nothing is built unless GlobalConfig value 1 is true; in that case the list stays empty and
 * every index is invalid.
 */
package com.qihoo.nettraffic.packageusage.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.dual.DualMainEntry;

import java.util.ArrayList;

import unnamed.FlowCardInfo;
import unnamed.SimCardManager;
import unnamed.SimFlowCard;
import unnamed.SimInfoFacade;

public class SimcardTrafficPackageManager extends BroadcastReceiver implements SimCardManager {
	private Context context;
	private ArrayList managers = new ArrayList();
	private volatile boolean initialized;
	/**
	 * Counts rebuilds triggered by an out-of-range index more than 6 s after the previous rebuild.
	 * At 3, those rebuilds stop until a valid index or the broadcast resets the count.
	 */
	private int failCount;
	private long lastRefreshTime;
	
	public SimcardTrafficPackageManager(Context c) {
		this.context = c;
	}	
	
	@Override
	public void refresh() {
		if (initialized == false) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.qihoo.action.DUAL_UPDATE_NOTIFY");
			context.registerReceiver(this, intentFilter);
			refreshManagers();
			initialized = true;
		}
	}
	
	private void refreshManagers() {
		if ((Boolean)GlobalConfig.instance().getConfigValue(1)) {
			synchronized(managers) {
				managers.clear();
				
				int cardCount = DualMainEntry.getDualEnv().getCardCount();
				if (cardCount == 1) {
					SimFlowCard sdc = new SimFlowCard(context, SimInfoFacade.TYPE_NONE);
					sdc.markInitialized();
					
					managers.add(sdc);
				}
				else if (cardCount == 2) {
					SimFlowCard sdc = new SimFlowCard(context, SimInfoFacade.TYPE_NONE);
					sdc.markInitialized();
					
					managers.add(sdc);
					
					//默认上网卡
					sdc = new SimFlowCard(context, SimInfoFacade.TYPE_DEFAULT);
					sdc.markInitialized();
					
					managers.add(sdc);
				}
			}			
			lastRefreshTime = System.currentTimeMillis(); 
		}		
	}		

	
	@Override
	public int getCardCount() {
		if (initialized == false) {
			refresh();
		}
		if ((Boolean)GlobalConfig.instance().getConfigValue(1)) {
			// A card inserted or removed since the last build shows up as a size mismatch and
			// forces a rebuild.
			if (DualMainEntry.getDualEnv().getCardCount() != managers.size()) {
				refreshManagers();
			}
		}
		return managers.size();
	}

	@Override
	public FlowCardInfo getCurrentCard() {
		int index = getCurrentIndex();
		return getCardAt(index);
	}
	
	@Override
	public int getCurrentIndex() {
		if (initialized == false) {
			refresh();
		}
		if (initialized) {
			int idx = DualMainEntry.getCurrentNetwork(context);
			return isIndexValid(idx) ? idx : -1;
		}
		else {
			return -1;
		}		
	}
	
	private boolean isIndexValid(int idx) {
		boolean isValid = true;
		// Negative indexes skip the rebuild and are simply invalid. For example, getCurrentNetwork
		// returning -1 yields -1 without touching the list.
		if (idx >= managers.size() && failCount < 3) {
			long now = System.currentTimeMillis();
			long diff = Math.abs(now - lastRefreshTime);
			if (diff > 6000) {
				failCount ++;
			}
			refreshManagers();
		}
		if (idx >= 0 && idx < managers.size()) {
			isValid = true;
			if (failCount > 0) {
				failCount = 0;
			}
		}
		else {
			isValid = false;
		}
		return isValid;
	}

	@Override
	public FlowCardInfo getCardAt(int idx) {
		if (initialized == false) {
			refresh();
		}
		
		if (initialized) {
			// Validation and lookup hold the same lock as refreshManagers, so a concurrent rebuild
			// cannot clear the list between the check and the get.
			synchronized(managers) {
			if (isIndexValid(idx)) {
				//保证返回的一定是最新的
				FlowCardInfo card = (FlowCardInfo)managers.get(idx);
				card.invalidateCache();
				return (FlowCardInfo)managers.get(idx);
			}
			else {
				return null;
			}
			}
		}
		else {
			return null;
		}		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.qihoo.action.DUAL_UPDATE_NOTIFY".equals(action)) {
			// Clearing the count lets index-triggered rebuilds resume after the hardware reports a
			// change.
			failCount = 0;
			refreshManagers();
		}
	}

}
