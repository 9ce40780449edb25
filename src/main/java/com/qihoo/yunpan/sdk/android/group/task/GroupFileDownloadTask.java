/*
 * Downloads one group-shared file to a local path as blocks fetched in parallel, and can resume an
 * interrupted download. run() fetches the file's download info, then either resumes from a
 * serialized cache of the remaining block list (when the cached fhash matches and the local file
 * exists) or recreates the local file and fetches fresh block metadata. Each block goes to a
 * DownloadBlockTask on a thread pool while run() waits on the controlRun monitor. messageCallback
 * takes each block result, shrinks the remaining list, rewrites the cache and reports progress
 * through the Handler. Completion or a block error clears isRun, shuts the pool and wakes run() so
 * it returns.
 */
package com.qihoo.yunpan.sdk.android.group.task;

import android.os.Handler;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.action.DownloadGetMeta;
import com.qihoo.yunpan.sdk.android.http.group.action.GroupSyncGetDownloadInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDownloadFile;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDownloadFileInfo;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupFileDownloadCacheInfo;
import com.qihoo.yunpan.sdk.android.http.model.BlockInfo;
import com.qihoo.yunpan.sdk.android.http.model.DownloadGetMetaInfo;
import com.qihoo.yunpan.sdk.android.model.IYunpanMessage;
import com.qihoo.yunpan.sdk.android.model.YunpanSDKMessage;
import com.qihoo.yunpan.sdk.android.task.DownloadBlockTask;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.MD5Util;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.SerializeUtil;
import com.qihoo.yunpan.sdk.android.util.ThreadUtil;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 分享文件下载线程 
 * 调用时把该接口加入线程池 
 *
 */
public final class GroupFileDownloadTask implements Runnable{
	String localFileName = "";
	private String gcid = "";
	private String gid = "";
	String remoteFileName = "";
	String requestCode = ""; 
	Handler download_handler = null;//返回消息句柄
	/**
	 * Created lazily by initThreadPool and set back to null whenever isRun turns false, so each
	 * run after a stop gets a new pool.
	 */
	private ExecutorService downloadDataService = null; 
	private int downloadThreadNum = 1;    
	/**
	 * Read by the run thread, pool threads through messageCallback and outside callers;
	 * setIsRun(false) is the path that stops the pool and every block task.
	 */
	private AtomicBoolean isRun = new AtomicBoolean(true);
    private AtomicBoolean controlRun = new AtomicBoolean(true);//阻塞控制
	/**
	 * An increase in progress must exceed this many points before another transfer message is
	 * sent; setProgressStep stores one less than the value it is given.
	 */
	int progressStep = 4;
	/**
	 * Holds 0 to 90 points, from the bytes of finished blocks.
	 */
	int downloadData_progress = 0;
	/**
	 * Holds the last reported percentage; it is compared against the next candidate value to
	 * throttle messages.
	 */
	int total_progress = 0;
	/**
	 * Grows by 2 on each sendTaskReqAction, giving 4 after the two request steps in run().
	 */
	int req_progress = 0;
    /**
     * Holds the bytes of blocks not yet finished; each finished block subtracts its bsize, and a
     * value of zero or less completes the download.
     */
    long down_left_size = 0;
	long down_total_size = 0;
	private int threadPriority = 1;//默认为1
	/**
	 * Maps bhash to the DownloadBlockTask submitted for it until that block finishes; a second
	 * block with the same bhash replaces the earlier entry.
	 */
	Hashtable downTaskList = null;
	private String downloadInfoFile = "";
	/**
	 * 初始化
	 * @param localFileName 保存到本地的全路径文件名
	 * @param gcid 群组标识
	 * @param gid 群组标识
	 * @param remoteFileName 云盘上要下载的文件名
	 * @param download_handler 顺序取消息类
	 */
	public GroupFileDownloadTask(String localFileName, String gcid, String gid, String remoteFileName, Handler download_handler){
		this.localFileName = localFileName;
		this.gcid = gcid;
		this.gid = gid;
		this.remoteFileName = remoteFileName;
		this.download_handler = download_handler;
		// The cache path is fixed here, so it uses requestCode as it stands at construction; a
		// later setRequestCode does not change which cache file is read or deleted.
		this.downloadInfoFile = YunpanSDKConstants.getAppFilesDirPath()+getDownloadCacheName()+".gbin";
	}

