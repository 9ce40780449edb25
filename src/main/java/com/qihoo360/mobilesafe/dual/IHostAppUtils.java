package com.qihoo360.mobilesafe.dual;

import android.content.Context;

/**
 * What the host app lends the dual-SIM module: its version, a settings store and the updater.
 */
public interface IHostAppUtils {
    String getAppVersion();

    int getInt(Context context, String name, int def);

    String getString(Context context, String name);

    String getString(Context context, String name, String value);

    void setInt(Context context, String name, int value);

    void setString(Context context, String name, String value);

    void startMonitorDualUpdater(Context context);
}
