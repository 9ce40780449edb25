package com.qihoo360.mobilesafe.receiver.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.IntentHandlerRegistry;
import unnamed.IntentObserverRegistry;

/**
 * Screen on and unlock go to the show handlers (IntentHandlerRegistry), screen off to the hide
 * handlers (IntentObserverRegistry).
 */
public class ScreenReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            IntentObserverRegistry.dispatch(intent);
        } else {
            IntentHandlerRegistry.dispatch(intent);
        }
    }
}
