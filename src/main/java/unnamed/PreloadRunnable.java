/*
 * Loads the four days before today into dayCache, stopping at the first of the month.
 */
package unnamed;

class PreloadRunnable  implements Runnable { 

	final FlowSaveViewContainer container;
	
	public PreloadRunnable(FlowSaveViewContainer container) {
		this.container = container;
	}
	
	@Override
    public void run() {
		
		int curDayIndex = container.getDayOfMonth();
    	//每次load前4天的数据
        for (int i = 1; i < 5; i++) {
        	// Days before the 1st are skipped: on the 3rd only days 2 and 1 load.
        	if(curDayIndex - i > 0) {
        		// Runs DayLoader directly, so all four days load one after another on this thread.
        		new DayLoader(container, curDayIndex - i).run();
        	}
        }
	}
}
