package com.qihoo360.mobilesafe.service.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.assist.service.FloatIconService;

/**
 * Fired by the alarm that FloatIconActionReceiver sets before it kills its process: cancels the
 * alarm and starts the float icon service again in a fresh process.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, 1, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE));
        context.startService(new Intent(context, FloatIconService.class));
    }
}
