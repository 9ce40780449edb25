/*
 * Reports the external storage path, whether that storage is mounted, and the bytes free on it.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

	/**
	 * 取得外部存储设备路径
	 * 
	 * @return 外部存储设备路径
	 */
	public static final String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 外部存储设备 是否已挂载
	 * 
	 * @return true 可用, false 不可用
	 */
	public static final boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * 取得外部存储设备上可用的空间大小
	 * 
	 * @return 可用空间的大小
	 */
	public static final float getAvailableStorageSize() {
		StatFs statFs = new StatFs(
				Environment.getExternalStorageDirectory().getPath());
		int blockSize = statFs.getBlockSize();
		int blocks = statFs.getAvailableBlocks();

		// The float product avoids int overflow: 1,000,000 blocks of 4096 bytes make
		// 4,096,000,000, which is above Integer.MAX_VALUE.
		return (float) blocks * blockSize;
	}
}
