/*
 * Runs a diagnosis pipeline of Collector steps on one daemon worker thread and reports progress
 * through a Handler to a single DiagnosisListener. addTask queues unique collectors, and start
 * spawns a DiagnosisWorker that calls prepareDir, runs a snapshot of the queue and posts status
 * codes 0 running, 1 cancelled, 2 finished or 3 failed, each tagged with itself. handleResult,
 * reached through TaskHandler2 on the handler's thread, applies a message only while its tag is
 * the current worker, updating state, clearing worker and notifying the listener. state is 1 when
 * not done, 0 while running and 2 when finished.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DiagnosisTask {

    /**
     * 数据目录
     */
    private final File dataDir;

    /**
     * 完成标记
     */
    private final File completedMarker;

    /**
     * 工作线程
     * volatile
     */
    volatile Thread worker;

    /**
     * 任务是否取消
     */
    volatile boolean cancelled;

    /**
     * 诊断状态监听器
     */
    private DiagnosisListener listener;

    /**
     * 错误编码
     */
    private int errorCode;

    /**
     * 收集器列表
     */
    final ArrayList listeners;

    /**
     * 消息处理器
     */
    private final Handler handler;

    /**
     * 当前状态
     */
    private int state;

    /**
     * create a task for diagnosis
     * 创建一个任务
     */
    public DiagnosisTask() {
        // The completion marker lives inside the data directory, which prepareDir wipes before
        // each run, so a marker from an earlier run is removed when the next run starts.
        this.dataDir = new File(AppPaths.getDataDir());
        this.completedMarker = new File(this.dataDir, ".completed");

        this.worker = null;

        this.cancelled = false;

        // A Handler built this way binds to the constructing thread's Looper, so handleResult and
        // all listener callbacks run on that thread; construction needs a thread that has a
        // Looper.
        this.handler = new TaskHandler2(this);

        // 执行队列
        this.listeners = new ArrayList();

        // 初始状态未完成
        this.state = 1;
    }

    /**
     * add collect task to task queue
     * 添加收集任务
     * @param collector
     */
    public void addTask(Collector collector) {
        synchronized (this.listeners) {
            // Duplicates are detected with equals. A running worker copies the list once at its
            // start, so collectors added during a run are not seen by that run.
            if (!this.listeners.contains(collector)) {
                this.listeners.add(collector);
            }
        }
    }

    /**
     * 开始任务
     * @return
     */
    public boolean start() {
        if (this.dataDir == null) return false;
        return startWorker();
    }

    /**
     * 开始任务执行
     * @return
     */
    private boolean startWorker() {
        boolean res = true;
        // A second start while a worker exists returns false; worker is cleared only in
        // handleResult after a cancel, finish or fail message.
        if (this.worker == null) {
            this.worker = new DiagnosisWorker(this, "diagnosis-thread");
            // 首次执行，直接标记为执行中
            postMessage(0, worker);
            // The running message is queued before the thread starts, so onStarted is delivered
            // before any message the worker posts, because the handler delivers messages in order.
            this.worker.setDaemon(true);
            this.worker.start();
        } else {
            res = false;
        }
        return res;
    }

    /**
     * 取消
     */
    public void cancel() {
        // Cancelling only sets a flag. The worker checks it after each collector returns, so the
        // current collector always completes before the pipeline ends with a cancel message.
        if (this.worker != null && !cancelled) {
            this.cancelled = true;
        }
    }

    /**
     * 停止任务
     */
    public void stop() {
        // stop posts a cancel message tagged with the current worker from the calling thread.
        // handleResult then clears worker, so the running thread sees itself replaced after its
        // current step, and its later messages are dropped as stale.
        if (this.worker != null)
            postMessage(1, this.worker);
    }

    /**
     * get curr state
     * 当前状态
     * @return
     */
    public int getState() {
        return this.state;
    }

    /**
     * prepare folder to save data
     * 准备存储目录
     * @return
     */
    final boolean prepareDir() {
        boolean prepared = false;
        // The worker pauses 10 seconds before checking storage; an interrupt only ends the pause
        // early.
        try {
            // 延迟10秒再开始
            Thread.sleep(10000);
        } catch (InterruptedException e) {
        }
        // 电池状态
        BatteryInfo.getInstance().update();
        // 外置sdcard没有找到的错误
        if (!StorageUtil.isExternalStorageMounted()) {
            // Error codes read by handleResult for onFailed: 1001 when external storage is not
            // mounted, 1002 when fewer than 52428800 bytes (50 × 1024 × 1024) are free, and 2000
            // when the directory cannot be created.
            this.errorCode = 1001;
        } else if (StorageUtil.getAvailableStorageSize() < 52428800.0f) { // 存储空间不够50M给出的错误
            this.errorCode = 1002;
        } else {
            // 把原来的删了
            if (this.dataDir.exists()) {
                if (this.dataDir.isDirectory()) {
                    // Earlier data is deleted so each run starts from an empty directory; this
                    // also removes the .completed marker.
                    FileUtil2.deleteDirectory(this.dataDir);
                } else {
                    this.dataDir.delete();
                }
            }
            // mkdirs returns false when the directory still exists, for example after a partial
            // delete, so that case also yields error 2000.
            if (!this.dataDir.mkdirs()) {
                // 创建目录失败
                this.errorCode = 2000;
            } else {
                prepared = true;
            }
        }
        return prepared;
    }

    void handleResult(Message msg) {
        // A message tagged with any thread other than the current worker is stale and ignored,
        // which covers everything a stopped or replaced worker posts.
        if (msg.obj == this.worker) {
            switch (msg.what) {
                // 运行
                case 0:
                    this.state = 0;
                    if (this.listener != null) this.listener.onStarted(this);
                    break;
                // 取消
                case 1:
                    this.worker = null;
                    this.cancelled = false;
                    this.state = 1;
                    if (this.listener != null) this.listener.onCancelled(this);
                    break;
                // 完成
                case 2:
                    this.worker = null;
                    this.cancelled = false;
                    this.state = 2;
                    // The marker is created only if it is missing, and a failure to create it is
                    // ignored without changing the finished state.
                    if (this.completedMarker != null && !this.completedMarker.exists()) {
                        try {
                            // 标记已完成
                            this.completedMarker.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    if (this.listener != null) this.listener.onFinished(this);
                    break;
                // 失败
                case 3:
                    this.worker = null;
                    this.cancelled = false;
                    this.state = 1;
                    if (this.listener != null)
                        this.listener.onFailed(this, this.errorCode);
                default:
                    break;
            }
        }
    }

    /**
     * post message
     * 处理器发送结果
     * what:0运行中 1停止 2完成 3失败
     * obj:线程
     * @param what
     * @param obj
     */
    final void postMessage(int what, Object obj) {
        // obtainMessage takes a pooled Message; what holds the 0 to 3 status code, and obj holds
        // the posting worker thread used for the staleness check.
        Message msg = this.handler.obtainMessage(what, obj);
        this.handler.sendMessage(msg);
    }

    /**
     * listener
     * 诊断状态监听器
     * @param listener
     */
    public void setListener(DiagnosisListener listener) {
        this.listener = listener;
    }
}
