/*
 * Starts the screen that matches a numeric page code from the calling activity. startPage sends
 * every code through one switch. Some codes build a fresh intent with an "itextra_key_from" extra
 * and open a fixed app-manager activity or the net-traffic module, and some reuse the caller's
 * intent. Codes without a case fall back to the main activity given by NetTrafficNavigatorFacade.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.qihoo.vpnmaster.utils.NotificationState;
import com.qihoo360.mobilesafe.ui.support.stat.Statistics;

public class ActivityRouter {
    /**
     * Passes -1 and a null class, so any code without its own case ends at the main-activity
     * fallback.
     */
    public static void startPage(Activity activity, Intent intent, int i) {
        startPageWithFallback(activity, intent, i, -1, null);
    }

    private static void startPageWithFallback(Activity activity, Intent intent, int i, int i2, Class cls) {
        // A null intent is replaced by an empty one, so the cases that reuse the caller's intent
        // and the fallback can always set extras and a class on it.
        Intent intent2 = intent == null ? new Intent() : intent;
        switch (i) {
            case 2:
                PageLauncher.open(activity, intent2, false);
                // The event id is "28" followed by the number 1 padded to three digits, giving
                // "28001".
                Statistics.log(activity, "28" + String.format("%03d", 1));
                return;
            case 19:
            case 20:
                Intent intent3 = new Intent();
                // Codes 19 and 20 both report 47 as the source, while code 46 below reports its
                // own code.
                intent3.putExtra("itextra_key_from", 47);
                intent3.setComponent(new ComponentName(activity.getPackageName(), "com.qihoo360.mobilesafe.opti.appmgr.ui.AppInstalledActivity"));
                activity.startActivity(intent3);
                return;
            case 29:
            case 66:
            case 103:
                Intent intent4 = new Intent();
                intent4.putExtra("itextra_key_from", i);
                ModuleProvider.getNetTrafficModule().getNetTrafficActivityModule().startNetTrafficActivity(activity, intent4);
                return;
            case 46:
                Intent intent5 = new Intent();
                intent5.putExtra("itextra_key_from", i);
                intent5.setComponent(new ComponentName(activity.getApplicationInfo().packageName, "com.qihoo360.mobilesafe.opti.appmgr.ui.AppInstalledActivity"));
                activity.startActivity(intent5);
                return;
            // These four codes return here and start nothing.
            case 67:
            case 68:
            case 102:
            case 129:
                return;
            case 130:
                ModuleProvider.getNetTrafficModule().getNetTrafficUtil().startPayPage(activity);
                return;
            case 309:
                ModuleProvider.getNetTrafficModule().getNetTrafficActivityModule().startNetTrafficActivity(activity, intent2);
                return;
            case 310:
                ModuleProvider.getNetTrafficModule().getNetTrafficActivityModule().startNetTrafficActivity(activity, intent2);
                return;
            case 1100:
                Intent intent6 = new Intent();
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing
                // net-traffic screen in the task are cleared rather than a second copy being
                // stacked.
                intent6.addFlags(67108864);
                intent6.putExtra("notify_event", NotificationState.EVENT_SWITCH_ON.value());
                ModuleProvider.getNetTrafficModule().getNetTrafficActivityModule().startNetTrafficActivity(activity, intent6);
                return;
            default:
                startFallbackActivity(activity, intent2, cls, i, i2);
                return;
        }
    }

    private static void startFallbackActivity(Context context, Intent intent, Class cls, int i, int i2) {
        // Only a null class gets the main activity, plus the SHOW_MIUI_GUIDE extra when the MIUI
        // startup task has set DefaultAppConfig.miuiGuideEnabled; a given class leaves the intent
        // as the caller built it.
        if (cls == null) {
            intent.setClass(context, NetTrafficNavigatorFacade.getMainActivityClass());
            if (DefaultAppConfig.miuiGuideEnabled) {
                intent.putExtra("SHOW_MIUI_GUIDE", true);
            }
        }
        context.startActivity(intent);
    }
}
