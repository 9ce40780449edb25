/*
 * Contract for queuing download and install tasks by name, local file name, dialog message and id,
 * removing a task by URL, and querying state by name.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

public interface IDownloadAndInstallService {
    /**
     * Deprecated overload without fileSize and showDialog; new callers use the longer addTask.
     */
    @Deprecated
    public void addTask(Context context, String name, String localFileName,
            String dialogMsg, final long id);

    public void addTask(Context context, String name, String localFileName,
            String dialogMsg, final long id, final int fileSize,
            final int showDialog);

    public void removeTask(Context context, String url, String dialogMsg) ;

    public void getState(Context context, String name);
    /**
     * A field in an interface is implicitly final, so this name cannot be reassigned.
     */
    public static String CLIENT_NAME_RECOMMEND = "client_name_recommend";
}
