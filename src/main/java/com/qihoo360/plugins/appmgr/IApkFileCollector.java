/*
 * Contract for a plugin module that gathers APK file entries, can be cancelled or invalidated, and
 * notifies watcher Handlers.
 */
package com.qihoo360.plugins.appmgr;

import android.os.Handler;

import com.qihoo360.framework.IPluginModule;

import java.util.ArrayList;

public interface IApkFileCollector extends IPluginModule{

    /**
     * The codes run 1 to 4, through start, cached load, item change and task done.
     */
    public static final int MESSAGE_CODE_START_GET_ENTRIES = 1;
    public static final int MESSAGE_CODE_CACHED_ENTRIES_LOADED = 2;
    public static final int MESSAGE_CODE_ENTRIES_ITEM_CHANGED = 3;
    public static final int MESSAGE_CODE_LOADING_TASK_DONE = 4;
    
    public void addWatcher(Handler handler, int entriesChangeWithWhat);
    public void setEntriesInvalid();
    public void userCancel();
    public ArrayList getAllApkFileEntriesI();
    /**
     * Unlike userCancel, stop is given a main-thread Handler.
     */
    public void stop(Handler mainThreadHndl) ;
}
