/*
 * Forwards each received broadcast to a plug-in receiver that the shared PluginManager maps to
 * this receiver's class. The lookup runs once, on the first broadcast, and any error thrown by the
 * plug-in is logged rather than rethrown.
 */
package com.qihoo360.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo360.framework.IPluginReceiver;

import unnamed.PluginManager;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    private IPluginReceiver pluginReceiver;
    private boolean initialized;
    private PluginManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        initPlugin();
        try {
            if (pluginReceiver != null) {
                pluginReceiver.onReceive(context, intent);
            }
        } catch (Throwable e) {
            Log.e("FWL.BaseBroadcastReceiver", e.getMessage(), e);
        }
    }

    private final void initPlugin() {
        // The flag is set before the lookup, so a null result is kept and later broadcasts are
        // dropped without another lookup.
        if (!initialized) {
            initialized = true;

            manager = SavedVars.getManager();
            pluginReceiver = manager.getReceiver(getClass());

            Log.d("FWL.BaseBroadcastReceiver",
                    "receiver class=" + getClass() + " found plugin implement="
                            + pluginReceiver);
        }
    }

}
