/*
 * Records recent radio events into three shared lists on CallGuardHelper, each kept newest-first
 * and capped at five entries. A cell location change becomes a CellLocationRecord with area code,
 * cell id and network type. It is logged, and it also stamps lastEventTime when the phone state
 * store reports the new cell as not white-listed. Service state and data connection changes add a
 * ServiceStateRecord or DataConnectionRecord to their own list.
 */
package unnamed;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

class CallGuardPhoneListener extends PhoneStateListener {
	final CallGuardHelper owner;

	CallGuardPhoneListener(CallGuardHelper paramOwner) {
		this.owner = paramOwner;
	}

	public void onCellLocationChanged(CellLocation paramCellLocation) {
		int lac;
		int cellId;
		if ((paramCellLocation instanceof GsmCellLocation)) {
			lac = ((GsmCellLocation) paramCellLocation).getLac();
			cellId = ((GsmCellLocation) paramCellLocation).getCid();
		} else if ((paramCellLocation instanceof CdmaCellLocation)) {
			lac = ((CdmaCellLocation) paramCellLocation).getNetworkId();
			cellId = ((CdmaCellLocation) paramCellLocation).getBaseStationId();
		} else {
			// Unknown location types are recorded as 0 and 0, so a record is still added to the
			// history.
			lac = 0;
			cellId = 0;
			Log.d("CallGuardHelper", "Unknown cell location.");
		}
		// The hh pattern gives a 12-hour hour with no AM/PM marker, so 14:05 logs as 02:05; the
		// record keeps its own 24-hour timestamp.
		String str1 = "CallstateChange Change Time:"
				+ new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
						.format(new Date());
		String str2 = str1 + " GSM Celllocation == Lac:" + String.valueOf(lac)
				+ "  Cid:" + String.valueOf(cellId);
		Log.d("CallGuardHelper", str2 + "\n");
		int networkType = this.owner.telephonyManager.getNetworkType();
		CellLocationRecord record = new CellLocationRecord(this.owner);
		record.lac = lac;
		record.cellId = cellId;
		record.networkType = networkType;
		// Inserting at index 0 and removing index 5 once the size passes five keeps the five
		// newest records; for example, a sixth insert drops the oldest.
		CallGuardHelper.pendingNumbersA.add(0, record);
		if (CallGuardHelper.pendingNumbersA.size() > 5)
			CallGuardHelper.pendingNumbersA.remove(5);
		if ((BlockClientManager.getPhoneStateStore() != null)
				&& (!BlockClientManager.getPhoneStateStore().isWhiteCell(
						owner.context, cellId))) {
			CallGuardHelper.lastEventTime = System.currentTimeMillis();
			Log.d("CallGuardHelper", "CellLocation Change not in white cell:");
		}
	}

	public void onServiceStateChanged(ServiceState paramServiceState) {
		if (paramServiceState != null) {
			Log.d("CallGuardHelper", "...onServiceStateChanged");
			ServiceStateRecord record = new ServiceStateRecord(this.owner,
					paramServiceState.toString());
			CallGuardHelper.pendingNumbersB.add(0, record);
			if (CallGuardHelper.pendingNumbersB.size() > 5)
				CallGuardHelper.pendingNumbersB.remove(5);
		}
	}

	public void onDataConnectionStateChanged(int paramInt) {
		Log.d("CallGuardHelper", "...onDataConnectionStateChanged");
		DataConnectionRecord record = new DataConnectionRecord(this.owner);
		record.signalState = paramInt;
		CallGuardHelper.pendingNumbersC.add(0, record);
		if (CallGuardHelper.pendingNumbersC.size() > 5)
			CallGuardHelper.pendingNumbersC.remove(5);
	}
}
