/*
 * Each getter asks the shared IModuleManager from ModuleManagerHolder for a module by name and
 * interface class, passing null as the third argument, and casts the result to that interface. The
 * manager must be set first, or every call throws NullPointerException.
 */
package unnamed;

import com.qihoo360.plugins.appmgr.IAppMgrUtils;
import com.qihoo360.plugins.main.IMainModule;
import com.qihoo360.plugins.main.IUtils;
import com.qihoo360.plugins.nettraffic.INetTrafficModule;
import com.qihoo360.plugins.share.IShareUtils;

/**
 * Module提供者类 : 主要用于从其他Module提供给本Module相关的接口实现
 *
 */
public class ModuleProvider
{
	public static IAppMgrUtils getAppMgrUtils() {
        Object o = ModuleManagerHolder.getModuleManager().getModule("appmgr", IAppMgrUtils.class , null);
        return (IAppMgrUtils)o;
    }
	
	public static IUtils getMainUtils() {
        // The main module serves two interfaces, IUtils and IMainModule, under the same name.
        Object o = ModuleManagerHolder.getModuleManager().getModule("main", IUtils.class , null);
        return (IUtils)o;
    }
	
	public static IMainModule getMainModule() {
        Object o = ModuleManagerHolder.getModuleManager().getModule("main", IMainModule.class, null);
        return (IMainModule)o;
    }
	
	public static IShareUtils getShareUtils() {
        Object o = ModuleManagerHolder.getModuleManager().getModule("share", IShareUtils.class, null);
        return (IShareUtils)o;
    }

	public static INetTrafficModule getNetTrafficModule() {
		Object o = ModuleManagerHolder.getModuleManager().getModule("nettraffic", INetTrafficModule.class, null);
		return (INetTrafficModule)o;
	}
}
