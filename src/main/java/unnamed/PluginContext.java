/*
 * Static holder for an application context and a native manager; both start null.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.contacts.INativeManager;

public class PluginContext {
	
	public static Context appContext = null;
	public static INativeManager nativeManager = null;

}
