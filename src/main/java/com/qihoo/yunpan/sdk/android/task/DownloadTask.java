/*
 * Downloads one remote file to a local path in stages: it fetches the file info, then the block
 * list, then runs one DownloadBlockTask per block on a thread pool and blocks run() until the
 * blocks report back or the task stops. The block tasks report through messageCallback, which
 * subtracts each finished block's size, removes the block from the cached block list, rewrites the
 * cache file and sends throttled progress. The file info and the remaining block list are
 * serialized to a per-task .bin file, so a later run for the same file hash can resume with only
 * the unfinished blocks. Progress, completion and errors all reach the caller as TransferStatus
 * objects sent to the Android Handler given to the constructor. setIsRun(false) is the single stop
 * path: it shuts the pool down and stops every block task still listed.
 */
package com.qihoo.yunpan.sdk.android.task;

import android.os.Handler;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.action.DownloadGetMeta;
import com.qihoo.yunpan.sdk.android.http.action.SyncGetDownloadInfoV2;
import com.qihoo.yunpan.sdk.android.http.model.BlockInfo;
import com.qihoo.yunpan.sdk.android.http.model.DownloadFileInfo;
import com.qihoo.yunpan.sdk.android.http.model.DownloadGetMetaInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetDownloadInfo;
import com.qihoo.yunpan.sdk.android.model.DownloadCacheInfo;
import com.qihoo.yunpan.sdk.android.model.IYunpanMessage;
import com.qihoo.yunpan.sdk.android.model.YunpanSDKMessage;
import com.qihoo.yunpan.sdk.android.util.MD5Util;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.SerializeUtil;
import com.qihoo.yunpan.sdk.android.util.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 批量下载任务
 *
 */
public final class DownloadTask implements Runnable
{

    //本地保存文件路径
    String localFileName = "";

    //云端保存文件路径
    String remoteFileName = "";

    /**
     * Copied into every TransferStatus this task sends; setRequestCode ignores null.
     */
    String requestCode = "";

    /**
     * Receives every status message; with a null handler sendTotalMessage sends nothing and
     * returns false.
     */
    Handler download_handler = null;


    //下载任务管理器
    private ExecutorService downloadDataService = null;

    //下载支持线程数 1-5
    private int downloadThreadNum = 1;

    /**
     * Cleared by setIsRun(false) on completion, on a block failure or by an outside caller; run()
     * checks it before each stage and before each block submission.
     */
    private AtomicBoolean isRun = new AtomicBoolean(true);

    /**
     * Used only as a monitor: run() waits on it after submitting blocks, and completion or a block
     * failure notifies it.
     */
    private AtomicBoolean controlRun = new AtomicBoolean(true);

    //控制进度回调步进
    int progressStep = 4;

    /**
     * Data share of the progress, from 0 to 90, based on bytes finished against down_total_size.
     */
    int downloadData_progress = 0;

    /**
     * Last progress value reported; kept at 99 or below until completeDownload sets 100.
     */
    int total_progress = 0;

    /**
     * Grows by 2 for each sendTaskReqAction call, so it is 4 once both requests in run() are done.
     */
    int req_progress = 0;

    /**
     * Bytes still expected; before blocks are submitted it is reset to the sum of the sizes of the
     * remaining blocks.
     */
    long down_left_size = 0;

    /**
     * Parsed from the file info's fsize; a value of 0 or less makes run() finish at once with an
     * empty local file.
     */
    long down_total_size = 0;

    //线程池优先级
    private int threadPriority = 1;

    /**
     * Maps bhash to the DownloadBlockTask submitted for it, holding only blocks not yet reported
     * as done. A repeated bhash replaces the earlier entry, so stopDownTask would reach only the
     * later task.
     */
    Hashtable downTaskList = null;

    /**
     * Full path of the serialized resume cache; set once in the constructor.
     */
    private String downloadInfoFile = "";


