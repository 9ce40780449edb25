/*
 * Declares isWhite, a per-package boolean lookup, alongside startQueryWhiteFlag, setContext,
 * registerReceiver and destroy; the signatures fix no call order.
 */
package com.qihoo360.plugins.main;

import android.content.BroadcastReceiver;
import android.content.Context;

public interface IWhiteAppUtil {

    void destroy();

    void startQueryWhiteFlag();

    void setContext(Context applicationContext);

    boolean isWhite(String packageName);

    void registerReceiver(Context context, BroadcastReceiver broadcastReceiver);
}
