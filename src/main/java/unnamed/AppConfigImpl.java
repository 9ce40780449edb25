/*
 * Answers configuration lookups from the shared ConfigStore singleton and exposes its external
 * data directory lookup.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.main.IAppConfig;

public class AppConfigImpl implements IAppConfig, ConfigValueProvider {

	private final ConfigStore wrapper;

	public AppConfigImpl(Context ctx) {
		wrapper = ConfigStore.getInstance(ctx);
	}

	@Override
	public String get(String key, String defValue) {
		return wrapper.getString(key, defValue);
	}

	@Override
	public String getExternalDataStoreDir(Context context) {
		return ConfigStore.getExternalDataDir(context);
	}

	@Override
	public String lookupString(Context context, String key, String defValue) {
		String value = wrapper.getString(key, defValue);
		// Falls back to defValue when the store gives back null, so this returns null only when
		// defValue itself is null.
		return value != null ? value : defValue;
	}
}
