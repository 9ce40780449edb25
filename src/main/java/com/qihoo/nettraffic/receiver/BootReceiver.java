/*
 * For each broadcast it receives, starts NetTrafficService and then opens RebootActivity.
 */
package com.qihoo.nettraffic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.ui.RebootActivity;
import com.qihoo360.mobilesafe.service.NetTrafficService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 开机 启动流量采集service
    	context.startService(new Intent(context, NetTrafficService.class));

        // 开机 启动重启手机分支
        Intent new_intent = new Intent(context, RebootActivity.class);
        // NEW_TASK is required because a receiver's context is not an activity.
        new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(new_intent);
    }
}