    /**
     * Shared by every block task of one run. what 0 carries the finished BlockInfo and what -1
     * carries a failure TransferStatus; any other code, or a null message, is ignored.
     */
    private IYunpanMessage messageCallback = new IYunpanMessage()
    {
        @Override
        public void onNewMessage(YunpanSDKMessage message)
        {
            if (message != null)
            {
                switch (message.what)
                {
                    case 0:
                        BlockInfo blockInfo = (BlockInfo) message.message;
                        // Block tasks can report at the same time, so the size counters, the block
                        // list and the cache file write happen one block at a time under the
                        // task's monitor.
                        synchronized (DownloadTask.this)
                        {
                        if (blockInfo != null)
                        {
                            // Example: a total of 1000 with 400 left becomes 150 left after a
                            // 250-byte block.
                            down_left_size -= blockInfo.bsize;
                            // Dropping the block before rewriting the cache keeps the saved list
                            // to unfinished blocks, which is what a resumed run downloads.
                            flushMetaObject(blockInfo);
                            flushCacheData();
                            if(downTaskList != null)
                            {
                                // Removing the finished task means a later stopDownTask does not
                                // call setIsRun(false) on it.
                                downTaskList.remove(blockInfo.bhash);
                            }

                            if (down_left_size <= 0)
                            {
                                // At zero or below, completion sends 100 instead of the
                                // data-progress message.
                                completeDownload();
                            }
                            else
                            {
                                if (down_total_size > 0)
                                {
                                    // Example: total 1000 and 400 left gives 600 / 1000 * 90 = 54.
                                    downloadData_progress = (int) (((double) (down_total_size - down_left_size) / (double) down_total_size) * 90);
                                }
                                else
                                {
                                    downloadData_progress = 90;
                                }

                                // Throttles messages: with req_progress 4, a data share of 54,
                                // total_progress 4 and progressStep 4, 58 > 8, so 58 is sent; the
                                // next send needs more than 62.
                                if ((req_progress + downloadData_progress) > (total_progress + progressStep))
                                {
                                    total_progress = req_progress + downloadData_progress;
                                    if(total_progress > 99)
                                    {
                                        // Capped so that 100 is sent only by completeDownload.
                                        total_progress = 99;
                                    }

                                    TransferStatus transferStatus = new TransferStatus();
                                    transferStatus.progress = total_progress;
                                    transferStatus.actionType = TransferStatus.ActionType.DOWNLOAD_TRANSFER_DATA;
                                    transferStatus.localFileName = localFileName;
                                    transferStatus.remoteFileName = remoteFileName;
                                    transferStatus.requestCode = requestCode;

                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = transferStatus;
                                    sendTotalMessage(msg, false);
                                }
                            }
                        }
                        }
                        break;
                    case -1:
                        // Stopping first shuts the pool down and stops the other block tasks, and
                        // it makes any later completeDownload call do nothing.
                        setIsRun(false);
                        TransferStatus exceptionStatus = (TransferStatus) message.message;
                        if (exceptionStatus != null)
                        {
                            // The block task's status is filled in with this task's identity
                            // before it goes to the handler.
                            exceptionStatus.localFileName = localFileName;
                            exceptionStatus.remoteFileName = remoteFileName;
                            exceptionStatus.requestCode = requestCode;
                            TransferStatus.sendExceptionMessage(download_handler, exceptionStatus);
                        }

                        // Wakes run() so it returns after the failure has been reported.
                        controlRunNotify();
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * Passed to every DownloadBlockTask through setCheckData when the blocks are created.
     */
    private boolean checkData = false;

    /**
     * Set by run() from the file info request; it is also written into the resume cache.
     */
    public SyncGetDownloadInfo downloadInfo = null;

    /**
     * Block list still to download; finished blocks are removed from it by flushMetaObject.
     */
    public DownloadGetMetaInfo downloadMetaInfo = null;

    /**
     * Holder for the serialized resume data; run() replaces it with what was read from the cache
     * file, which can be null.
     */
    private DownloadCacheInfo cacheInfo = new DownloadCacheInfo();

    /**
     * 构造函数设定下载文件地址
     *
     * @param localFileName  本地文件路径
     * @param remoteFileName 云端文件路径
     */
    public DownloadTask(String localFileName, String remoteFileName, Handler handler)
    {
        this.localFileName = localFileName;
        this.remoteFileName = remoteFileName;
        download_handler = handler;
        // The cache name comes from requestCode as it is at construction, so a later
        // setRequestCode does not change which cache file this task uses.
        downloadInfoFile = YunpanSDKConstants.getAppFilesDirPath() + getDownloadCacheName() + ".bin";
    }

    public int getTotal_progress()
    {
        return total_progress;
    }

    public int getProgressStep()
    {
        return progressStep;
    }

    /**
     * 设置回调进度步进
     *
     * @param value 进度步进值
     */
    public void setProgressStep(int value)
    {
        // Values up to 0 become 0, values above 19 become 19, and values 1 to 19 are stored as
        // value - 1. Example: 5 gives 4, so a gain of 5 is needed.
        if (value <= 0)
        {
            progressStep = 0;
        }
        else if (value > 19)
        {
            progressStep = 19;
        }
        else
        {
            progressStep = value - 1;
        }
    }

    public String getLocalFileName()
    {
        return localFileName;
    }

    public String getRemoteFileName()
    {
        return remoteFileName;
    }

    public String getRequestCode()
    {
        return requestCode;
    }

    public void setRequestCode(String requestCode)
    {
        if (requestCode != null)
        {
            this.requestCode = requestCode;
        }
    }

    public int getThreadPriority()
    {
        return threadPriority;
    }

    public void setThreadPriority(int threadPriority)
    {
        this.threadPriority = threadPriority;
    }

    /**
     * Blocks the calling thread until notified, unless the task has already stopped. An interrupt
     * is only printed and the wait ends.
     */
    private void controlRunWait()
    {
        // isRun is tested while holding the monitor, so a task that has already stopped returns at
        // once instead of waiting.
        synchronized (controlRun)
        {
            try
            {
                if (getIsRun() == true)
                {
                    controlRun.wait();
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    final void controlRunNotify()
    {
        synchronized (controlRun)
        {
            try
            {
                // A single notify is enough because run() is the only method here that waits on
                // controlRun.
                controlRun.notify();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    final void completeDownload()
    {
        // Only the first call while running does anything, since it clears isRun at the end; later
        // block reports or a stop find it false.
        if (getIsRun() == true)
        {
            total_progress = 100;
            TransferStatus transferStatus = new TransferStatus();
            transferStatus.progress = total_progress;
            transferStatus.actionType = TransferStatus.ActionType.DOWNLOAD_COMPLETE;
            transferStatus.localFileName = localFileName;
            transferStatus.remoteFileName = remoteFileName;
            transferStatus.requestCode = requestCode;

            Message msg = new Message();
            msg.what = 0;
            msg.obj = transferStatus;
            // Sent with a 30 ms delay, unlike the progress messages, which are sent at once.
            sendTotalMessage(msg, true);
            
            File file = new File(downloadInfoFile);
            // The cache is deleted after success so that a later run for the same file starts from
            // a new block list.
            file.delete();

            setIsRun(false);
            // Wakes run(), which is waiting in controlRunWait after submitting the blocks.
            controlRunNotify();
        }
    }

    /**
     * 是否检查下载文件数据一致性 默认为false
     *
     * @return 是否检查
     */
    public boolean isCheckData()
    {
        return checkData;
    }

    /**
     * 设置是否检查下载文件数据一致性
     *
     * @param checkData 是否检查
     */
    public void setCheckData(boolean checkData)
    {
        this.checkData = checkData;
    }

    /**
     * @return 下载任务分发数
     */
    public int getDownloadThreadNum()
    {
        return downloadThreadNum;
    }

    /**
     * 设置下载线程数
     *
     * @param value NO.of download thread no less then 1 且 no more then 5
     */
    public void setDownloadThreadNum(int value)
    {
        // Clamped into the range THREAD_MIN to THREAD_MAX; the value is used only when
        // initThreadPool creates a pool.
        if (value < YunpanSDKConfig.THREAD_MIN)
        {
            downloadThreadNum = YunpanSDKConfig.THREAD_MIN;
        }
        else if (value > YunpanSDKConfig.THREAD_MAX)
        {
            downloadThreadNum = YunpanSDKConfig.THREAD_MAX;
        }
        else
        {
            downloadThreadNum = value;
        }
    }

    public boolean getIsRun()
    {
        return isRun.get();
    }

    public void setIsRun(boolean value)
    {
        // Setting true only stores the flag; setting false also tears down the pool and the block
        // tasks. Errors during the teardown are printed and swallowed.
        synchronized (isRun)
        {
            try
            {
                isRun.set(value);
                if (getIsRun() == false)
                {
                    if (downloadDataService != null)
                    {
                        // shutdownNow stops queued blocks from starting; the field is nulled so
                        // initThreadPool builds a new pool if run() is called again.
                        downloadDataService.shutdownNow();
                        downloadDataService = null;
                    }

                    this.stopDownTask();
                }
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void stopDownTask()
    {
        if(downTaskList != null && downTaskList.entrySet() != null && downTaskList.entrySet().iterator() != null)
        {
            // Iterates a cloned table, because block callbacks may remove entries from
            // downTaskList while it is being walked.
            Iterator iterator = ((Hashtable) downTaskList.clone()).entrySet().iterator();
            Map.Entry entry = null;
            DownloadBlockTask downloadBlockTask = null;

            while (iterator.hasNext())
            {
                entry = (Map.Entry)iterator.next();
                if(entry != null)
                {
                    downloadBlockTask = (DownloadBlockTask)entry.getValue();
                    if(downloadBlockTask != null)
                    {
                        downloadBlockTask.setIsRun(false);
                    }
                }
            }
            // Cleared so that no stopped task stays listed for a later run.
            downTaskList.clear();
        }
    }

    private String getDownloadCacheName()
    {
        StringBuilder stringBuilder = new StringBuilder();
        // MD5 of the local path, the remote path and the request code joined together, so each
        // combination gets its own cache file.
        return MD5Util.getMD5code(stringBuilder.append(localFileName).append(remoteFileName).append(requestCode).toString());
    }

    private void initValues()
    {
        // The table is created once and then reused; stopDownTask clears it when the task stops.
        if(downTaskList == null)
        {
            downTaskList = new Hashtable();
        }

        // Clears all state from an earlier run so the same instance can be run again; the pool is
        // then created only if it is missing.
        downloadInfo = null;
        downloadMetaInfo = null;
        cacheInfo = new DownloadCacheInfo();
        downloadData_progress = 0;
        total_progress = 0;
        req_progress = 0;
        down_left_size = 0;
        down_total_size = 0;

        this.initThreadPool();

        // Sends a processing status at progress 0 before the first network request.
        if (getIsRun() == true)
        {
            TransferStatus transferStatus = new TransferStatus();
            transferStatus.progress = total_progress;
            transferStatus.actionType = TransferStatus.ActionType.DOWNLOAD_PROCESSING;
            transferStatus.localFileName = localFileName;
            transferStatus.remoteFileName = remoteFileName;
            transferStatus.requestCode = requestCode;

            Message msg = new Message();
            msg.what = 0;
            msg.obj = transferStatus;
            sendTotalMessage(msg, false);
        }
    }

    private boolean initThreadPool()
    {
        // On any error the pool stays null and false is returned; run() then creates block tasks
        // but submits none, and returns without sending a status.
        boolean result = false;
        try
        {
            if (downloadDataService == null)
            {
                ThreadUtil threadUtil = new ThreadUtil();
                downloadDataService = threadUtil.getThreadPool(downloadThreadNum, threadPriority);
            }
            result = true;
        }
        catch (OutOfMemoryError e)
        {
        }
        catch (Exception e)
        {
        }
        return result;
    }

    @Override
    public void run()
    {
        // A task that was stopped before it started does nothing at all.
        if (getIsRun() == true)
        {
            try
            {
                this.initValues();

                // The request runs on the thread that calls run(), which blocks until it returns.
                SyncGetDownloadInfo tmpDownloadInfo = new SyncGetDownloadInfoV2().doSyncGetDownloadInfo(remoteFileName);
                downloadInfo = tmpDownloadInfo;

                // First request step: progress goes from 0 to 2.
                sendTaskReqAction();

                // Errno "0" together with a still-running task is the only path onward; any other
                // result sends the server errno, or "41" if there is none.
                if (downloadInfo != null && downloadInfo.errno != null && downloadInfo.errno.equals("0") && getIsRun() == true)
                {
                    if (downloadInfo.downloadInfo != null && downloadInfo.downloadInfo.fhash != null)
                    {
                        File localFile = new File(localFileName);

                        // A fsize that cannot be parsed throws, and the outer catch reports errno
                        // "70".
                        down_total_size = Long.parseLong(downloadInfo.downloadInfo.fsize);
                        down_left_size = down_total_size;

                        // Resume data from an earlier run of the same task; it can be null if the
                        // file is absent or cannot be read.
                        cacheInfo = (DownloadCacheInfo) SerializeUtil.FileToObject(downloadInfoFile);
                        if(cacheInfo != null && cacheInfo.downloadInfo != null && cacheInfo.downloadInfo.downloadInfo != null
                            && cacheInfo.downloadInfo.downloadInfo.fhash != null)
                        {
                            // A matching fhash means the cached block list belongs to the same
                            // remote file content.
                            if(cacheInfo.downloadInfo.downloadInfo.fhash.equals(downloadInfo.downloadInfo.fhash) && cacheInfo.downloadMetaInfo != null)
                            {
                                // The cached list is reused only when the partly written local
                                // file still exists and some blocks are left; otherwise the
                                // download starts over.
                                if(localFile.exists() && cacheInfo.downloadMetaInfo != null && cacheInfo.downloadMetaInfo.data != null
                                    && cacheInfo.downloadMetaInfo.data.block_info != null && !cacheInfo.downloadMetaInfo.data.block_info.isEmpty())
                                {
                                    downloadMetaInfo = cacheInfo.downloadMetaInfo;
                                    // Gets a fresh block list from the server and copies its dt
                                    // into the cached blocks; on a failed fetch it returns the
                                    // fresh result instead, which the check below rejects.
                                    downloadMetaInfo = flushMetaInfo(downloadMetaInfo, downloadInfo.downloadInfo);
                                }
                                else
                                {
                                    downloadMetaInfo = null;
                                }
                            }
                            else
                            {
                                downloadMetaInfo = null;
                            }
                        }

                        if(downloadMetaInfo == null)
                        {
                            try
                            {
                                // A fresh start needs an empty local file: an existing one is
                                // deleted, and the parent directories are made only when the file
                                // is absent.
                                if (localFile.exists() == true)
                                {
                                    localFile.delete();
                                }
                                else if (localFile.getParentFile().exists() == false)
                                {
                                    localFile.getParentFile().mkdirs();
                                }

                                localFile.createNewFile();
                            }
                            catch (Exception e)
                            {
                                // A file that cannot be prepared is reported as errno "41", and
                                // nothing is downloaded.
                                SDKLogUtil.writeLog(e);
                                e.printStackTrace();
                                TransferStatus transferStatus = new TransferStatus();
                                transferStatus.localFileName = localFileName;
                                transferStatus.remoteFileName = remoteFileName;
                                transferStatus.requestCode = requestCode;
                                transferStatus.errno = "41";

                                TransferStatus.sendExceptionMessage(download_handler, transferStatus);
                                return;
                            }

                            // A zero-size file is done once the empty file exists, without asking
                            // for block metadata.
                            if (down_total_size <= 0)
                            {
                                completeDownload();
                                return;
                            }

                            // Asks the server for the block list of the whole file.
                            downloadMetaInfo = new DownloadGetMeta().doDownloadGetMeta(downloadInfo.downloadInfo);
                        }

                        // Second request step: total_progress and req_progress each grow by 2
                        // more.
                        sendTaskReqAction();

                        boolean executedFlag = false;
                        if (downloadMetaInfo != null && downloadMetaInfo.errno != null && downloadMetaInfo.errno.equals("0") && downloadMetaInfo.data != null
                                && downloadMetaInfo.data.block_info != null && !downloadMetaInfo.data.block_info.isEmpty() && getIsRun() == true)
                        {
                            // The cache is written before any block starts, so a task cut off
                            // early can still resume.
                            this.flushCacheData();
                            // Counts only the blocks still listed, so a resumed run starts with
                            // finished bytes already counted. Example: total 1000 with 300 left in
                            // the cached blocks starts near 63 percent of the data share.
                            down_left_size = this.getDownMetaSize(downloadMetaInfo);

                            DownloadBlockTask downloadBlockTask = null;
                            BlockInfo blockInfo = null;
                            // Iterates a copy, because finished blocks are removed from block_info
                            // by the callback while this loop is still submitting.
                            List pendingBlocks = new ArrayList(downloadMetaInfo.data.block_info);
                            int infoSize = pendingBlocks.size();
                            for (int i = 0; i < infoSize; i++)
                            {
                                blockInfo = (BlockInfo) pendingBlocks.get(i);
                                if (blockInfo != null)
                                {
                                    downloadBlockTask = new DownloadBlockTask(remoteFileName, localFileName, YunpanSDKConstants.getDownloadUrl(downloadInfo.downloadInfo), blockInfo, null);
                                    downloadBlockTask.setMessageCallback(messageCallback);
                                    downloadBlockTask.setCheckData(checkData);

                                    if (downloadDataService != null)
                                    {
                                        if (getIsRun() == true)
                                        {
                                            // The task is listed before it is submitted, so a fast
                                            // callback's remove finds it and stopDownTask can
                                            // reach it.
                                            downTaskList.put(blockInfo.bhash, downloadBlockTask);
                                            executedFlag = true;
                                            downloadDataService.execute(downloadBlockTask);
                                        }
                                        else
                                        {
                                            // Stops submitting once the task has been stopped;
                                            // blocks already submitted were handled by shutdownNow
                                            // and stopDownTask.
                                            break;
                                        }
                                    }
                                }
                            }

                            if (executedFlag == true)
                            {
                                // run() waits only when at least one block was submitted; it
                                // returns after completion or a block failure notifies controlRun.
                                this.controlRunWait();
                            }
                        }
                        else
                        {
                            TransferStatus transferStatus = new TransferStatus();
                            transferStatus.localFileName = localFileName;
                            transferStatus.remoteFileName = remoteFileName;
                            transferStatus.requestCode = requestCode;

                            // A block list that is missing, empty or not errno "0" is reported
                            // with the server errno, or "41" if there is none.
                            if (downloadMetaInfo != null && downloadMetaInfo.errno != null && !downloadMetaInfo.errno.equals("0"))
                            {
                                transferStatus.errno = downloadMetaInfo.errno;
                            }
                            else
                            {
                                transferStatus.errno = "41";
                            }

                            TransferStatus.sendExceptionMessage(download_handler, transferStatus);
                        }
                    }
                    else
                    {
                        TransferStatus transferStatus = new TransferStatus();
                        transferStatus.localFileName = localFileName;
                        transferStatus.remoteFileName = remoteFileName;
                        transferStatus.requestCode = requestCode;
                        // A file info without fhash is reported with errno "31".
                        transferStatus.errno = "31";

                        TransferStatus.sendExceptionMessage(download_handler, transferStatus);
                    }
                }
                else
                {
                    TransferStatus transferStatus = new TransferStatus();
                    transferStatus.localFileName = localFileName;
                    transferStatus.remoteFileName = remoteFileName;
                    transferStatus.requestCode = requestCode;

                    if (downloadInfo != null && downloadInfo.errno != null && !downloadInfo.errno.equals("0"))
                    {
                        transferStatus.errno = downloadInfo.errno;
                    }
                    else
                    {
                        transferStatus.errno = "41";
                    }

                    TransferStatus.sendExceptionMessage(download_handler, transferStatus);
                }
            }
            catch (OutOfMemoryError e)
            {
                // Out-of-memory errors and exceptions thrown anywhere in run() are both reported
                // with errno "70".
                SDKLogUtil.writeLog(e);
                e.printStackTrace();

                TransferStatus transferStatus = new TransferStatus();
                transferStatus.localFileName = localFileName;
                transferStatus.remoteFileName = remoteFileName;
                transferStatus.requestCode = requestCode;
                transferStatus.errno = "70";

                TransferStatus.sendExceptionMessage(download_handler, transferStatus);
            }
            catch (Exception e)
            {
                SDKLogUtil.writeLog(e);
                e.printStackTrace();

                TransferStatus transferStatus = new TransferStatus();
                transferStatus.localFileName = localFileName;
                transferStatus.remoteFileName = remoteFileName;
                transferStatus.requestCode = requestCode;
                transferStatus.errno = "70";

                TransferStatus.sendExceptionMessage(download_handler, transferStatus);
            }
        }
    }

    // 重新获取块信息, 将新的dt合并到缓存的块列表中
    private DownloadGetMetaInfo flushMetaInfo(DownloadGetMetaInfo oldDownloadGetMetaInfo, DownloadFileInfo downloadInfo)
    {
        // The fresh request uses this.downloadInfo.downloadInfo; the downloadInfo parameter is
        // only checked for null. With no usable old list the old object is returned unchanged.
        DownloadGetMetaInfo existFileBlock = null;
        Hashtable blockInfoTable = new Hashtable();

        if(oldDownloadGetMetaInfo != null && oldDownloadGetMetaInfo.data != null && oldDownloadGetMetaInfo.data.block_info != null
            && !oldDownloadGetMetaInfo.data.block_info.isEmpty() && downloadInfo != null)
        {
            existFileBlock = new DownloadGetMeta().doDownloadGetMeta(this.downloadInfo.downloadInfo);

            if(existFileBlock != null && existFileBlock.errno != null && existFileBlock.errno.equals("0") && existFileBlock.data != null
                && existFileBlock.data.block_info != null && !existFileBlock.data.block_info.isEmpty())
            {
                oldDownloadGetMetaInfo.errno = existFileBlock.errno;
                oldDownloadGetMetaInfo.errmsg = existFileBlock.errmsg;

                BlockInfo blockInfo = null;
                int fileBlockSize = existFileBlock.data.block_info.size();
                for(int i=0; i<fileBlockSize; i++)
                {
                    blockInfo = (BlockInfo) existFileBlock.data.block_info.get(i);
                    if(blockInfo != null && blockInfo.bidx != null && !blockInfo.bidx.equals("") && blockInfo.bhash != null && 
                            !blockInfo.bhash.equals("") && blockInfo.dt != null && !blockInfo.dt.equals(""))
                    {
                        // Only fresh blocks with a non-blank bidx, bhash and dt are indexed by
                        // bhash; when a bhash repeats, the last one wins.
                        blockInfoTable.put(blockInfo.bhash, blockInfo);
                    }
                }

                blockInfo = null;
                fileBlockSize = oldDownloadGetMetaInfo.data.block_info.size();
                for(int i=0; i<fileBlockSize; i++)
                {
                    BlockInfo oldBlockInfo = (BlockInfo) oldDownloadGetMetaInfo.data.block_info.get(i);
                    if(oldBlockInfo != null && oldBlockInfo.bidx != null && !oldBlockInfo.bidx.equals("") && oldBlockInfo.bhash != null
                            && !oldBlockInfo.bhash.equals(""))
                    {
                        blockInfo = (BlockInfo)blockInfoTable.get(oldBlockInfo.bhash);
                        if(blockInfo != null && blockInfo.bidx != null && !blockInfo.bidx.equals("") && blockInfo.bhash != null
                            && !blockInfo.bhash.equals("") && blockInfo.dt != null && !blockInfo.dt.equals(""))
                        {
                            // dt is copied only when both bidx and bhash match, so a cached entry
                            // that does not match keeps its old dt.
                            if(oldBlockInfo.bidx.equals(blockInfo.bidx) && oldBlockInfo.bhash.equals(blockInfo.bhash))
                            {
                                oldBlockInfo.dt = blockInfo.dt;
                                oldDownloadGetMetaInfo.data.block_info.set(i, oldBlockInfo);
                            }
                        }
                    }
                }
                // The merged result keeps only the cached blocks, so blocks already finished are
                // not downloaded again.
                return oldDownloadGetMetaInfo;
            }
            else
            {
                // The fresh result can be null or carry an error; run() then reports it, with "41"
                // when there is no errno.
                return existFileBlock;
            }
        }
        return oldDownloadGetMetaInfo;
    }

    private long getDownMetaSize(DownloadGetMetaInfo metaInfo)
    {
        // Sums bsize over the non-null blocks; an empty or missing list gives 0.
        long result = 0;
        if (metaInfo != null && metaInfo.data != null && metaInfo.data.block_info != null && !metaInfo.data.block_info.isEmpty())
        {
            BlockInfo info = null;
            int infoSize = metaInfo.data.block_info.size();
            for (int i = 0; i < infoSize; i++)
            {
                info = (BlockInfo) metaInfo.data.block_info.get(i);
                if (info != null)
                {
                    result += info.bsize;
                }
            }
        }
        return result;
    }

    final boolean flushMetaObject(BlockInfo data)
    {
        // Returns true only if a block with equal bidx and equal bhash was found and removed.
        boolean result = false;
        if (data != null && downloadMetaInfo != null && downloadMetaInfo.data != null && downloadMetaInfo.data.block_info != null)
        {

            BlockInfo info = null;
            int infoSize = downloadMetaInfo.data.block_info.size();
            for (int i = 0; i < infoSize; i++)
            {
                info = (BlockInfo) downloadMetaInfo.data.block_info.get(i);
                if (info != null && info.bidx != null && data.bidx != null && info.bidx.equals(data.bidx)
                        && info.bhash != null && data.bhash != null && info.bhash.equals(data.bhash))
                {

                    downloadMetaInfo.data.block_info.remove(i);
                    result = true;
                    // Only the first match is removed; stopping also avoids reading indices that
                    // shifted after the removal.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Rewrites the whole cache file from the current downloadInfo and the remaining block list;
     * returns false if the write failed or threw.
     */
    final boolean flushCacheData()
    {
        boolean result = false;
        try
        {
            // run() can leave cacheInfo null after a failed read, so a new holder is made before
            // writing.
            if(cacheInfo == null)
            {
                cacheInfo = new DownloadCacheInfo();
            }

            cacheInfo.downloadInfo = downloadInfo;
            cacheInfo.downloadMetaInfo = downloadMetaInfo;
            result = SerializeUtil.SerializeToFile(cacheInfo, downloadInfoFile);
        }
        catch(Exception e)
        {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Send total status message
     *
     * @param msg message to send
     * @param delayFlag send with a 30 ms delay
     * @return true or false
     */
    final boolean sendTotalMessage(Message msg, boolean delayFlag)
    {
        // Returns false and sends nothing when the handler or the message is null.
        boolean result = false;
        if (download_handler != null && msg != null)
        {
            if (delayFlag)
            {
                this.download_handler.sendMessageDelayed(msg, 30L);
            }
            else
            {
                this.download_handler.sendMessage(msg);
            }

            result = true;
        }
        return result;
    }

    private boolean sendTaskReqAction()
    {
        // Each request step adds 2 to both counters; run() calls this twice, which reserves 4
        // points of progress for the requests.
        this.total_progress += 2;
        this.req_progress += 2;
        TransferStatus transferStatus = new TransferStatus();
        transferStatus.progress = total_progress;
        transferStatus.actionType = TransferStatus.ActionType.DOWNLOAD_PROCESSING;
        transferStatus.localFileName = localFileName;
        transferStatus.remoteFileName = remoteFileName;
        transferStatus.requestCode = requestCode;

        Message msg = new Message();
        msg.what = 0;
        msg.obj = transferStatus;
        return sendTotalMessage(msg, false);
    }
}
