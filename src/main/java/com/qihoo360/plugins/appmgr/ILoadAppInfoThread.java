/*
 * Background loader of application entries. init hands it a LoadEntryCallBack and start runs it;
 * each entry arrives through onEntryAdded, and onTaskDone receives one of the RETURN_CODE values.
 */
package com.qihoo360.plugins.appmgr;

import com.qihoo360.framework.IPluginModule;

public interface ILoadAppInfoThread extends IPluginModule{
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_USER_CANCELED = 1;
    public static final int RETURN_CODE_ERROR = 2;
    public interface LoadEntryCallBack {
        public boolean userCanceled();
        public void onEntryAdded(IApplicationEntry item);
        public void onTaskStarted();
        public void onTaskDone(int reson);
    }
    public void start();
    public void init(LoadEntryCallBack callback );
}
