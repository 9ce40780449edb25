package unnamed;

/**
 * Callbacks arrive through the task's Handler; onFailed reasons are the error codes set by
 * prepareDir.
 */
public interface DiagnosisListener {

    /**
     * pipe started
     * 管线启动
     */
    void onStarted(DiagnosisTask task);

    /**
     * pipe cancelled
     * 管线被取消
     */
    void onCancelled(DiagnosisTask task);

    /**
     * pipe finished
     * 管线完成
     */
    void onFinished(DiagnosisTask task);

    /**
     * pileline failed reason
     * 管线失败
     * @param task
     * @param reason
     */
    void onFailed(DiagnosisTask task, int reason);
}
