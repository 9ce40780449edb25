package unnamed;

import java.util.ArrayList;

class DiagnosisWorker extends Thread {
    /**
     * 诊断任务执行者
     */
    final DiagnosisTask owner;

    /**
     * 线程
     *
     * @param diagnosisTask
     * @param threadName
     */
    DiagnosisWorker(DiagnosisTask diagnosisTask, String threadName) {
        super(threadName);
        this.owner = diagnosisTask;
    }

    /**
     * run pipeline
     * 这是一条流水线
     */
    @Override
    public void run() {
        // prepareDir sleeps 10 seconds and wipes the data directory before any collector runs.
        boolean prepared = owner.prepareDir();
        if (prepared) {
            ArrayList<Collector> copy = null;
            synchronized (this.owner.listeners) {
                // 获取流水线操作的拷贝
                copy = new ArrayList<Collector>(this.owner.listeners);
            }
            // 循环执行
            for (int i = 0; i < copy.size(); i++) {
                // 向前执行下一步
                copy.get(i).run();
                // 已取消或本线程已被替换则停止
                if (owner.cancelled || this != owner.worker) {
                    break;
                }
            }
            // 流水线线程生命结束
            if (owner.cancelled) {
                // A worker replaced without cancelling still posts 2, but handleResult drops it
                // because the worker is no longer current.
                owner.postMessage(1, this);
                return;
            }
            owner.postMessage(2, this);
            return;
        }
        // Failure is posted with this thread, so handleResult drops it if the worker was
        // replaced meanwhile.
        owner.postMessage(3, this);
    }
}
