/*
 * Checks whether external storage is mounted with read/write access and reports its free space in
 * bytes.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public static long getAvailableStorageSize() {
		// Returns -1 when storage is not mounted or StatFs fails. Free bytes are available blocks
		// times block size; for example, 1000 blocks of 4096 bytes gives 4,096,000, and the long
		// type avoids int overflow.
		long size = -1;
		if (isExternalStorageMounted()) {
			try {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				size = availableBlocks * blockSize;
			} catch (Exception e) {
			}
		}
		return size;
	}
	
}
