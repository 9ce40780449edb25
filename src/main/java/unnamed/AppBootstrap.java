/*
 * Runs the startup resource refresh, reports display density and network type, and opens the
 * update screen when no update service is running. Its public static fields are process-wide
 * state. Of them, only updating is written in the code shown, and it is held true while
 * runStartupTasks works.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.mobilesafe.service.UpdateService;
import com.qihoo360.mobilesafe.update.UpdateScreen;

public class AppBootstrap {
    public static boolean ready;

    private static int sCachedScreenDensity = 0;
    public static int sAppLaunchCount = 0;
    public static long sLastLaunchStart = 0;

    public static boolean updating = false;
    public static boolean scanning = false;
    public static boolean paused = false;

    /**
     * Sets the keyword store and stops the block service before the scan asset is checked. The
     * asset is copied only when CommonUtils2.needsUpdate reports it out of date.
     */
    public static void runStartupTasks(final Context context) {
        updating = true;

        BlockClientManager.setKeywordStore(DefaultHostFileBridge.getInstance());

        BlockServiceHelper.stop(context);

        // 需要时更新资源文件
        if (CommonUtils2.needsUpdate(context, ScanKeys.getScanKey())) {
            CommonUtils2.copyAssetToFile(context, ScanKeys.getScanKey(), true);
        }

        updating = false;
    }

    public static int getScreenDensity() {
        // A non-positive cache means no density has been read yet, so the lookup repeats on each
        // call until a positive value is stored.
        if (sCachedScreenDensity <= 0) {
            final WindowManager wm = (WindowManager) NetTrafficApplication.getGlobalContext()
                                                                          .getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics metric = new DisplayMetrics();
            final Display display = wm.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(metric);
                sCachedScreenDensity = metric.densityDpi;
            }
        }

        // Falls back to 240 dpi when no display was available or it reported zero.
        return sCachedScreenDensity <= 0 ? 240 : sCachedScreenDensity;
    }

    public static int getNetworkType(final Context context) {
        return TrafficUtils.getNetworkType(context);
    }

    /**
     * 启动升级通知界面
     * 
     * @param context Context used to start activity
     * @param scanAfterUpdate should the scan starts right after update.
     */
    @Deprecated
    public static void startUpdateScreen(final Context context, boolean scanAfterUpdate) {
        // Does nothing while UpdateService reports that it is running. The flag reaches
        // UpdateScreen as the boolean extra "scan_after_update".
        if (!UpdateService.isRunning()) {
            final Intent updateIntent = new Intent(context, UpdateScreen.class);
            updateIntent.putExtra("scan_after_update", scanAfterUpdate);
            context.startActivity(updateIntent);
        }
    }
}
