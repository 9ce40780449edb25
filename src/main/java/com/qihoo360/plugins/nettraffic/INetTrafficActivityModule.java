/*
 * Declares entry points that open traffic screens by Intent, by component name string, or as a
 * settings view with an ignoreuser flag, plus getters named getSCREEN_LOCK_SETTING and
 * getSETTINGS_ITEM_TITLE.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;
import android.content.Intent;

public interface INetTrafficActivityModule {
    int getSCREEN_LOCK_SETTING();

    void startNetTrafficActivity(Context context, Intent intent);

    void startNetTrafficNewSettingsView(Context context, Intent intent, boolean ignoreuser);

	public void startNetTrafficActivityByComponent(Context context, String compname);

	public String getSETTINGS_ITEM_TITLE();
}
