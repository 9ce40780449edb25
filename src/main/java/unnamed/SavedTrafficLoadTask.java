/*
 * Background job that asks the owner's traffic provider for today's total, stores it in
 * owner.currentTotal, then counts owner.loadLatch down once to signal completion.
 */
package unnamed;

/**
 * 后台任务
 */
class SavedTrafficLoadTask implements Runnable {
    /**
     * 外部类
     */
    final FlowSaveViewContainer owner;
    /**
     * 构造方法
     * @param _owner
     */
    SavedTrafficLoadTask(final FlowSaveViewContainer _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        // 全部节省流量
        long total = owner.trafficProvider.getTodayTraffic(owner.context.getApplicationContext());
        owner.currentTotal.set(total);
        if (owner.loadLatch != null) {
            owner.loadLatch.countDown();
        }
    }
}
