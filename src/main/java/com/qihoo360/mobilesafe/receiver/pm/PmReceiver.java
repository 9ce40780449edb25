package com.qihoo360.mobilesafe.receiver.pm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.IntentListenerRegistry2;
import unnamed.ListenerRegistry;

/**
 * Hands package changes to the listeners of IntentListenerRegistry2 (PackageInfoCache keeps its
 * cache current with them) and apps on external storage coming and going to ListenerRegistry.
 */
public class PmReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
        IntentFilter external = new IntentFilter();
        external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        context.registerReceiver(this, external);
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)
                || Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
            ListenerRegistry.dispatch(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action),
                    intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST), intent);
        } else {
            IntentListenerRegistry2.dispatch(intent);
        }
    }
}
