/*
 * Uploads one local file to a remote path on the calling thread through a fixed chain of server
 * calls, and reports progress, completion and errors to a Handler as TransferStatus objects. run
 * first builds block info for the file and asks for an upload address. It then either finishes at
 * once (auto-commit or a found file) or requests the block list, queues each block the server
 * lacks on a thread pool and, if any was queued, waits on controlRun. Each finished block reports
 * through uploadYunpanMessage, which counts down upload_left_size; at zero an AddFileV2Thread
 * commits the upload and releases the waiting run. Progress is a sum of up to 35 for hashing, up
 * to 55 for block data and 2 per server request, held at 99 or less by the hash and data updates
 * until completion sends 100.
 */
package com.qihoo.yunpan.sdk.android.task;

import android.os.Handler;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.action.SyncAddFile;
import com.qihoo.yunpan.sdk.android.http.action.SyncGetAddr;
import com.qihoo.yunpan.sdk.android.http.action.UploadCommit;
import com.qihoo.yunpan.sdk.android.http.action.UploadRequest;
import com.qihoo.yunpan.sdk.android.http.model.SyncAddFileInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetAddrInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadBlock;
import com.qihoo.yunpan.sdk.android.http.model.UploadCommitInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadRequestInfo;
import com.qihoo.yunpan.sdk.android.http.model.YunFile;
import com.qihoo.yunpan.sdk.android.model.IYunpanMessage;
import com.qihoo.yunpan.sdk.android.model.RequestUploadInfo;
import com.qihoo.yunpan.sdk.android.model.YunpanSDKMessage;
import com.qihoo.yunpan.sdk.android.task.TransferStatus.ActionType;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.ThreadUtil;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Use one instance per file. run can only be repeated after setIsRun(true), because run returns at
 * once while isRun is false; initValues then resets every counter and result field.
 */
public final class UploadTask implements Runnable {
	String localFileName = "";
	String remoteFileName = "";
	String requestCode = "";

	/**
	 * Receives progress and completion as Message what 0 through sendTotalMessage, and errors
	 * through TransferStatus.sendExceptionMessage; when null, sendTotalMessage drops progress
	 * messages.
	 */
	Handler upload_handler = null;
	private ExecutorService uploadDataService = null;
    private int uploadThreadNum = 1;
    int progressStep = 4;
    /**
     * filehash_progress holds the raw hash percentage (0-100), uploadData_progress the data share
     * (0-55), req_progress 2 per server request so far, and total_progress the value the handler
     * last saw.
     */
    int filehash_progress = 0;
    int uploadData_progress = 0;
    int total_progress = 0;
    int req_progress = 0;
    /**
     * Bytes still to send. It starts as the file length, is replaced by the block list sum from
     * the upload request, and is decremented by each block callback under the UploadTask monitor,
     * because block tasks report from pool threads.
     */
    long upload_left_size = 0;
    long upload_total_size = 0;
    /**
     * isRun is the cancel flag checked between steps and by the callbacks. controlRun stays true
     * while run must keep waiting for blocks, and controlRunNotify sets it to false.
     */
    private AtomicBoolean isRun = new AtomicBoolean(true);
    private AtomicBoolean controlRun = new AtomicBoolean(true);
    
    private int threadPriority = 1;
    
    /**
     * Maps block hash to its pending UploadBlockTask so stopUploadTask can cancel queued blocks; a
     * block is removed when its success callback arrives.
     */
    Hashtable uploadTaskList = null;
    /**
     * Passed to SyncGetAddr only when true.
     */
    private boolean isCheckConflict = false;
	public UploadTask(String inlocalFileName, String inremoteFileName, Handler handler){
		localFileName = inlocalFileName;
		remoteFileName = inremoteFileName;
		upload_handler = handler;
	}
	
	public boolean isCheckConflict() {
		return isCheckConflict;
	}
	
	public int getTotal_progress() {
		return total_progress;
	}
	
