/*
 * Static slot for the IModuleManager; setModuleManager must run before any ModuleProvider lookup,
 * since those dereference it without a check.
 */
package unnamed;

import com.qihoo360.framework.IModuleManager;

public class ModuleManagerHolder {

	private static IModuleManager moduleManager = null;

	public final static void setModuleManager(IModuleManager moduleManager) {
		ModuleManagerHolder.moduleManager = moduleManager;
	}

	final static IModuleManager getModuleManager() {
		return moduleManager;
	}
}
