package unnamed;

class ShellCommandThread extends Thread {

    /**
     * shell command task
     * shell命令任务
     */
    final ShellCommandTask task;

    /**
     * shell command thread
     * shell命令线程
     * @param task
     */
    ShellCommandThread(ShellCommandTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        // The result is stored on the task for execute to read after join.
        task.success = task.runCommand();
    }
}
