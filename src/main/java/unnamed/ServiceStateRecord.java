/*
 * Records when a service state change happened, stamping the creation time in milliseconds and as
 * a formatted string. toString prints just that time as t:<time>, in a 24-hour pattern with
 * milliseconds.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class ServiceStateRecord {
	long timeMillis;
	String formattedTime;
	final CallGuardHelper owner;

	public ServiceStateRecord(CallGuardHelper paramOwner, String paramString) {
		this.owner = paramOwner;
		this.timeMillis = System.currentTimeMillis();
		this.formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
				.format(Long.valueOf(this.timeMillis));
	}

	public String toString() {
		StringBuffer localStringBuffer = new StringBuffer();
		localStringBuffer.append("t:" + this.formattedTime);
		return localStringBuffer.toString();
	}
}
