/*
 * Contract for a plugin module that collects installed-application entries on request. It exposes
 * a load state, lets Handlers watch for changes, and returns counts and lists split by internal
 * and external storage.
 */
package com.qihoo360.plugins.appmgr;

import android.os.Handler;
import android.util.Pair;

import com.qihoo360.framework.IPluginModule;

import java.util.ArrayList;
import java.util.List;

public interface IAppInfoCollector extends IPluginModule{
    /**
     * getState returns one of these: 1 invalid, 2 loading, 3 loaded, 4 failed and 5 cancelled.
     */
    public static final int STATE_ENTRIES_INVALID = 1;
    public static final int STATE_ENTRIES_LOADING = 2;
    public static final int STATE_ENTRIES_LOADED = 3;
    public static final int STATE_ERROR_GET_FAILD = 4;
    public static final int STATE_USER_CANCELED = 5;

    /**
     * Codes 1-4 track a loading run, and 5-7 report security data and the sort choice.
     */
    public static final int MESSAGE_CODE_START_GET_ENTRIES = 1;
    public static final int MESSAGE_CODE_START_LOADING_ITEM = 2;
    public static final int MESSAGE_CODE_ENTRIES_ITEM_CHANGED = 3;
    public static final int MESSAGE_CODE_LOADING_TASK_DONE = 4;
    public static final int MESSAGE_CODE_SECURITY_INFO_LOADED = 5;
    public static final int MESSAGE_CODE_COMPARATOR_BY_SECURITY = 6;
    public static final int MESSAGE_CODE_COMPARATOR_BY_SIZE = 7;
    
    public int getState();
    public void onDestroy();
    public void addWatcher(Handler handler, int entriesChangeWithWhat);
    public void setEntriesInvalid();
    public void userCancel();
    /**
     * Each Pair method returns a raw Pair, so callers must cast both parts.
     */
    public Pair getAllInstallApplicationCountSize();
    public Pair getAllInternalAppCountSize();
    public Pair getAllExternalAppCountSize();
    public ArrayList getInstalledInternalApplicationI();
    public Pair getAllInternalCanMoveAppCountSize();
    public List getWriteList();
    /**
     * Pairs with addWatcher, which registers a Handler that this removes.
     */
    public void removeWatcher(Handler handler);
}
