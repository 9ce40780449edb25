package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TaskHandler2 extends Handler {

    /**
     * stuck with owner
     * 弱引用，引用超出就消亡
     */
    private final WeakReference owner;

    /**
     * create from diagnosis task
     * 创建
     * @param task
     */
    TaskHandler2(DiagnosisTask task) {
        // 不受保护引用
        this.owner = new WeakReference(task);
    }

    /**
     * handle message, means handle result of async task result
     * 异步任务结果处理
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // The weak reference lets the task be collected while messages are still queued; those
        // messages are then dropped.
        DiagnosisTask task = (DiagnosisTask) this.owner.get();
        if (task != null)
            task.handleResult(msg);
    }
}
