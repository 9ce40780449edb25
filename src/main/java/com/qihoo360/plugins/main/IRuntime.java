package com.qihoo360.plugins.main;

import android.content.Context;

/**
 * The host's runtime: whether its services run, and starting them.
 */
public interface IRuntime {

    boolean isServiceRunning();

    boolean isUiMainServiceRunning();

    boolean isPersistentServiceRunning();

    void startAllService(Context context);
}
