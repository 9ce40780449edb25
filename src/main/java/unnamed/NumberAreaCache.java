/*
 * Parses a UTF-16 asset of comma-separated lines into a static province-to-areas map and an
 * ordered list of province names, both shared across the process.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NumberAreaCache {
	public static List provinceNames = new ArrayList();
	public static ConcurrentHashMap localAreaMap = new ConcurrentHashMap();
	public static void loadLocalAreaMap(Context context) {
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		// Loads only while the map is empty, so a second call after a successful load does
		// nothing.
		if (localAreaMap.size() == 0) {
			try {
				InputStream is = AssetLoader.openAsset(context, "c1.dat");
				if (is != null) {
					inputStreamReader = new InputStreamReader(is, "utf-16");
					bufferedReader = new BufferedReader(inputStreamReader);
					String line = bufferedReader.readLine();
					while (line != null) {
						// first field is the province, the rest are its areas
						String[] fields = line.split(",");
						if ((fields != null)&& (fields.length > 0)) {
							ArrayList areas = new ArrayList();
							int i = 0;
							// Copies every field after the first, so "P,a,b" maps P to [a, b] and
							// a line of just "P" maps P to an empty list.
							while (i < -1 + fields.length) {
								areas.add(fields[(i + 1)]);
								i++;
							}
							localAreaMap.put(fields[0], areas);
							// A repeated province replaces its map entry but is added to the list
							// again.
							provinceNames.add(fields[0]);
						}
						line = bufferedReader.readLine();
					}
					inputStreamReader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
