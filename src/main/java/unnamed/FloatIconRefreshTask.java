/*
 * Runnable that refreshes the floating window of the service it was built with, so the refresh can
 * be posted or scheduled.
 */
package unnamed;

import com.qihoo360.mobilesafe.assist.service.FloatIconService;

/**
 * 刷新floatview任务
 *
 */
public class FloatIconRefreshTask implements Runnable {
    final FloatIconService service;

    public FloatIconRefreshTask(FloatIconService service) {
        this.service = service;
    }

    @Override
    public void run() {
        FloatIconService.refreshFloatWindow(service);
    }
}
