/*
 * Reads one interface's cumulative received and sent bytes from the xt_qtaguid iface_stat rx_bytes
 * and tx_bytes files and returns them as {rx, tx}; a missing or bad file gives 0 for that side,
 * and lastSlot is set to 1 in every case.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class IfaceStatReader extends NetTrafficReader {
	@Override
	public long[] readTraffic(Context ctx, String iface, int slot) {
		long rx = 0;
		long tx = 0;
		long[] ret = { 0, 0 };
		File rxFile = new File(String.format("/proc/net/xt_qtaguid/iface_stat/%s/rx_bytes", new Object[] { iface }));
		File txFile = new File(String.format("/proc/net/xt_qtaguid/iface_stat/%s/tx_bytes", new Object[] { iface }));

		rx = readLongFromFile(rxFile);

		tx = readLongFromFile(txFile);

		ret[0] = rx;
		ret[1] = tx;

		TrafficSettings.lastSlot = 1;

		return ret;
	}
}
