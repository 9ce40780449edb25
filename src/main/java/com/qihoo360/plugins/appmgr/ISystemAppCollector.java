/*
 * Contract for a plugin module that collects system applications. It has the same load states,
 * watcher Handlers and cancel flow as the installed-app collector, and gives counts and lists for
 * all system apps and for those shown in the launcher.
 */
package com.qihoo360.plugins.appmgr;

import android.os.Handler;
import android.util.Pair;

import com.qihoo360.framework.IPluginModule;

import java.util.ArrayList;

public interface ISystemAppCollector extends IPluginModule{
    /**
     * getState returns one of these: 1 invalid, 2 loading, 3 loaded, 4 failed and 5 cancelled.
     */
    public static final int STATE_ENTRIES_INVALID = 1;
    public static final int STATE_ENTRIES_LOADING = 2;
    public static final int STATE_ENTRIES_LOADED = 3;
    public static final int STATE_ERROR_GET_FAILD = 4;
    public static final int STATE_USER_CANCELED = 5;

    /**
     * Messages sent to watchers; they use the same numbers as the installed-app collector.
     */
    public static final int MESSAGE_CODE_START_GET_ENTRIES = 1;
    public static final int MESSAGE_CODE_START_LOADING_ITEM = 2;
    public static final int MESSAGE_CODE_ENTRIES_ITEM_CHANGED = 3;
    public static final int MESSAGE_CODE_LOADING_TASK_DONE = 4;

    /**
     * Selects between the full system-app list and the launcher-visible subset.
     */
    static final public int APP_LIST_ALL_CATEGORY = 1;
    static final public int APP_LIST_SHOW_IN_LAUNCHER = 2;
    public int getState();
    public void onDestroy();
    public void addWatcher(Handler handler, int entriesChangeWithWhat);
    public void setEntriesInvalid();
    public void userCancel();
    public Pair getAllApplicationCountSize();
    public Pair getShowInLauncherListCountSize();
    public ArrayList getShowInLauncherListI();
    public void removeWatcher(Handler handler);
}