	public void setCheckConflict(boolean isCheckConflict) {
		this.isCheckConflict = isCheckConflict;
	}
	
	public int getProgressStep() {
		return progressStep;
	}
	
	/**
	 * Values from 1 to 19 are stored as step minus one (4 stores 3). Larger values store 19, and
	 * other values store 0. The result is the minimum gain before another progress message is
	 * sent.
	 */
	public void setProgressStep(int step){
		if(step <= 0){
			progressStep = 0;
		}else if(step > 19){
			progressStep = 19;
		}else{
			progressStep = step-1;
		}
	}
	
	public String getLocalFileName(){
		return localFileName;
	}
	
	public String getRemoteFileName(){
		return remoteFileName;
	}
	
	public String getRequestCode(){
		return requestCode;
	}
	
	public void setRequestCode(String code){
		if(code != null){
			requestCode = code;
		}
	}
	
	public int getThreadPriority(){
        return this.threadPriority;
	}
	
	public void setThreadPriority(int priority){
        this.threadPriority = priority;
	}
	
    /**
     * Loops on the flag so a spurious wakeup cannot release run early. If controlRunNotify already
     * ran, the flag is false and this returns without waiting. An interrupt ends the wait after
     * printing the trace.
     */
    private void controlRunWait(){
		synchronized(controlRun){
			try {
				while(controlRun.get()){
					controlRun.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Clears the flag before notify inside the same monitor, so the signal still holds if run has
	 * not started waiting yet.
	 */
	final void controlRunNotify(){
		synchronized(controlRun){
			try {
				controlRun.set(false);
				controlRun.notify();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public boolean getIsRun(){
		return isRun.get();
	}
	
	/**
	 * Passing false cascades: the hash builder is told to stop, the pool gets shutdownNow and is
	 * dropped so the next initThreadPool builds a new one, and every listed block task is stopped.
	 * Errors thrown while stopping are printed, not rethrown.
	 */
	public void setIsRun(boolean value){
		synchronized(isRun){
			try {
				isRun.set(value);
				
				if(buildRequest != null){
					buildRequest.setIsRun(value);
				}
				if(isRun.get() == false){
					if(uploadDataService != null){
						uploadDataService.shutdownNow();
						uploadDataService = null;
					}
					stopUploadTask();
				}
			}catch( OutOfMemoryError e){
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Stops each pending block task and empties the map while holding the map's lock, so a
	 * Hashtable put from run cannot land mid-iteration.
	 */
	private void stopUploadTask(){
		if(uploadTaskList!= null ){
			if(uploadTaskList.entrySet() != null){
				if(uploadTaskList.entrySet().iterator() != null){
					synchronized(uploadTaskList){
						for(Map.Entry entry : (Set<Map.Entry>) uploadTaskList.entrySet()){
							if(entry != null){
								UploadBlockTask uploadBlockTask = (UploadBlockTask)entry.getValue();
								if(uploadBlockTask != null){
									uploadBlockTask.setIsRun(false);
								}
							}
						}
						uploadTaskList.clear();
					}
				}
			}
		}
	}
	
	public int getUploadThreadNum() {
		return uploadThreadNum;
	}

	/**
	 * Clamped into the YunpanSDKConfig thread bounds. It only takes effect when a pool is next
	 * created, because initThreadPool keeps an existing one.
	 */
	public void setUploadThreadNum(int uploadThreadNum) {
		if(uploadThreadNum < YunpanSDKConfig.THREAD_MIN){
			this.uploadThreadNum = YunpanSDKConfig.THREAD_MIN;
		}else if(uploadThreadNum > YunpanSDKConfig.THREAD_MAX){
			this.uploadThreadNum = YunpanSDKConfig.THREAD_MAX;
		}else{
			this.uploadThreadNum = uploadThreadNum;
		}
	}
	
	/**
	 * Rearms controlRun so a notify from an earlier run cannot skip the wait. It also creates the
	 * pool and, if the task is running and the local file exists, sends a 0% UPLOAD_PROCESSING
	 * message.
	 */
	private void initValues(){
		if(uploadTaskList == null){
			uploadTaskList = new Hashtable();
		}
		controlRun.set(true);
		requestFileInfo = null;
		buildRequest = null;
		getAddr = null;
		requestInfo = null;
		addfile = null;
		commitInfo = null;
		
		filehash_progress = 0;
		uploadData_progress = 0;
		total_progress = 0;
		req_progress = 0;
		upload_left_size = 0;
		upload_total_size = 0;
		initThreadPool();
		if(getIsRun() == true && localFileName != null){
			File file = new File(localFileName);
	        if(file.exists()){
	        	TransferStatus status = new TransferStatus();
				status.progress = total_progress;
				status.actionType = ActionType.UPLOAD_PROCESSING;
				status.localFileName = localFileName;
				status.remoteFileName = remoteFileName;
				status.requestCode = requestCode;
				Message msg = new Message();
				msg.what = 0;
				msg.obj = status;
				sendTotalMessage(msg, false);
	        }
		}
	}
	
	/**
	 * Returns false if pool creation throws, but run ignores the result; with uploadDataService
	 * still null, no block tasks get queued.
	 */
	private boolean initThreadPool() {
		boolean result = false;
		try {
			if (uploadDataService == null) {
				uploadDataService = (new ThreadUtil())
						.getThreadPool(uploadThreadNum, threadPriority);
			}
			result = true;
		}catch( OutOfMemoryError e){
			result = false;
		} catch (Exception e) {
            result = false;
		}
		return result;
	}
	
	/**
	 * Maps hash-phase percentages onto 0-35 of the total. Below 100, a report is forwarded only
	 * when it rises and its scaled value beats total_progress plus progressStep. For example, with
	 * progressStep 3 and total 10, a 40% report gives 14, which is sent since 14 > 13. At 100 the
	 * total jumps to 35 and the status is relabelled UPLOAD_PROCESSING.
	 */
	private IYunpanMessage buildFileHashMessage = new IYunpanMessage(){
		public void onNewMessage(YunpanSDKMessage message){
			if(message != null && getIsRun()){
				// The incoming status object is changed and re-sent rather than replaced.
				TransferStatus status = (TransferStatus) message.message;
				if (status == null) {
					return;
				}
				switch(message.what){
				case 0:
					// status info
					if(status.actionType == ActionType.UPLOAD_FILE_HASH){
						if(status.progress < 100){
							if(status.progress > filehash_progress){
								filehash_progress = status.progress;
								int tmp_progress = (int)((filehash_progress)*0.35);
								if(tmp_progress > total_progress + progressStep){
									total_progress = tmp_progress;
									if(total_progress > 99){
										total_progress = 99;
									}
									status.progress = total_progress;
									status.actionType = ActionType.UPLOAD_FILE_HASH;
									status.localFileName = localFileName;
									status.remoteFileName = remoteFileName;
									status.requestCode = requestCode;
									Message msg = new Message();
									msg.what = 0;
									msg.obj = status;
									sendTotalMessage(msg, false);
								}
							}
						}else{
							total_progress = 35;
							if(total_progress > 99){
								total_progress = 99;
							}
							status.progress = total_progress;
							status.actionType = ActionType.UPLOAD_PROCESSING;
							status.localFileName = localFileName;
							status.remoteFileName = remoteFileName;
							status.requestCode = requestCode;
							Message msg = new Message();
							msg.what = 0;
							msg.obj = status;
							sendTotalMessage(msg, false);
						}
					}
					break;
				// A hash error cancels the task, forwards the error with this task's names and
				// request code, and clears controlRun.
				case -1:
					setIsRun(false);
					// error info
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
					status.requestCode = requestCode;
					TransferStatus.sendExceptionMessage(upload_handler, status);
					controlRunNotify();
					break;
				default:
					break;
				}
			}
		}
	};
	
	/**
	 * Handles block results, both from pool threads and from run for blocks the server already
	 * holds. For example, with 1000 total bytes, 400 left and req_progress 4, the data share is 33
	 * and the total 72, which is sent only if it exceeds the last total plus progressStep.
	 */
	private IYunpanMessage uploadYunpanMessage = new IYunpanMessage(){
		public void onNewMessage(YunpanSDKMessage message){
			if(message != null && getIsRun()){
				switch(message.what){
				case 0:
					UploadBlock blockInfo = (UploadBlock)message.message;
					if(blockInfo == null){
						break;
					}

					long left;
					synchronized(UploadTask.this){
						upload_left_size -= blockInfo.bsize;
						left = upload_left_size;
					}
					
					if(uploadTaskList != null){
						uploadTaskList.remove(blockInfo.bhash);
					}
					
					// after upload data complete
					if(left <= 0){
						uploadData_progress = 55;
						total_progress = 35 + uploadData_progress+req_progress;
						
						// status info
						TransferStatus status = new TransferStatus();
						status.progress = total_progress;
						status.actionType = ActionType.UPLOAD_PROCESSING;
						status.localFileName = localFileName;
						status.remoteFileName = remoteFileName;
						status.requestCode = requestCode;
						Message msg = new Message();
						msg.what = 0;
						msg.obj = status;
						
						sendTotalMessage(msg, false);
						
						// add file
						(new AddFileV2Thread()).start();
					}else{
						
						// status info
						if(upload_total_size > 0){
							uploadData_progress = (int)(((upload_total_size-left)/(double)upload_total_size) * 55);
						}else{
							uploadData_progress = 55;
						}
					
						if(35 + uploadData_progress+req_progress > total_progress + progressStep){
							total_progress = 35 + uploadData_progress+req_progress;
							TransferStatus status = new TransferStatus();
							if(total_progress > 99){
								total_progress = 99;
							}
							status.progress = total_progress;
							status.actionType = ActionType.UPLOAD_TRANSFER_DATA;
							status.localFileName = localFileName;
							status.remoteFileName = remoteFileName;
							status.requestCode = requestCode;
							Message msg = new Message();
							msg.what = 0;
							msg.obj = status;
							sendTotalMessage(msg, false);
						}
					}
					break;
				// Any block failure cancels the whole upload, which stops the other block tasks
				// through setIsRun, forwards the status and wakes run.
				case -1:
					setIsRun(false);
					TransferStatus status = (TransferStatus)message.message;
					if(status != null){
					    status.localFileName = localFileName;
					    status.remoteFileName = remoteFileName;
					    status.requestCode = requestCode;
						TransferStatus.sendExceptionMessage(upload_handler, status);
					}
					controlRunNotify();
					break;
				default:
					break;
				}
			}
		}
	};
	
	/**
	 * Public results of each server step, cleared by initValues at the start of each run.
	 */
	private RequestUploadInfo requestFileInfo = null;
	private BuildRequestUploadAction buildRequest = null;
	public SyncGetAddrInfo getAddr = null;
	public UploadRequestInfo requestInfo = null;
	public SyncAddFileInfo addfile = null;
	public UploadCommitInfo commitInfo = null;
	
	@Override
	public void run(){
		if(getIsRun() == false){
			return;
		}
		
		try {
			initValues();
			
			// Builds the local block description, reporting hash progress through
			// buildFileHashMessage. A null result, missing block_info or cancellation ends the
			// run, with error 30 sent only if the task was not cancelled.
			buildRequest = new BuildRequestUploadAction();
			buildRequest.setProgressStep(progressStep);
			buildRequest.setMessageCallback(buildFileHashMessage);
			requestFileInfo = buildRequest.buildRequestUpload(localFileName, null);
			if(requestFileInfo == null || requestFileInfo.block_info == null ||  getIsRun() == false){
				// error info
				if(getIsRun() == true){
					TransferStatus status = new TransferStatus();
					status.errno = "30";
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
					status.requestCode = requestCode;
					TransferStatus.sendExceptionMessage(upload_handler, status);
				}
				return;
			}

			// Both sizes start at the file length; the left size is later replaced by the sum from
			// the upload request.
			File file = new File(localFileName);
			upload_left_size = file.length();
			upload_total_size = upload_left_size;
			
			SyncGetAddr getaddr = new SyncGetAddr();
			if(isCheckConflict == true){
				getaddr.setCheckConflict(isCheckConflict);
			}
			getAddr = getaddr.doSyncGetAddr(localFileName, remoteFileName, requestFileInfo);
			// Counts this request as 2 more progress points whether or not it succeeded.
			sendTaskReqAction();
			if(getAddr == null || getAddr.errno == null || !getAddr.errno.equals("0") || getAddr.data == null){
				if(getIsRun() == true){
					// error info
					TransferStatus status = new TransferStatus();
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
					status.requestCode = requestCode;
					if(getAddr != null && getAddr.errno != null && !getAddr.errno.equals("0")){
						status.errno = getAddr.errno;
					}else{
						status.errno = "51";
					}
					TransferStatus.sendExceptionMessage(upload_handler, status);
				}
				return;
			}
			// Server-side auto-commit with a version and a file node completes the upload without
			// sending any data.
			if(getAddr.data.autoCommit != null && getAddr.data.autoCommit.equals("1")
					&& getAddr.data.ver != null
					&& getAddr.data.file != null){
	            sendTaskComplete(getAddr.data.file);
	    		return;
			}
			
			// When found is 1, the file is added from the returned tk with SyncAddFile and no
			// block data is sent. Failures report the server errno, or 51 when there is none.
			if(getAddr.data.found == 1 && getIsRun()){
				SyncAddFile addFile = new SyncAddFile();
				addfile = addFile.doSyncAddFile(getAddr.data.tk);
				sendTaskReqAction();
				if(addfile == null || addfile.errno == null || !addfile.errno.equals("0") || addfile.data == null || addfile.data.file == null){
					// error info
					TransferStatus status = new TransferStatus();
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
					status.requestCode = requestCode;
					if(addfile != null && addfile.errno != null && !addfile.errno.equals("0")){
						status.errno = addfile.errno;
					}else{
						status.errno = "51";
					}
					TransferStatus.sendExceptionMessage(upload_handler, status);
					return;
				}
				sendTaskComplete(addfile.data.file);
				return;
			}
			UploadRequest uploadRequest = new UploadRequest();
			requestInfo = uploadRequest.doUploadRequest(localFileName, remoteFileName, requestFileInfo, getAddr);
			sendTaskReqAction();
			if(requestInfo == null || requestInfo.errno == null || !requestInfo.errno.equals("0") || requestInfo.data == null || requestInfo.data.block_info == null || getIsRun() == false){
				if(getIsRun() == true){
					// error info
					TransferStatus status = new TransferStatus();
					status.localFileName = localFileName;
					status.remoteFileName = remoteFileName;
					status.requestCode = requestCode;
					if(requestInfo != null 
							&& requestInfo.errno != null 
							&& !requestInfo.errno.equals("0")){
						status.errno = requestInfo.errno;
					}else{
						status.errno = "51";
					}
					TransferStatus.sendExceptionMessage(upload_handler, status);
				}
				return;
			}
			
			// The request's block sum can be smaller than the file size. A zero-size synthetic
			// block then pushes a progress update for the skipped bytes. If the sum is 0, left is
			// already at or below zero and that update starts the commit thread.
			upload_left_size = getRequesUploadSize(requestInfo);
			if(upload_left_size < upload_total_size){
				// status info
				YunpanSDKMessage message = new YunpanSDKMessage();
				message.what = 0;
				UploadBlock doneBlock = new UploadBlock();
				doneBlock.bsize = 0L;
				doneBlock.bhash = "";
				message.message = doneBlock;
				uploadYunpanMessage.onNewMessage(message);
			}
            boolean has_upload_data = false;
			// Blocks with found == 1 count as done at once through the callback. The others become
			// UploadBlockTasks, added to uploadTaskList before execution so a cancel can reach
			// them. Cancelling mid-loop stops further queuing.
			Iterator iterator = requestInfo.data.block_info.iterator();
			while(iterator.hasNext()){
				UploadBlock blockInfo = (UploadBlock)iterator.next();
				if(blockInfo == null){
					continue;
				}
                if(blockInfo.found == 1){
                	if(uploadYunpanMessage != null){
	                	YunpanSDKMessage message = new YunpanSDKMessage();
	    				message.what = 0;
	    				message.message = blockInfo;
	    				// status info
	    				uploadYunpanMessage.onNewMessage(message);
                	}
                }else{
    				UploadBlockTask uploadTask = new UploadBlockTask(localFileName, YunpanSDKConstants.getUploadUrl(getAddr), blockInfo, null);
    				uploadTask.setMessageCallback(uploadYunpanMessage);
    				if(uploadDataService != null){
        				if(getIsRun() == true){
        					has_upload_data = true;
        	    			uploadTaskList.put(blockInfo.bhash, uploadTask);
        	    			uploadDataService.execute(uploadTask);
        				}
        				else{
        					break;
        				}
    				}
                }
			}
			
			// Waits only if something was queued, until the commit thread or an error callback
			// releases it. When every block was found, run returns and the commit thread started
			// by the callback finishes on its own.
			if(has_upload_data){
				controlRunWait();
			}
		}catch( OutOfMemoryError e){
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			TransferStatus status = new TransferStatus();
			status.errno = "40";
			status.localFileName = localFileName;
			status.remoteFileName = remoteFileName;
			status.requestCode = requestCode;
			TransferStatus.sendExceptionMessage(upload_handler, status);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			TransferStatus status = new TransferStatus();
			status.errno = "40";
			status.localFileName = localFileName;
			status.remoteFileName = remoteFileName;
			status.requestCode = requestCode;
			TransferStatus.sendExceptionMessage(upload_handler, status);
		}
	}
	
	/**
	 * Sums bsize over the non-null blocks; null info or an empty list gives 0.
	 */
	private long getRequesUploadSize(UploadRequestInfo info){
		long size = 0;
		if(info != null && info.data != null && info.data.block_info != null && !info.data.block_info.isEmpty()){
			for(int i=0, j=info.data.block_info.size(); i<j; i++){
				UploadBlock block = (UploadBlock) info.data.block_info.get(i);
				size = block == null ? size : size + block.bsize;
			}
		}
		return size;
	}
	
	/**
	 * isForce delays delivery by 30 ms and is used only by sendTaskComplete. Returns false,
	 * sending nothing, when the handler or message is null.
	 */
	final boolean sendTotalMessage(Message message, boolean isForce){
		boolean result = false;
		if(upload_handler != null && message != null){
			if(isForce){
				upload_handler.sendMessageDelayed(message, 30);
			}else{
			    upload_handler.sendMessage(message);
			}
			result = true;
		}else{
			result = false;
		}
		return result;
	}
	
	/**
	 * Does nothing if already cancelled. It cancels the task before sending, so later block
	 * callbacks, which check getIsRun, are ignored, then sends a delayed 100% UPLOAD_COMPLETE
	 * status carrying the file node.
	 */
	final boolean sendTaskComplete(YunFile file){
		boolean result = false;
        if(getIsRun() == false){
			return result;
		}
		// tell user complete
		total_progress = 100;
		// status info
		TransferStatus status = new TransferStatus();
		status.progress = total_progress;
		status.actionType = ActionType.UPLOAD_COMPLETE;
		status.localFileName = localFileName;
		status.remoteFileName = remoteFileName;
		status.requestCode = requestCode;
		status.fileNode = file;
		Message msg = new Message();
		msg.what = 0;
		msg.obj = status;
		setIsRun(false);
		result = sendTotalMessage(msg, true);
		return result;
	}
	
	/**
	 * Each server request adds 2 to both total_progress and req_progress and always sends,
	 * ignoring progressStep and the 99 cap. req_progress keeps those points when data progress
	 * later rebuilds the total from 35.
	 */
	final boolean sendTaskReqAction(){
		boolean result = false;
		total_progress = total_progress+2;
		req_progress = req_progress+2;
		// status info
		TransferStatus status = new TransferStatus();
		status.progress = total_progress;
		status.actionType = ActionType.UPLOAD_PROCESSING;
		status.localFileName = localFileName;
		status.remoteFileName = remoteFileName;
		status.requestCode = requestCode;
		Message msg = new Message();
		msg.what = 0;
		msg.obj = status;
		result = sendTotalMessage(msg, false);
		return result;
	}
	
	/**
	 * Commits the uploaded blocks: auto-commit with a file node completes directly, otherwise a
	 * non-empty tk is turned into the file with SyncAddFile. Every exit, success or error, calls
	 * controlRunNotify so run stops waiting.
	 */
	class AddFileV2Thread extends Thread {   
		public void run(){
			try{
				// Without the address and request results there is nothing to commit, so run is
				// released without sending a status.
				if(getAddr == null || requestInfo == null){
					controlRunNotify();
					return;
				}
				
				commitInfo = (new UploadCommit()).doUploadCommit(getAddr, requestInfo);
				sendTaskReqAction();
				if(commitInfo != null && commitInfo.errno != null && commitInfo.errno.equals("0")
						&& commitInfo.data != null){
					if(commitInfo.data.autoCommit != null && commitInfo.data.autoCommit.equals("1")
							&& commitInfo.data.file != null){
			            sendTaskComplete(commitInfo.data.file);
			            controlRunNotify();
			            return;
					}
					
					if(commitInfo.data.tk != null && !commitInfo.data.tk.equals("")){
						SyncAddFile addFile = new SyncAddFile();
						addfile = addFile.doSyncAddFile(commitInfo.data.tk);
						sendTaskReqAction();
						if(addfile != null && addfile.errno != null && addfile.errno.equals("0") 
								&& addfile.data != null && addfile.data.file != null){
							sendTaskComplete(addfile.data.file);
							controlRunNotify();
							return;
						}else{
							// error info
							TransferStatus status = new TransferStatus();
							status.localFileName = localFileName;
							status.remoteFileName = remoteFileName;
							status.requestCode = requestCode;
							if(addfile != null && addfile.errno != null && !addfile.errno.equals("0")){
								status.errno = addfile.errno;
							}else{
								status.errno = "51";
							}
							TransferStatus.sendExceptionMessage(upload_handler, status);
							controlRunNotify();
							return;
						}
					}
				}
				
				// error info
				TransferStatus status = new TransferStatus();
				status.localFileName = localFileName;
				status.remoteFileName = remoteFileName;
				status.requestCode = requestCode;
				if(commitInfo != null && commitInfo.errno != null && !commitInfo.errno.equals("0")){
					status.errno = commitInfo.errno;
				}else{
					status.errno = "51";
				}
				TransferStatus.sendExceptionMessage(upload_handler, status);
				controlRunNotify();
				return;
			}catch( OutOfMemoryError e){
				SDKLogUtil.writeLog(e);
				e.printStackTrace();
				TransferStatus status = new TransferStatus();
				status.errno = "40";
				status.localFileName = localFileName;
				status.remoteFileName = remoteFileName;
				status.requestCode = requestCode;
				TransferStatus.sendExceptionMessage(upload_handler, status);
				controlRunNotify();
				return;
			} catch (Exception e) {
				SDKLogUtil.writeLog(e);
				e.printStackTrace();
				TransferStatus status = new TransferStatus();
				status.errno = "40";
				status.localFileName = localFileName;
				status.remoteFileName = remoteFileName;
				status.requestCode = requestCode;
				TransferStatus.sendExceptionMessage(upload_handler, status);
				controlRunNotify();
				return;
			}
		}
	}
}
