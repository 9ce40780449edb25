/*
 * Looks up Settings.Global putInt and getInt, each taking (ContentResolver, String, int), once at
 * class load and publishes them as static fields.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Reflective access to Settings.Global putInt/getInt, available from API 17.
 */
public final class SettingsGlobalMethods {

	public static Method putIntMethod = null;
	public static Method getIntMethod = null;

	static {
		// Below API 17, or when a lookup throws, the affected field stays null;
		// ConnectivityController checks for null and falls back to Settings.System.
		if (Build.VERSION.SDK_INT >= 17) {
			try {
				if (putIntMethod == null) {
					Class clazz = Class.forName("android.provider.Settings$Global");
					Class[] types = new Class[] { ContentResolver.class, String.class, int.class };
					putIntMethod = clazz.getMethod("putInt", types);
					getIntMethod = clazz.getMethod("getInt", new Class[] { ContentResolver.class, String.class, int.class });
				}
			} catch (Exception e) {

			}
		}
	}
}