	/**
	 * 获取顺序消息百分比设置
	 * @return the progressStep 
	 */
	public int getProgressStep() {
		return progressStep;
	}

	/**
	 * 设置顺序消息百分比
	 * @param progressStep the 百分比 to set
	 */
	public void setProgressStep(int progressStep) {
		// Clamps the value to 0..19 and subtracts one inside the range: 5 gives 4, 1 gives 0, 25
		// gives 19.
		if(progressStep < 0){
			this.progressStep = 0;
		} else if(progressStep > 19){
			this.progressStep = 19;
		} else {
			this.progressStep = Math.max(progressStep - 1, 0);
		}
	}
	
	/**
	 * @return the localFileName
	 */
	public String getLocalFileName() {
		return localFileName;
	}

	/**
	 * @return the remoteFileName
	 */
	public String getRemoteFileName() {
		return remoteFileName;
	}

	/**
	 * @return the requestCode
	 */
	public String getRequestCode() {
		return requestCode;
	}
	/**
	 * @param requestCode the requestCode to set
	 */
	public void setRequestCode(String requestCode) {
		if(requestCode!= null) this.requestCode = requestCode;
	}

	/**
	 * 获取线程优先级
	 * @return the threadPriority
	 */
	public int getThreadPriority() {
		return threadPriority;
	}
 
	/**
	 * 设置线程优先级
	 * @param threadPriority the threadPriority to set
	 */
	public void setThreadPriority(int threadPriority) {
		this.threadPriority = threadPriority;
	}

