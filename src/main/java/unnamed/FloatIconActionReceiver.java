/*
 * Broadcast receiver tied to one FloatIconService that maps action strings to service calls. Two
 * actions refresh the floating window, and one is accepted and ignored. The immediate-restart
 * action kills the UI process, schedules a repeating alarm broadcast and then kills its own
 * process. A separate check after that chain handles the config-reload action, which reloads the
 * lock-screen config only when the extras name that file.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.mobilesafe.service.helper.AlarmReceiver;

public class FloatIconActionReceiver extends BroadcastReceiver {

    final FloatIconService service;

    public FloatIconActionReceiver(FloatIconService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        if ("safe_service_restart".equals(action)) {
            //刷新FloatView
            FloatIconService.refreshFloatWindow(service);
        } else if ("safe_service_stoped".equals(action)) {
            // Empty
        } else if ("safe_service_restart_now".equals(action)) {
            // Any exception in the kill-and-reschedule sequence is swallowed, so a failure
            // part-way leaves the remaining steps undone without crashing the receiver.
            try {
                //结束UI进程，设置AlarmReceiver定时广播后结束本进程
                int pid = IPC.getUIProcessPID(FloatIconService.getContext());
                // A pid of 0 is taken to mean there is no UI process to kill.
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
                AlarmManager alarmManager = (AlarmManager) service.getSystemService(
                        Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(FloatIconService.getContext(), AlarmReceiver.class);
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(FloatIconService.getContext(), 1, alarmIntent,
                                PendingIntent.FLAG_IMMUTABLE);
                // Requests a first alarm 300 ms from now on the elapsed-realtime clock, repeating
                // every 200 ms; because it is registered with the system before the kill below, it
                // outlives this process.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                        SystemClock.elapsedRealtime() + 300L,
                        200L, pendingIntent);
                // Killing this process has to be the last step, since nothing after this call
                // runs.
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
            }
        } else if ("com.qihoo360.mobilesafe.action.ACTION_REFRESH_FLOAT_WINDOW".equals(action)) {
        	//刷新FloatView
            FloatIconService.refreshFloatWindow(service);
        }
        // This is a separate if, not part of the else-if chain, but it can only match when no
        // earlier branch did, because all the action strings differ.
        if ("com.qihoo360.mobilesafe.action.RELOAD_CONFIG".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String s = bundle.getString("CONFIG_FILENAME");
                // TextUtils.isEmpty rejects both a missing and an empty file name before the exact
                // name comparison.
                if (!TextUtils.isEmpty(s)) {
                    if(s.equals("lock_screen.config")) {
                    	//锁屏配置更新
                    	FloatIconService.reloadLockScreenConfig(service);
                    }
                }
            }
        }
    }
}
