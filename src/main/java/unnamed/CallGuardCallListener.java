/*
 * Receives call and service state changes per SIM card and forwards them to the owning
 * CallGuardHelper. Call events are dropped when the owner has no context or call logging is off.
 * Otherwise the number is normalized and the state code picks the idle, ringing or off-hook
 * handler. Service state changes go straight to clearResultsOnState with the card index.
 */
package unnamed;

import android.telephony.ServiceState;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.DualPhoneStateListener;

class CallGuardCallListener extends DualPhoneStateListener {
	final CallGuardHelper owner;

	CallGuardCallListener(CallGuardHelper paramOwner) {
		this.owner = paramOwner;
	}

	public void onCallStateChanged(int paramInt1, String paramString,
			int paramInt2) {
		if (owner.context == null)
			return;
		if (!owner.isCallLogEnabled())
			return;
		boolean firstCardAvailable = DualMainEntry.getPhoneCard(owner.context, 0).isAvailable();
		boolean secondCardAvailable = DualMainEntry.getPhoneCard(owner.context, 1).isAvailable();
		// With both cards available, only handle the second card's calls when the white list store is active
		if (firstCardAvailable && secondCardAvailable
				&& !((BlockClientManager.getWhiteListStore() != null)
						&& (BlockClientManager.getWhiteListStore().isActive()))
				&& paramInt2 == 1)
			return;
		if (paramString == null)
			paramString = "";
		// Dashes are removed before any handler sees the number, so 138-0013 arrives as 1380013; a
		// null number has already become empty here.
		if (paramString.contains("-"))
			paramString = paramString.replaceAll("-", "");
		switch (paramInt1) {
		case 0:
			this.owner.handleCallIdle(this.owner.context, paramString,
					paramInt2);
			break;
		case 1:
			this.owner.handleCallRinging(this.owner.context, paramString,
					paramInt2);
			break;
		case 2:
			this.owner.handleCallOffHook(this.owner.context, paramString,
					paramInt2);
		}
	}

	public void onServiceStateChanged(ServiceState paramServiceState,
			int paramInt) {
		this.owner.clearResultsOnState(paramServiceState.getState(), paramInt);
	}
}
