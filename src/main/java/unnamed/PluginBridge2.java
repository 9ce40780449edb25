/*
 * Static gateway to the plugin's IPtManager. Each method checks PluginHolder.initialized, throws
 * RuntimeException when it is unset, and otherwise forwards to the manager returned by
 * PluginHolder.getPtManager. A caller opens a connection with getRtConnection, runs commands over
 * it with execCommand and releases it with dismissConnection, as RootCommandTask does.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

import java.util.ArrayList;

public class PluginBridge2 {
    /**
     * Ipt是否在运行
     * @return
     */
    public static boolean isRtServiceRunning() {
        if (!PluginHolder.initialized)
            throw new RuntimeException("Plugin not initialized!!");
        // getPtManager returns null when the module lookup fails, and this call then throws
        // NullPointerException.
        return PluginHolder.getPtManager().isRtServiceRunning();
    }

    /**
     * 执行特权命令
     * @param session
     * @param cmd
     * @param args
     * @return
     */
    public static byte[] execCommand(IBinder session, String cmd, ArrayList args) {
        if (!PluginHolder.initialized)
            throw new RuntimeException("Plugin not initialized!!");
        return PluginHolder.getPtManager().execp(session, cmd, args);
    }

    /**
     * 获取Ipt通讯通道
     * @param context
     * @return
     */
    public static IBinder getRtConnection(Context context) {
        if (!PluginHolder.initialized)
            throw new RuntimeException("Plugin not initialized!!");
        return PluginHolder.getPtManager().getRtConn(context);
    }

    /**
     * 关闭
     * @param context
     * @param conn
     */
    public static void dismissConnection(Context context, IBinder conn) {
        if (!PluginHolder.initialized)
            throw new RuntimeException("Plugin not initialized!!");
        PluginHolder.getPtManager().dismissConn(context, conn);
    }
}
