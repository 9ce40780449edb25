/*
 * Finds the network interface of a route in /proc/net/route. The file is scanned for flags 0003
 * (up with gateway) first, and for 0001 (up only) when no line matches. Lines for the interfaces
 * in IGNORED_IFACES are skipped, and so are lines that match the extra string chosen by
 * machineType.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

public class RouteInterfaceFinder {
	/**
	 * Matched by exact equality, so "usb" is skipped but "usb0" is not.
	 */
	private static final String[] IGNORED_IFACES = { "usb", "lo", "tun" };

	/**
	 * Returns null when neither pass finds a line, or when reading the file fails.
	 */
	public static String getDefaultRouteIface(int machineType, String chinaMobileExtra, String unicomExtra,
			String chinaTelecomExtra) {
		String iface = findRouteIface(machineType, chinaMobileExtra, unicomExtra, chinaTelecomExtra, "0003");
		if (iface == null) {
			iface = findRouteIface(machineType, chinaMobileExtra, unicomExtra, chinaTelecomExtra, "0001");
		}
		return iface;
	}

	private static String findRouteIface(int machineType, String chinaMobileExtra, String unicomExtra,
			String chinaTelecomExtra, String flag) {
		String iface = null;
		BufferedReader bufReader = null;
		FileReader fr = null;
		try {
			fr = new FileReader("/proc/net/route");
			bufReader = new BufferedReader(fr, 256);
			for (;;) {
				String line = bufReader.readLine();
				if (line == null)
					break;
				// Columns are Iface, Destination, Gateway, Flags and so on; the header line has
				// "Flags" in fields[3], so it never matches a flag value.
				String[] fields = line.split("\\s+");
				String tmpIface = fields[0];
				if (isIgnoredIface(tmpIface)) {
					continue;
				}
				// For machineType 0 and 1 a line is skipped when it starts with the extra string;
				// for 101 it is skipped when the extra string appears anywhere in the line.
				if ((machineType == 0) && (chinaMobileExtra != null) && (line.startsWith(chinaMobileExtra))) {
					continue;
				}
				if ((1 == machineType) && (unicomExtra != null) && (line.startsWith(unicomExtra))) {
					continue;
				}
				if ((101 == machineType) && (chinaMobileExtra != null) && (line.contains(chinaMobileExtra))) {
					continue;
				}
				// The first remaining line whose flags equal the requested value wins, so the
				// file's order decides between several candidates.
				if (fields[3].equals(flag)) {
					iface = tmpIface;
					break;
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				if (bufReader != null)
					bufReader.close();
				if (fr != null)
					fr.close();
			} catch (Exception ignored) {
			}
		}
		return iface;
	}

	private static boolean isIgnoredIface(String iface) {
		for (String iigIface : IGNORED_IFACES) {
			if (iigIface.equals(iface)) {
				return true;
			}
		}

		return false;
	}
}
