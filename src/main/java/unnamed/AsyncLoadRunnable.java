package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class AsyncLoadRunnable  implements Runnable  {

	final FlowSaveViewContainer p_f_s_v_c;
	
	final boolean firstLoadData;
	
	public AsyncLoadRunnable(FlowSaveViewContainer container, boolean firstLoadData) {
		this.p_f_s_v_c = container;
		this.firstLoadData = firstLoadData;
	}

	@Override
	public void run() {
		
		long s = SystemClock.uptimeMillis();
		// await below waits for two countdowns.
		p_f_s_v_c.loadLatch = new CountDownLatch(2);
		
		int currGroupId = p_f_s_v_c.adapter.getExpandedGroup();
		
		Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int curDayIndex = cal.get(Calendar.DAY_OF_MONTH);
		
        Thread t1 = new Thread(new SavedTrafficLoadTask(p_f_s_v_c));
		t1.start();
		
		Thread t2 = new Thread(new DayTrafficLoadTask(p_f_s_v_c));
        t2.start();
        
        //保证选中的那一天的数据获取到
        new DayLoader(p_f_s_v_c, curDayIndex - currGroupId).run();
		
        try {
        	//只有等到两个任务都执行完才会向下执行，或者1秒后超时。
            p_f_s_v_c.loadLatch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        	Log.e(FlowSaveViewContainer.TAG, "VPNFlowSaveViewContainer->asyncLoadSavedData : error " + e.toString());
        }

		long e = SystemClock.uptimeMillis() - s;
		// The callback comes no sooner than 300 ms after the start, e.g. 120 ms elapsed adds a 180
		// ms sleep.
		if (e < 300) {
			try {
				Thread.sleep(300 - e);
			} catch (InterruptedException e1) {
			}
		}
		if (p_f_s_v_c.callback != null) {
			// Read again because the expanded group may have changed during the load.
			currGroupId = p_f_s_v_c.adapter.getExpandedGroup();
			p_f_s_v_c.callback.onDayRefreshed(currGroupId, firstLoadData);
		}
	}

}
