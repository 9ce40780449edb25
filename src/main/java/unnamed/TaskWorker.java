/*
 * One of several threads that drain AppStartupManager's pending tasks. Each pass claims, under the
 * pendingTasks lock, the first task whose dependencies are all in completedTasks. It runs the task
 * outside the lock so other workers can claim tasks meanwhile, then records it and wakes any
 * waiting workers. A worker that finds nothing ready waits up to 100 ms and rescans; once the map
 * is empty it leaves and sends END_WORKER to the manager.
 */
package unnamed;

class TaskWorker extends Thread {

    /**
     * Message code the manager counts in handleMessage.
     */
    final static int END_WORKER = 4;
    final AppStartupManager owner;

    TaskWorker(AppStartupManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public void run() {
        int n;
        while (true) {
            n = -1;
            synchronized (owner.pendingTasks) {
                final int size = owner.pendingTasks.size();
                // An empty map ends this worker even while others are still running tasks; the
                // manager waits for END_WORKER from every worker.
                if (size <= 0) break;
                // Take the first pending task whose dependencies have all completed
                int i = 0;
                for (; i < size; i++) {
                    boolean dependsDone = true;
                    final int[] dependsTasks = ((int[])owner.pendingTasks.valueAt(i));
                    if (dependsTasks != null && dependsTasks.length > 0) {
                        final int len = dependsTasks.length;
                        for (int j = 0; j < len; j++) {
                            // The int id is boxed to Integer, matching the Integer boxed by
                            // completedTasks.add, so contains compares values.
                            if (owner.completedTasks.contains(dependsTasks[j])) continue;
                            dependsDone = false;
                            break;
                        }
                    }
                    if (dependsDone) {
                        n = owner.pendingTasks.keyAt(i);
                        // Removed while still holding the lock, so no two workers can claim the
                        // same task.
                        owner.pendingTasks.remove(n);
                        break;
                    }
                }
                if (n < 0) {
                    try {
                        // Releases the lock while waiting; a notifyAll from a finished task or the
                        // 100 ms timeout sends the worker back to rescan.
                        owner.pendingTasks.wait(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (n >= 0) {
                owner.runTask(n);
                synchronized (owner.pendingTasks) {
                    // Added under the same lock the dependency check reads, and notifyAll then
                    // wakes workers waiting for a dependency such as task 21's.
                    owner.completedTasks.add(n);
                    owner.pendingTasks.notifyAll();
                }
            }
        }
        owner.sendEmptyMessage(END_WORKER);
    }

}
