/*
 * Snapshot of one cell location event, stamped at creation both in milliseconds and as a 24-hour
 * string with milliseconds. Callers fill in lac, cellId and networkType after construction.
 * toString joins the fields as lac:..&cellId:..&Nt:..&t:.., for example
 * lac:4100&cellId:2211&Nt:3&t: followed by the time.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class CellLocationRecord {
	final CallGuardHelper owner;
	int cellId;
	int lac;
	int networkType;
	long timeMillis;
	String formattedTime;

	public CellLocationRecord(CallGuardHelper paramOwner) {
		this.cellId = this.lac = this.networkType = 0;
		this.owner = paramOwner;
		this.timeMillis = System.currentTimeMillis();
		this.formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
				.format(Long.valueOf(this.timeMillis));
	}

	public String toString() {
		StringBuffer localStringBuffer = new StringBuffer();
		localStringBuffer.append("lac:" + String.valueOf(this.lac));
		localStringBuffer.append("&cellId:" + String.valueOf(this.cellId));
		localStringBuffer.append("&Nt:" + String.valueOf(this.networkType));
		localStringBuffer.append("&t:" + this.formattedTime);
		return localStringBuffer.toString();
	}
}
