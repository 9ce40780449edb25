/*
 * Snapshot of a data connection state change. The caller sets signalState, the network type is
 * read from the owner's telephony manager, and the time is stamped at construction. toString gives
 * S:<state>&type:<type>&time:<time>, for example S:2&type:13&time: followed by the time.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class DataConnectionRecord {
	int networkType;
	int signalState;
	String timeStr;
	long time;
	final CallGuardHelper owner;

	public DataConnectionRecord(CallGuardHelper paramOwner) {
		this.signalState = 0;
		this.networkType = paramOwner.telephonyManager.getNetworkType();
		this.owner = paramOwner;
		this.time = System.currentTimeMillis();
		this.timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
				.format(Long.valueOf(this.time));
	}

	public String toString() {
		StringBuffer localStringBuffer = new StringBuffer();
		localStringBuffer.append("S:" + String.valueOf(this.signalState));
		localStringBuffer.append("&type:" + String.valueOf(this.networkType));
		localStringBuffer.append("&time:" + this.timeStr);
		return localStringBuffer.toString();
	}
}
