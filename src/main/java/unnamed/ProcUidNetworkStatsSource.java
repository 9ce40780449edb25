/*
 * Builds NetworkStats from the per-uid directories under /proc/uid_stat, one entry per uid.
 * getStats lists the directory, and readUidCounter reads each uid's tcp_rcv and tcp_snd files for
 * the byte counts.
 */
package unnamed;

import android.net.NetworkStats;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcUidNetworkStatsSource implements NetworkStatsSource {

	private File procUidDir = null;

	public ProcUidNetworkStatsSource() {
		procUidDir = new File("/proc/uid_stat");
	}

	@Override
	public NetworkStats getStats() {
		NetworkStats result = null;
		// list returns null when the directory is missing or unreadable. getStats then returns
		// null, which CombinedNetworkStatsSource passes on.
		String[] directories = procUidDir.list();
		if (directories != null) {
			result = new NetworkStats(SystemClock.elapsedRealtime(),
					directories.length);
			
			NetworkStats.Entry entry = new NetworkStats.Entry();
			for (String directoryName : directories) {
				// Each directory name is taken as a decimal uid. The same Entry is refilled for
				// each uid, with no interface and SET_ALL, before being added.
				int uid = Integer.parseInt(directoryName);
				entry.iface = null;
				entry.uid = uid;
				entry.set = NetworkStats.SET_ALL;	
				entry.rxBytes = readUidCounter(uid, "tcp_rcv");
				entry.txBytes = readUidCounter(uid, "tcp_snd");

				result.addEntry(entry);

			}
		}
		return result;
	}

	private long readUidCounter(int uid, String name) {
		FileReader fileReader = null;
		BufferedReader bufferReader = null;
		// Stays -1 when the uid directory is gone, the file is empty, or opening or parsing fails.
		// A -1 byte count therefore marks an unreadable counter.
		long result = -1;
		File uidDir = new File("/proc/uid_stat", String.valueOf(uid));
		if (uidDir.exists()) {
			try {
				File counterFile = new File(uidDir, name);
				fileReader = new FileReader(counterFile);
				bufferReader = new BufferedReader(fileReader, 16);
				String line;
				line = bufferReader.readLine();
				if (line != null)
					result = Long.valueOf(line);
			} catch (Exception e) {
				if (bufferReader != null) {
					try {
						bufferReader.close();
					} catch (IOException e1) {
					}
				}
				if (fileReader != null) {
					try {
						fileReader.close();
					} catch (IOException e1) {
					}
				}
			} finally {
				if (bufferReader != null) {
					try {
						bufferReader.close();
					} catch (IOException e) {
					}
				}
				if (fileReader != null) {
					try {
						fileReader.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return result;
	}
}
