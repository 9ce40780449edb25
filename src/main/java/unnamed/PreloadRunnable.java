package unnamed;

class PreloadRunnable  implements Runnable { 

	final FlowSaveViewContainer p_f_s_v_c;
	
	public PreloadRunnable(FlowSaveViewContainer container) {
		this.p_f_s_v_c = container;
	}
	
	/**
	 * Loads the four days before today one after another, skipping anything before the 1st. E.g.
	 * on the 3rd it loads the 2nd and the 1st.
	 */
	@Override
    public void run() {
		
		int curDayIndex = p_f_s_v_c.getDayOfMonth();
    	//每次load前4天的数据
        for (int i = 1; i < 5; i++) {
        	if(curDayIndex - i > 0) {
        		new DayLoader(p_f_s_v_c, curDayIndex - i).run();
        	}
        }
	}
}
