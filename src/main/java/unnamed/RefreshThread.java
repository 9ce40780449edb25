/*
 * Reloads the expanded day on its own thread, then reports the selection through the callback.
 */
package unnamed;

import java.util.Calendar;

/**
 * 刷新今日流量数据
 */
class RefreshThread extends Thread {
	
	final FlowSaveViewContainer container;
	
	public RefreshThread(FlowSaveViewContainer container) {
		super();
		this.container = container;
	}

	@Override
    public void run() {
		// Marks a refresh as running, so refreshInBackground starts no second thread until this
		// resets it.
		container.idle.set(false);
		
		int currGroupId = container.adapter.getExpandedGroup();
		
		Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int curDayIndex = cal.get(Calendar.DAY_OF_MONTH);
		
		// The expanded day of the month is today's date minus the group index.
		new DayLoader(container, curDayIndex - currGroupId).run();
		
		if (container.callback != null) {
			currGroupId = container.adapter.getExpandedGroup();
			// The expanded group is read again, since it may have changed during the load.
			container.callback.onDaySelected(currGroupId);
		}
        
        // Reset only after the callback returns.
        container.idle.set(true);
    }
	
}
