/*
 * Provides one shared configuration store, always an IniConfigStore, plus a lookup for a fixed
 * data directory on external storage.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

public class ConfigStore {

	protected Context context;

	private static ConfigStore instance;

	@Deprecated
	ConfigStore(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static ConfigStore getInstance(Context context) {
		// Created on the first call from that caller's application context; later calls return the
		// same object whatever context they pass.
		if (instance == null) {
			instance = new IniConfigStore(context.getApplicationContext());
		}
		return instance;
	}
	
	public String getString(String key, String defValue){
		return getInstance(this.context).getString(key, defValue);
	}
	
	public static String getExternalDataDir(Context ctx) {
		String data_path_special = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			String path =
				Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/360/MobileSafe";
			if (AssetLoader.dirExists(path)) {
				data_path_special = path;
			}
		}
		// Null unless external storage is mounted and AssetLoader.dirExists accepts the path.
		return data_path_special;
	}
}
