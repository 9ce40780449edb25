/*
 * Background APK scanner. init supplies a ScanApkCallBack, which receives entries, the cached-load
 * signal, start and done. A separate BrokenApkCallBack is told the file name of each broken APK.
 */
package com.qihoo360.plugins.appmgr;

import com.qihoo360.framework.IPluginModule;

public interface IScanApkThread extends IPluginModule{

    public interface BrokenApkCallBack{
        public void onBrokenApkFound(String fileName);
    }
    public interface ScanApkCallBack {
        public boolean userCanceled();
        public void onEntryAdded(IApkFileEntry item);
        public void onCachedEntriesLoaded();
        public void onTaskStarted();
        public void onTaskDone(int reson);
    }
    public void start();
    public void init(ScanApkCallBack callback);
    public void setBrokenApkCallBack(BrokenApkCallBack _brokenApkCallBack);
}
