package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.qihoo360.mobilesafe.utils.BinderUtils;
import com.qihoo360.plugins.nettraffic.INetTrafficEnv;

import java.util.List;

/**
 * The traffic module's actions, extras and process-wide flags.
 */
public class NetTrafficEnvImpl implements INetTrafficEnv {
    private static boolean trafficMainInFront;
    private static boolean showNetTrafficNotify;
    private static boolean atHomeLauncher;
    private static boolean alreadyShowAlarmTip;
    private static boolean alreadyShowAboveTip;

    @Override
    public String getTopActivityLaunchAction() {
        return "com.qihoo360.nettraffic.TOP_ACTIVITY_LAUNCH";
    }

    /** The stored preferences have one layout only, so there is nothing to migrate. */
    @Override
    public void clearMigrated() {
        TrafficPreferences.getInstance().remove("nettraffic_migrated");
    }

    @Override
    public void migrate(Context ctx) {
        TrafficPreferences.getInstance().setBoolean("nettraffic_migrated", true);
    }

    @Override
    public boolean getKeyLastBelongIMSIEmpty(int which) {
        return android.text.TextUtils.isEmpty(TrafficSettings.getProvince(AppContextHolder.appContext, which));
    }

    @Override
    public void setStaticVarIsTrafficMainInFront(boolean show) {
        trafficMainInFront = show;
    }

    @Override
    public void setStaticVarIsShowNetTrafficNotify(boolean b) {
        showNetTrafficNotify = b;
    }

    @Override
    public void setStaticVarIsAtHomeLauncher(boolean b) {
        atHomeLauncher = b;
    }

    @Override
    public String getCloseLockTrafficUiAction() {
        return "com.qihoo360.nettraffic.CLOSE_LOCK_TRAFFIC_UI";
    }

    @Override
    public String getExtraKeyScreenLockAppNum() {
        return "screen_lock_app_num";
    }

    @Override
    public String getExtraKeyScreenLockTrafficTotalBytes() {
        return "screen_lock_traffic_total_bytes";
    }

    @Override
    public String getStartLockTrafficUiAction() {
        return "com.qihoo360.nettraffic.START_LOCK_TRAFFIC_UI";
    }

    @Override
    public String getSendSmsAdjustTrafficDataAction() {
        return "com.qihoo360.nettraffic.queue_smstask";
    }

    @Override
    public String getAdjustTaskAction() {
        return StringConstants.getAdjustNotifyAction();
    }

    @Override
    public void setStaticVarIsnetTrafficAlreadyShowAlarmTip(boolean b) {
        alreadyShowAlarmTip = b;
    }

    @Override
    public String getStopServiceAction() {
        return "com.qihoo360.mobilesafe.service.NetTrafficService.ACTION_STOP";
    }

    @Override
    public boolean getStaticVarIsNetTrafficAlreadyShowAlarmTip() {
        return alreadyShowAlarmTip;
    }

    @Override
    public String getUpdateTrafficMainUiAction() {
        return "com.qihoo360.nettraffic.update_ui";
    }

    @Override
    public int getNetTrafficAppNotificationFromTrafficUiPause() {
        return 1;
    }

    @Override
    public boolean getServiceRuningStatus() {
        return TrafficSettings.isNetTrafficServiceRunning();
    }

    @Override
    public void setServiceRuningStatus(boolean b) {
        TrafficSettings.setNetTrafficServiceRunning(b);
    }

    @Override
    public String getExtraKeyPkgTop() {
        return "pkg_top";
    }

    @Override
    public String getExtraKeyScreenLTime() {
        return "screen_lock_time";
    }

    @Override
    public String getExtraKeyScreenUTime() {
        return "screen_unlock_time";
    }

    @Override
    public String getExtraKeyScreenNetClose() {
        return "screen_lock_net_close";
    }

    @Override
    public int getNetTrafficAppNotificationFromAdjust() {
        return 2;
    }

    @Override
    public boolean getStaticVarIsNetTrafficAlreadyShowAboveTip() {
        return alreadyShowAboveTip;
    }

    @Override
    public void setStaticVarIsNetTrafficAlreadyShowAboveTip(boolean b) {
        alreadyShowAboveTip = b;
    }

    /** The main traffic screen is the top activity of the top task. */
    @Override
    public boolean isTrafficMainInFront(Context context) {
        List tasks = BinderUtils.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo top = (ActivityManager.RunningTaskInfo) tasks.get(0);
        return top.topActivity != null && "com.qihoo.nettraffic.ui.NetTrafficMainActivity".equals(top.topActivity.getClassName());
    }
}
