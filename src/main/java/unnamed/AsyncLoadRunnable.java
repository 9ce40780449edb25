/*
 * Refreshes the traffic page on a worker thread. It starts two loader threads that share the
 * container's two-count loadLatch and loads the expanded day itself. It then waits up to one
 * second on the latch, makes the run last at least 300 ms, and reports the expanded group through
 * the callback.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class AsyncLoadRunnable  implements Runnable  {

	final FlowSaveViewContainer container;
	
	final boolean firstLoadData;
	
	public AsyncLoadRunnable(FlowSaveViewContainer container, boolean firstLoadData) {
		this.container = container;
		this.firstLoadData = firstLoadData;
	}

	@Override
	public void run() {
		
		long start = SystemClock.uptimeMillis();
		// A new latch is made for each run, and loadData starts another run only while this latch
		// is null or at zero.
		container.loadLatch = new CountDownLatch(2);
		
		int currGroupId = container.adapter.getExpandedGroup();
		
		// Group indexes count days back from today, so curDayIndex - currGroupId is the expanded
		// day of the month: group 2 on the 15th loads day 13.
		Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int curDayIndex = cal.get(Calendar.DAY_OF_MONTH);
		
        Thread t1 = new Thread(new SavedTrafficLoadTask(container));
		t1.start();
		
		Thread t2 = new Thread(new DayTrafficLoadTask(container));
        t2.start();
        
        //保证选中的那一天的数据获取到
        new DayLoader(container, curDayIndex - currGroupId).run();
		
        try {
        	//只有等到两个任务都执行完才会向下执行，或者1秒后超时。
            container.loadLatch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        	Log.e(FlowSaveViewContainer.TAG, "VPNFlowSaveViewContainer->asyncLoadSavedData : error " + e.toString());
        }

		long elapsed = SystemClock.uptimeMillis() - start;
		// Makes each run last at least 300 ms: after 120 ms it sleeps another 180.
		if (elapsed < 300) {
			try {
				Thread.sleep(300 - elapsed);
			} catch (InterruptedException e1) {
			}
		}
		if (container.callback != null) {
			// Read again because the user may have picked another group during the wait.
			currGroupId = container.adapter.getExpandedGroup();
			container.callback.onDayRefreshed(currGroupId, firstLoadData);
		}
	}

}
