/*
 * Plugin entry point that holds lazily fetched, process-wide managers. getPtManager and getIpc
 * each query the "main" plugin for a module of the wanted interface through Factory.query and
 * cache it under the class lock. When the result is not of that type they return null, and the
 * next call tries again. The initialized flag is not set in this class, and PluginBridge2 checks
 * it before each call.
 */
package unnamed;

import com.qihoo360.i.Factory;
import com.qihoo360.i.IModule;
import com.qihoo360.i.IPlugin;
import com.qihoo360.i.v1.main.IIPC;
import com.qihoo360.i.v1.main.pt.IPtManager;

public class PluginHolder implements IPlugin {
    /**
     * ipt管理器
     */
    private static IPtManager ptManager;
    /**
     * 进程间通讯类
     */
    private static IIPC ipcManager;
    /**
     * 初始化标记
     */
    public static boolean initialized = false;

    @Override
    public IModule query(Class arg0) {
        // This plugin offers no modules of its own, so every query returns null.
        return null;
    }

    /**
     * 获取Ipt管理器
     * @return
     */
    public static IPtManager getPtManager() {
        synchronized (PluginHolder.class) {
            if (ptManager == null) {
                IModule mod = Factory.query("main", IPtManager.class);
                if (mod instanceof IPtManager) {
                    ptManager = (IPtManager) mod;
                }
            }
            return ptManager;
        }
    }

    /**
     * 获取进程间通讯通道
     * @return
     */
    public static IIPC getIpc() {
        synchronized (PluginHolder.class) {
            if (ipcManager == null) {
                IModule mod = Factory.query("main", IIPC.class);
                if (mod instanceof IIPC) {
                    ipcManager = (IIPC) mod;
                }
            }
            return ipcManager;
        }
    }
}
