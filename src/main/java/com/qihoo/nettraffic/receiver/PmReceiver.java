package com.qihoo.nettraffic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.ActionHandler;
import unnamed.ActionSender;

/**
 * Package changes for the traffic counting: a removal goes to the ActionSender, an install or
 * replacement to the ActionHandler.
 */
public class PmReceiver extends BroadcastReceiver {
    private ActionSender sender = null;
    private ActionHandler handler = null;

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void setSender(ActionSender actionSender) {
        sender = actionSender;
    }

    public void setHandler(ActionHandler actionHandler) {
        handler = actionHandler;
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (sender != null) {
                sender.dispatch(action, intent);
            }
        } else if (handler != null) {
            handler.send(action, intent);
        }
    }
}
