package com.qihoo360.mobilesafe.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CommonUtils2;
import unnamed.GuardDelegateBinder;

/**
 * Shows in the UI process the toasts that the persistent process asks for (CommonUtils2).
 */
public class GuardDelegateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            String text = intent.getStringExtra("toast_string");
            int duration = intent.getIntExtra("toast_duration", 0);
            if ("com.qihoo360.mobilesafe.action.ACTION_SHOW_TOAST_THROUGH_UI".equals(action)) {
                CommonUtils2.showToastMessage(this, text, duration);
            } else if ("com.qihoo360.mobilesafe.action.ACTION_SHOW_TOAST_WITH_DRAW_THROUGH_UI".equals(action)) {
                CommonUtils2.showToastWithIcon(this, text, duration, intent.getIntExtra("toast_draw_id", 0));
            } else if ("com.qihoo360.mobilesafe.action.ACTION_SHOW_TOAST_IN_CENTER_THROUG_UI".equals(action)) {
                CommonUtils2.showCenterToast(this, text, duration);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new GuardDelegateBinder(this);
    }
}
