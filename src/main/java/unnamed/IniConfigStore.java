/*
 * Loads the config.ini asset once, during construction, into a property table that serves every
 * later lookup.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.common.utils.IniProperties;

import java.io.IOException;
import java.io.InputStream;

class IniConfigStore extends ConfigStore {
	private final IniProperties config = new IniProperties();
	private String httpEngine = null;

	IniConfigStore(Context context) {
		super(context);

		InputStream istream = null;

		if (istream == null) {
			istream = openConfigStream();
		}

		if (istream != null) {
			try {
				// A failed read or close is ignored, which keeps whatever was parsed; a missing
				// asset leaves the table empty.
				config.load(istream);
			} catch (IOException e) {
			} finally {
				try {
					if (istream != null) {
						istream.close();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	private InputStream openConfigStream() {
		InputStream is = null;
		try {
			is = context.getAssets().open("config.ini");
		} catch (Exception e) {
			is = null;
		}
		// Null when opening the asset failed for any reason, and the constructor then skips
		// loading.
		return is;
	}

	@Override
	public String getString(String key, String defValue) {
		return config.getProperty(key, defValue);
	}
}
