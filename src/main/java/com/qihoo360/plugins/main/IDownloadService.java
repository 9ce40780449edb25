/*
 * Starts a download of a URL into a local path, reporting to an IDownloadClient, and pauses
 * downloads by IBinder token and int type.
 */
package com.qihoo360.plugins.main;

import android.os.IBinder;

import com.qihoo360.mobilesafe.lib.downloadservice.IDownloadClient;

public interface IDownloadService {


 @Deprecated
 int downloadFileEx(IBinder token,String downloadUrl, String toSave,
         long partSize, IDownloadClient downClient);
 
	/**
	 * 下载优先级, 0为初级，1为最高级，2为正常下载
	 */
	 int downloadFileEx(IBinder token,String downloadUrl, String toSave,
            long partSize, IDownloadClient downClient, int showDownloadToast, int priority);

	public void pauseDownloading(IBinder token, int type);
    
}
