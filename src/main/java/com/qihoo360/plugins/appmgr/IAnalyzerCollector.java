/*
 * Contract for a plugin module that analyzes installed apps and APK files and reports its progress
 * to watcher Handlers.
 */
package com.qihoo360.plugins.appmgr;

import android.os.Handler;

import com.qihoo360.framework.IPluginModule;

import java.util.ArrayList;

public interface IAnalyzerCollector extends IPluginModule{
    /**
     * Codes 1-3 belong to the app-info pass and 11-14 to the APK-file pass, so the two groups
     * never overlap.
     */
    public static final int MESSAGE_CODE_ANALYZE_APP_INFO_STARTED = 1;
    public static final int MESSAGE_CODE_ANALYZE_APP_INFO_DONE = 2;
    public static final int MESSAGE_CODE_MOVEABLE_APP_FOUND = 3;
    public static final int MESSAGE_CODE_ANALYZE_APK_FILE_STARTED = 11;
    public static final int MESSAGE_CODE_ANALYZE_APK_FILE_DONE = 12;
    public static final int MESSAGE_CODE_ANALYZE_DUPLICATE_APK_FOUND = 13;
    public static final int MESSAGE_CODE_ANALYZE_BROKEN_APK_FOUND = 14;
    public void analyzeApkFile();
    public ArrayList getBrokenEntries();
    /**
     * Each watcher registers a Handler together with its own what value.
     */
    public void addWatcher(Handler handler, int entriesChangeWithWhat);
    public void userCancel();
}