	/**
	 * 主线程堵塞
	 */
	private void controlRunWait(){
		// Called only from run() after blocks are submitted; it returns once completeDownload or
		// the -1 callback clears isRun and notifies. An interrupt also ends the wait, and run()
		// then returns.
		synchronized (controlRun) {
			try {
				// The wait is repeated until the task has stopped running.
				while(getIsRun()){
					controlRun.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 控制线程唤醒
	 */
	final void controlRunNotify(){
		synchronized (controlRun) {
			try {
				// Wakes the single waiter, the run thread parked in controlRunWait; the caller
				// must clear isRun first, or the while loop waits again.
				controlRun.notify();//允许处理后面的请求
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 完成任务
	 */
	final void completeDownload(){
		// Reached from the callback when the last block finishes, or from run() for a file of size
		// zero or less. The completion message is sent with a 30 ms delay, and the cache file is
		// deleted so a later run starts from scratch.
		total_progress = 100;
		TransferStatus status = new TransferStatus();
		status.progress = total_progress;//设置进度 
		status.actionType = TransferStatus.ActionType.DOWNLOAD_COMPLETE;
		status.localFileName = localFileName;
		status.remoteFileName = remoteFileName;
		status.requestCode = requestCode;
		Message message = new Message();
		message.what = 0;
		message.obj = status;
		sendTotalMessage(message, true);//发送消息
		(new File(downloadInfoFile)).delete();
		//结束线程
		setIsRun(false);
		controlRunNotify();//允许处理后面的请求
	}
	
	private boolean checkData = false;//设置是否检查文件数据
	/**
	 * @return the checkData
	 */
	public boolean isCheckData() {
		return checkData;
	}
 
	/**
	 * @param checkData the checkData to set
	 */
	public void setCheckData(boolean checkData) {
		this.checkData = checkData;
	}

	/**
	 * @return the downloadThreadNum
	 */
	public int getDownloadThreadNum() {
		return downloadThreadNum;
	}

	/**
	 * @param downloadThreadNum the downloadThreadNum to set
	 */
	public void setDownloadThreadNum(int downloadThreadNum) {
		// Clamps the pool size to the configured THREAD_MIN..THREAD_MAX bounds.
		if(downloadThreadNum < YunpanSDKConfig.THREAD_MIN){
			this.downloadThreadNum = YunpanSDKConfig.THREAD_MIN;
		}else if(downloadThreadNum >YunpanSDKConfig.THREAD_MAX){
			this.downloadThreadNum = YunpanSDKConfig.THREAD_MAX;
		}else{
			this.downloadThreadNum = downloadThreadNum;
		}
	}

	/**
	 * @return the isRun
	 */
	public boolean getIsRun() {
		return isRun.get();
	}

	/**
	 * @param isRun the isRun to set
	 */
	public void setIsRun(boolean isRun) {//终止操作在该函数中操作
        // The lock on isRun keeps concurrent stops, such as from a block error and from
        // completion, from shutting the pool and clearing the task list at the same time; setting
        // true only stores the flag.
        synchronized (this.isRun) { 
        	try{
	    		this.isRun.set(isRun);
	    		if(!getIsRun()){
	    			//停止子线程
	    			if(downloadDataService != null){
	    				// shutdownNow attempts to interrupt running block threads and drops queued
	    				// ones; nulling the field makes initThreadPool build a new pool next time.
	    				downloadDataService.shutdownNow();
						downloadDataService=null;
	    			}
	    			//停止文件下载线程
	    			stopDownTask();
	    		}
    		}catch(OutOfMemoryError e){
    			e.printStackTrace();
    		}catch(Exception e){
    			e.printStackTrace();
    		} 
		}
	}

	/**
	 * 停止下载线程
	 */
	private void stopDownTask(){
		if(downTaskList == null || downTaskList.entrySet() == null || downTaskList.entrySet().iterator() == null){
			return;
		}
    	// Each listed block task gets its own stop flag cleared, then the map is emptied so a
    	// later run starts with no stale entries.
    	Iterator iter = downTaskList.entrySet().iterator();
    	if(iter != null){
        	while(iter.hasNext()){
        		Map.Entry entry = (Map.Entry)iter.next();
	    		if(entry!= null && entry.getValue() != null){
	    			DownloadBlockTask downloadBlockTask = (DownloadBlockTask) entry.getValue();
	    			if(downloadBlockTask != null){
	    				downloadBlockTask.setIsRun(false);
	    			}
	    		}
        	}
        	downTaskList.clear();
    	}
	}
	
	/**
	 * 获取下载缓存名 
	 * @return
	 */
	private String getDownloadCacheName(){
		// Hashes the concatenation of local name, gid, remote name and requestCode, so tasks that
		// agree on all four share one cache file.
		return MD5Util.getMD5code(localFileName + gid + remoteFileName + requestCode);
	}
	
	/**
	 * 初始化变量
	 */
	private void initValues(){
		// Resets per-run state so the first sendTaskReqAction reports 2; the task map is kept and
		// reused, not replaced.
		if(downTaskList == null) 
			downTaskList = new Hashtable();
		downloadInfo = null;
		downloadMetaInfo = null;
		cacheInfo = new GroupFileDownloadCacheInfo();
		downloadData_progress = 0;
		total_progress = 0;
		req_progress = 0;
		down_left_size = 0;
		down_total_size = 0;
		initThreadPool();
		setIsRun(true);
	}

	/**
	 * 初始化线程池对象
	 * @return
	 */
	private boolean initThreadPool(){
		boolean result = false;
		try{
			// Builds a pool only when none exists. If building fails, the field stays null, run()
			// submits no block and returns without waiting.
			if(downloadDataService == null){
				ThreadUtil threadUtil = new ThreadUtil();
	    		downloadDataService = threadUtil.getThreadPool(downloadThreadNum,threadPriority); 
			}
				result = true;
	    }catch(OutOfMemoryError e){
		} catch (Exception e) {
		}  
		return result;
	}

    private GroupFileDownloadCacheInfo cacheInfo = new GroupFileDownloadCacheInfo();
	public GroupDownloadFileInfo downloadInfo = null;//获取得到的下载信息
    public DownloadGetMetaInfo downloadMetaInfo = null;//获取得到的文件meta数据

    /**
     * 合并kv对中差异kv对
     * @param downloadMetaInfo
     * @param downloadFile
     * @return
     */
	private DownloadGetMetaInfo flushMetaInfo(DownloadGetMetaInfo downloadMetaInfo,GroupDownloadFile downloadFile){
		// Refreshes a resumed block list: the server's current block list is fetched, and for each
		// cached block the dt value is taken from the server block with the same bhash. The cached
		// list, which holds only unfinished blocks, keeps its entries and order.
		DownloadGetMetaInfo result = downloadMetaInfo;
		Hashtable mkv = new Hashtable();//最新的meta的K，V对
		if(result != null && result.data != null && result.data.block_info != null && !result.data.block_info.isEmpty() && downloadFile != null){
			do{
				// The request uses the downloadInfo field's file; the downloadFile argument only
				// decides whether a request is made.
				DownloadGetMetaInfo responseInfo = new DownloadGetMeta().doDownloadGetMeta(downloadInfo.downloadFile);

				// On a failed or empty response, that response (possibly null) replaces the cached
				// list, and run() then reports the error using its errno or "41".
				if(responseInfo == null || responseInfo.errno == null || !responseInfo.errno.equals("0") || responseInfo.data == null || responseInfo.data.block_info == null || responseInfo.data.block_info.isEmpty()){
					result = responseInfo;
					break;
				}
				
				result.errno = responseInfo.errno; 
				result.errmsg = responseInfo.errmsg;
				
				//获取最新的meta的K，V对
				int mv_count =  responseInfo.data.block_info.size();
				for(int i=0; i<mv_count;i++){
					BlockInfo blkInfo = (BlockInfo) responseInfo.data.block_info.get(i);
					if(blkInfo == null || blkInfo.bidx == null || blkInfo.bidx.equals("") || blkInfo.bhash == null || blkInfo.bhash.equals("") || blkInfo.dt == null || blkInfo.dt.equals("")){
						continue;
					}
					// Server blocks without bidx, bhash or dt are left out of the map and so never
					// update a cached block.
					mkv.put(blkInfo.bhash, blkInfo);
				}

				int object_count = result.data.block_info.size();
				for(int j=0;j<object_count;j++){
					BlockInfo oldBlockInfo = (BlockInfo) result.data.block_info.get(j);
					if(oldBlockInfo == null || oldBlockInfo.bidx == null || oldBlockInfo.bidx.equals("") || oldBlockInfo.bhash == null || oldBlockInfo.bhash.equals("")){
						continue;
					}
					BlockInfo newBlockInfo = (BlockInfo) mkv.get(oldBlockInfo.bhash);
					if(newBlockInfo == null || newBlockInfo.bidx == null|| newBlockInfo.bidx.equals("") || newBlockInfo.bhash == null  || newBlockInfo.bhash.equals("") || newBlockInfo.dt == null || newBlockInfo.dt.equals("")){
						continue;
					}
					// dt is copied only when bidx also matches: cached bidx "3" with bhash H takes
					// the new dt when the server lists H at bidx "3", but not when it lists H at
					// "4".
					if(!oldBlockInfo.bidx.equals(newBlockInfo.bidx) || !oldBlockInfo.bhash.equals(newBlockInfo.bhash))
						continue; 
					oldBlockInfo.dt = newBlockInfo.dt;
					result.data.block_info.set(j, oldBlockInfo);//更新数据
				}
			} while(false);
		}
		return result;
	}
	
	//获取远程文件meta数据的文件大小
	private long getDownMetaSize(DownloadGetMetaInfo downloadMetaInfo){
		// Sums bsize over non-null blocks; for a cached list this is the size still to fetch, not
		// the file size.
		long size = 0;
		if(downloadMetaInfo != null && downloadMetaInfo.data != null && downloadMetaInfo.data.block_info != null && !downloadMetaInfo.data.block_info.isEmpty()){
			int count = downloadMetaInfo.data.block_info.size();
			for(int i=0;i<count;i++){
				BlockInfo blkInfo = (BlockInfo) downloadMetaInfo.data.block_info.get(i);
				if(blkInfo != null)
					size = size + blkInfo.bsize;
			}
		}
		return size;
	}
	
	/**
	 * Drops a finished block from the metadata list so the next cache write records only what is
	 * left; both bidx and bhash must match.
	 */
	final boolean flushMetaObject(BlockInfo object){
		boolean result = false;
		do{
			if(object == null || downloadMetaInfo == null || downloadMetaInfo.data == null || downloadMetaInfo.data.block_info == null){
				break;
			}
			
			int count = downloadMetaInfo.data.block_info.size();
			for(int i=0;i<count;i++){
				BlockInfo blkInfo = (BlockInfo) downloadMetaInfo.data.block_info.get(i);
				if(blkInfo == null || blkInfo.bidx == null || object.bidx == null || !blkInfo.bidx.equals(object.bidx) || blkInfo.bhash == null || object.bhash == null || !blkInfo.bhash.equals(object.bhash)){
					continue;
				}
				
				// Only the first match is removed, and the loop stops at once, so the shifted
				// indices after remove are never read.
				downloadMetaInfo.data.block_info.remove(i);
				result = true; 
				break;
			} 
		}while(false);
		return result;
	}
	
	/**
	 * Writes the current download info and remaining block list to the cache file; returns
	 * SerializeUtil's result, or false after logging an exception.
	 */
	final boolean flushCacheData(){
		boolean result = false ;
		try{
	    	if(cacheInfo == null ){
	    		// cacheInfo can be null here after run() loads a cache file that gives no object.
	    		cacheInfo = new GroupFileDownloadCacheInfo();
	    	}
	    	cacheInfo.downloadInfo = downloadInfo;
	    	cacheInfo.downloadMetaInfo = downloadMetaInfo;
	    	result = SerializeUtil.SerializeToFile(cacheInfo, downloadInfoFile);
		}catch(Exception e){
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		}
    	return result;
	}

	/**
	 * 文件下载线程开始
	 */
	@Override
	public void run() {
		try{
			
			do{
				initValues();
				GroupSyncGetDownloadInfo syncGetDownloadInfo = new GroupSyncGetDownloadInfo();
				// The do/while(false) lets each failure send one exception message and break out
				// to the end of run().
				downloadInfo = syncGetDownloadInfo.getGroupDownloadFileInfo(gcid, gid, remoteFileName);
				sendTaskReqAction();
				
				// A stop requested before this point also lands here, reported with errno "41"
				// when the response itself carries no error code.
				if(downloadInfo == null || downloadInfo.errno == null || !downloadInfo.errno.equals("0") || !getIsRun()){
					TransferStatus status = new TransferStatus();
		    		status.localFileName = localFileName;
		    		status.remoteFileName = remoteFileName;
		    		status.requestCode = requestCode;
					//如果获得文件下载地址失败，则不再进行下面的操作
					if(downloadInfo != null && downloadInfo.errno != null && !downloadInfo.errno.equals("0")){
						status.errno = downloadInfo.errno;
					}else{
						status.errno = "41";
					}
					TransferStatus.sendExceptionMessage(download_handler, status);
					break;
				}
				if(downloadInfo.downloadFile == null || downloadInfo.downloadFile.fhash == null){
					TransferStatus status = new TransferStatus();
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
		    		status.requestCode = requestCode;
					status.errno = "31";
					TransferStatus.sendExceptionMessage(download_handler, status);
					break;
				}
				File file = new File(localFileName);
				long downTotal = downloadInfo.downloadFile.fsize;
				down_total_size = downTotal;
				down_left_size = down_total_size;
				// If the loaded cache lacks download info or fhash, downloadMetaInfo stays null
				// from initValues and the file is downloaded from the start.
				cacheInfo = (GroupFileDownloadCacheInfo)SerializeUtil.FileToObject(downloadInfoFile);
				if(cacheInfo != null && cacheInfo.downloadInfo != null && cacheInfo.downloadInfo.downloadFile != null && cacheInfo.downloadInfo.downloadFile.fhash != null){
					//缓存与当前文件一致时续传，否则重新下载
					if(cacheInfo.downloadInfo.downloadFile.fhash.equals(downloadInfo.downloadFile.fhash) && cacheInfo.downloadMetaInfo != null){
						// Resuming needs the partly written local file; without it the cached
						// block list is useless and is dropped.
						if(file.exists() ){
							downloadMetaInfo = cacheInfo.downloadMetaInfo;
							downloadMetaInfo = flushMetaInfo(downloadMetaInfo, downloadInfo.downloadFile);
						}else{
							downloadMetaInfo = null;
						}
					}else{
						downloadMetaInfo = null;
					}
				}
				
				if(downloadMetaInfo == null){
					try{
						// A fresh download starts from an empty file: an old one is deleted, or
						// missing parent directories are created first.
						if(file.exists()){
							file.delete();
				        }else{
				        	if(!file.getParentFile().exists()){
				        		file.getParentFile().mkdirs();
				        	}
				        }
						file.createNewFile();
			        }catch(Exception e){
			        	SDKLogUtil.writeLog(e);
			        	e.printStackTrace(); 
			        	TransferStatus status = new TransferStatus();
						status.localFileName = localFileName;
						status.remoteFileName = remoteFileName;
			    		status.requestCode = requestCode;
						status.errno = "41";
						TransferStatus.sendExceptionMessage(download_handler, status);
			        	return;
		        	}
					
					// A file of size zero or less is complete once the empty file exists, with no
					// metadata request.
					if(downTotal <= 0){
						completeDownload();
						return;
					}
					
					downloadMetaInfo = new DownloadGetMeta().doDownloadGetMeta(downloadInfo.downloadFile);
				}
				// Second request step, bringing req_progress to 4 before any block data counts.
				sendTaskReqAction();
				
				if(downloadMetaInfo == null || downloadMetaInfo.errno == null || !downloadMetaInfo.errno.equals("0") || downloadMetaInfo.data == null || downloadMetaInfo.data.block_info == null || downloadMetaInfo.data.block_info.isEmpty() || !getIsRun()){
					TransferStatus status = new TransferStatus();
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
		    		status.requestCode = requestCode;
					if(downloadMetaInfo != null && downloadMetaInfo.errno != null && !downloadMetaInfo.errno.equals("0")){
						status.errno = downloadMetaInfo.errno;
					}else{
						status.errno = "41";
					}
					TransferStatus.sendExceptionMessage(download_handler, status);
					break;
				}
				
	        	//下载文件内容
				boolean isSendTask = false;
				// Writes the cache before any block starts, so a download stopped from here on can
				// resume.
				flushCacheData();
				
				// On resume this is smaller than down_total_size: with 1000 bytes total and 400
				// left, the first finished block already yields at least 54 data points.
				down_left_size = getDownMetaSize(downloadMetaInfo);
				int block_count = downloadMetaInfo.data.block_info.size();
				
				for(int i=0;i<block_count;i++){
					BlockInfo blockInfo = (BlockInfo) downloadMetaInfo.data.block_info.get(i);
					if(blockInfo != null){
						//下载文件块
						DownloadBlockTask downloadBlockTask = new DownloadBlockTask(remoteFileName, localFileName, YunpanSDKConstants.getDownloadUrl(downloadInfo.downloadFile), blockInfo, null);
						downloadBlockTask.setMessageCallback(messageCallback);
						downloadBlockTask.setCheckData(checkData);
						if(downloadDataService != null){
							// Checked before each submit so a stop during the loop leaves later
							// blocks unsubmitted.
							if(!getIsRun()){
								break;
							}
							// The entry is added before execute so the callback's remove for a
							// fast block finds it.
							downTaskList.put(blockInfo.bhash, downloadBlockTask); 
							downloadDataService.execute(downloadBlockTask);
							isSendTask = true;
						}
						
					}
				} 
	        	
				// With nothing submitted, run() returns instead of waiting for a notify that would
				// never come.
				if(isSendTask){
					controlRunWait();//阻塞主线程
				}
				
			}while(false);
		} catch(OutOfMemoryError e){
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			TransferStatus status = new TransferStatus();
			status.localFileName = localFileName;
			status.remoteFileName = remoteFileName;
    		status.requestCode = requestCode;
			// Any error thrown from run(), including running out of memory, is reported with errno
			// "70".
			status.errno = "70";
			TransferStatus.sendExceptionMessage(download_handler, status);
		}catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			TransferStatus status = new TransferStatus();
			status.localFileName = localFileName;
			status.remoteFileName = remoteFileName;
    		status.requestCode = requestCode;
			status.errno = "70";
			TransferStatus.sendExceptionMessage(download_handler, status);
		}
	}

	/**
	 * 获取结果数据
	 */
	private IYunpanMessage messageCallback = new IYunpanMessage() {
		
		@Override
		public synchronized void onNewMessage(YunpanSDKMessage message) {
			if(message == null){
				return;
			}
			switch(message.what){
			case 0:{
				BlockInfo blockInfo = (BlockInfo) message.message;
				if(blockInfo != null){
					// Case 0 means one block finished, and its BlockInfo is the payload.
					down_left_size = down_left_size - blockInfo.bsize;
					flushMetaObject(blockInfo);
					flushCacheData();
					if(downTaskList != null){
						downTaskList.remove(blockInfo.bhash);
					}
					if(down_left_size <= 0){
						completeDownload();
					}else { 
						//计算下载进度
						if(down_total_size > 0){
							// Scales finished bytes to 0..90: total 1000 and left 400 give (600 /
							// 1000) * 90 = 54.
							downloadData_progress = (int)((double)(down_total_size - down_left_size) / down_total_size * 90);
						} else {
							downloadData_progress = 90;
						}
					
					// With req_progress 4, data 54, last report 4 and step 4: 58 > 8, so 58 is
					// sent; the value is capped at 99 so that only completeDownload reports 100.
					if(req_progress + downloadData_progress > total_progress + progressStep){
						 total_progress = req_progress + downloadData_progress;
						 if(total_progress > 99){
							total_progress = 99;
						}
						
						TransferStatus status = new TransferStatus();
						status.progress = total_progress;//设置进度
						status.actionType = TransferStatus.ActionType.DOWNLOAD_TRANSFER_DATA;
						status.localFileName = localFileName;
						status.remoteFileName = remoteFileName;
						status.requestCode = requestCode;
						 
						Message msg = new Message();
						msg.what = 0;
						msg.obj = status;
						sendTotalMessage(msg, false);//发送消息
					}
					 
					}
				}
				break;
			}
			case -1:{
				// Case -1 is a block failure: all work stops first, the block's status is filled
				// with this file's names and forwarded, then run() is released.
				setIsRun(false);
				TransferStatus status =(TransferStatus) message.message;
				if(status != null){
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
					status.requestCode = requestCode;
					TransferStatus.sendExceptionMessage(download_handler, status);
				}
				controlRunNotify();
				break;
			}
			
			}
		}
	};

	/**
	 * 统一消息发送接口
	 * @param message
	 * @return
	 */
	final boolean sendTotalMessage(Message message, boolean finish){
		// Returns false without sending when there is no handler or message; finishing messages
		// are delayed by 30 ms, others are sent at once.
		boolean result = false; 
		if(download_handler != null && message != null){
			if(finish)
				download_handler.sendMessageDelayed(message, 30);//发送消息 
			else
				download_handler.sendMessage(message);//发送消息
			result = true;
		}
		return result;
	}
	
	/**
	 * 下载请求计数，
	 * @return
	 */
	private boolean sendTaskReqAction(){
		// Adds 2 points to both the request share and the reported total for each request step,
		// then sends a processing message.
		total_progress = total_progress + 2;
		req_progress = req_progress + 2;
		
		TransferStatus status = new TransferStatus();
		status.progress = total_progress;//设置进度 
		status.actionType = TransferStatus.ActionType.DOWNLOAD_PROCESSING;
		status.localFileName = localFileName;
		status.remoteFileName = remoteFileName;
		status.requestCode = requestCode;

		Message message = new Message();
		message.what = 0;
		message.obj = status;
		return sendTotalMessage(message, false);//发送消息
	}
}
