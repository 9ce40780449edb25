package com.qihoo360.framework;

import android.content.Context;
import android.content.Intent;

/**
 * A plug-in's broadcast receiver, run by the manifest shell (BaseBroadcastReceiver) that it is mapped to.
 */
public interface IPluginReceiver {

    void onReceive(Context context, Intent intent);
}
