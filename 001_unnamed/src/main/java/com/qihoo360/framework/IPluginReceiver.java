package com.qihoo360.framework;

import android.content.Context;
import android.content.Intent;

/**
 * The plug-in side of a host receiver (framework.base.BaseBroadcastReceiver forwards here).
 */
public interface IPluginReceiver {

    void onReceive(Context context, Intent intent);
}
