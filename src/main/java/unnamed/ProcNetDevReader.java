/*
 * Scans /proc/net/dev for the line whose first field is the interface name and returns its receive
 * and transmit byte counts as {rx, tx}. The result is {-1, -1} when no line matches or reading
 * fails, and lastSlot is set to 1 when the scan ends without an exception.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

public class ProcNetDevReader extends NetTrafficReader {
	@Override
	public long[] readTraffic(Context context, String iface, int slot) {
		long[] ret = {-1,-1};
		FileReader fr = null;
		BufferedReader bufReader = null;

		try {
			fr = new FileReader("/proc/net/dev");
			bufReader = new BufferedReader(fr, 1024);
			for (;;) {
				String line = bufReader.readLine();
				if (line == null) break;
				if (!line.contains(iface)) continue;
				// Strips leading spaces, then splits on whitespace or on the colon after the name.
				// A standard line becomes 17 fields: the name, then 8 receive and 8 transmit
				// counters, so fields[1] is receive bytes and fields[9] is transmit bytes.
				String[] fields = line.replaceFirst("^\\s+", "").split("\\s+|:\\s*");
				// The first line containing the name with a different field count stops the whole
				// scan, leaving {-1, -1}.
				if (fields.length != 17) break;
				// contains() only preselects lines; the exact match on the name keeps "rmnet0"
				// from taking the line of "rmnet01".
				if (fields[0].equals(iface)) {
					ret[0] = Long.valueOf(fields[1]);
					ret[1] = Long.valueOf(fields[9]);
					break;
				}
			}
			TrafficSettings.lastSlot = 1;
		} catch (Exception e) {
			ret[0] = -1;
			ret[1] = -1;
		} finally {
			try {
				bufReader.close();
				fr.close();
			} catch (Exception ignored) {
			}
		}

		return ret;
	}
}
