/*
 * Drives the per-day traffic page. It is an expandable list with a total row above it, one group
 * per day with index 0 as today, and a floating header that follows scrolling. Worker threads fill
 * todayHourly and dayCache through DayLoader, and updateDay or selectDay then hand the chosen
 * day's map to the adapter. Construction preloads the four previous days. refresh starts a full
 * load guarded by loadLatch, and refreshInBackground reloads the expanded day guarded by idle. A
 * group index is used as a number of days back, both for dateKey and for picking the cached map.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.util.LruCache;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.LargeNumberView;
import com.qihoo.vpnmaster.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * View of "flow save" page
 */
public class FlowSaveViewContainer {

	
	 /**
     * debug.
     */
    static final String TAG = FlowSaveViewContainer.class.getSimpleName();
	
	// Reference to context used for accessing resources
    final Context context;
    /**
     * May be null; the background runs check it before reporting.
     */
    final ContainerCallback callback;

    private final View rootView;
    private final GroupSelectListener groupClickHandler;
    private final GroupHeaderHolder headerView;
    private final int headerHeight;

    final ExpandableListView listView;
    final TrafficListAdapter adapter;
    final TrafficStatsProvider trafficProvider;
    
    /**
     * Group currently drawn in the floating header, or -1 when none is; it lets updateHeader
     * rebind only when the top group changes.
     */
    private int lastGroup = -1;
    
    private LargeNumberView totalNumberView;
    private final TextView unitView;
    
    /**
     * 记录下总流量
     */
    final AtomicLong currentTotal = new AtomicLong(0);
    
    /**
     * Holds at most 10 past days, keyed by dateKey; an evicted day is reloaded when its group is
     * next selected.
     */
    final LruCache dayCache = new LruCache(10);
    
    /**
     * Synchronized because DayLoader writes it on worker threads while the adapter reads it.
     */
    final Map todayHourly = Collections.synchronizedMap(new TreeMap());
    
	/**
     * 所有日期的流量统计 0为今日   数字越大 日期越远
     */
	final CopyOnWriteArrayList groups = new CopyOnWriteArrayList();
    
    /**
     * True while no RefreshThread is running; it stops refreshInBackground from starting a second
     * one.
     */
    final AtomicBoolean idle = new AtomicBoolean(true);

    /**
     * Only the first refresh passes true, which reaches the callback as isAtResume.
     */
    private boolean firstLoad = true;

    /**
     * Null until the first full load; it is set by AsyncLoadRunnable on its own thread.
     */
    CountDownLatch loadLatch;

	public FlowSaveViewContainer(Context ctx, View root, ContainerCallback callback) {
		this.context = ctx;
        this.rootView = root;
        this.callback = callback;
        groupClickHandler = new GroupClickHandler(this);

        // create header
        View headerRoot = rootView.findViewById(R.id.row_traffic_list_group);
        // The floating header reuses the group row layout and sends its clicks to the same handler
        // as the list rows.
        headerView = new GroupHeaderHolder(context, headerRoot, groupClickHandler);
        // Hidden until updateHeader finds a group at the top of the list.
        headerView.setVisibility(View.GONE);
        // The 48 dp header height in pixels, used by updateHeader to place the header and slide
        // it.
        headerHeight = DisplayUtil.dip2px(context, 48);

        listView = (ExpandableListView) this.rootView.findViewById(R.id.traffic_statistic_list);

        LayoutInflater mInflater = LayoutInflater.from(context);
       
        // Inflated without a parent because addHeaderView below attaches it.
        View headView = mInflater.inflate(R.layout.row_traffic_list_total, null);
        headView.setBackgroundColor(ctx.getResources().getColor(R.color.list_odd));
        
        // add total data
        totalNumberView = (LargeNumberView) headView.findViewById(R.id.row_traffic_total);
        unitView = (TextView) headView.findViewById(R.id.row_traffic_total_unit);
        
        // The header row takes flat position 0, so group i appears at flat position i + 1 while
        // earlier groups are collapsed.
        listView.addHeaderView(headView);
        

        adapter = new TrafficListAdapter(context);
        adapter.setListener(groupClickHandler);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new FlowSaveScrollListener(this));  //设置监听器，头文件总是显示顶部一个日期记录
        
        listView.setOnGroupClickListener(new GroupToggleListener(this));  //用来监听group的点击动作

        trafficProvider = new TrafficStatsProvider(context.getApplicationContext());

        // Started last, after trafficProvider is assigned, because DayLoader reads it.
        Thread t = new Thread(new PreloadRunnable(this));
        t.start();
        
	}
	
	public void refresh() {
        // Clears firstLoad after the call, so only the first refresh reports a first load.
        loadData(this.firstLoad);
        this.firstLoad = false;
    }

	
	 public void onPause() {
    }

    public void onResume() {
    }
	
	

    public void reset() {
        clearCaches();
    }

    /**
     * 清除本地保持的数据
     */
    private void clearCaches() {
        // Empties the day list and both traffic caches, so later reads miss until loaders run
        // again.
        if (groups != null)
        	groups.clear();
        if(dayCache != null)
	        dayCache.evictAll();
        if(todayHourly != null)
        	todayHourly.clear();
    }
    
	public void showTotal(long traffic) {

		// The separate total block may already have been removed by updateDay; then only the list
		// header total is updated.
		View cont = this.rootView.findViewById(R.id.traffic_total);
		if (cont != null) {
			LargeNumberView tv = (LargeNumberView) cont
					.findViewById(R.id.row_traffic_total);
			TextView tv2 = (TextView) cont
					.findViewById(R.id.row_traffic_total_unit);

			String[] texts = new String[2];
			TrafficUtils.splitSizeRaw(traffic, texts);

			tv.setNumberString(texts[0]);
			tv2.setText(texts[1]);
		}

		// Stored so updateDay can redraw the same total later.
		currentTotal.set(traffic);
		updateTotal(traffic);
	}
    
    /**
     * Update view of data set
     *
     * @param expandGroupIndex Index of group to be expanded
     * @param updateTotalFlow whether the total flow view is removed
     */
    public void updateDay(int expandGroupIndex, boolean updateTotalFlow) {
    	// When updateTotalFlow is true, the separate total block is taken out of its parent for
    	// good.
    	if (updateTotalFlow) {
    		//删除一级目录的 总流量
    		View cont = rootView.findViewById(R.id.traffic_total);
    		if (cont != null) {
    			ViewGroup pview = (ViewGroup) cont.getParent();
    			if(pview != null){
    				pview.removeView(cont);
    			}
    		}
    	}
		updateTotal(currentTotal.get());
		
		adapter.setGroups(groups);
		adapter.setExpandedGroup(expandGroupIndex);
		// Index 0 reads the live today map; other indexes read dayCache, whose miss returns null
		// and passes null to the adapter.
		if (expandGroupIndex == 0) {
			adapter.setTrafficData(todayHourly);
		} else {
			String key = dateKey(expandGroupIndex);
			adapter.setTrafficData((Map) dayCache.get(key));
		}
		// ensure only one item is expanded
		int childCount = adapter.getGroupCount();
		// Every other group is collapsed and the chosen one keeps its current state, so at most
		// one group is open.
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				if (i != expandGroupIndex) {
					listView.collapseGroup(i);
				} else {
					if (listView.isGroupExpanded(expandGroupIndex)) {
						listView.expandGroup(expandGroupIndex);
					} else {
						listView.collapseGroup(expandGroupIndex);
					}
				}
			}
				
			// With exactly one day listed, it is opened automatically unless its total is zero.
			if (updateTotalFlow && childCount == 1) {
				DailyTrafficRecord item = (DailyTrafficRecord) adapter.getGroup(0);
				// 只有当item的流量值大于0时才展开
                if (item.total > 0) {
                    listView.expandGroup(0);
                }
			}
		}
		adapter.notifyDataSetChanged();
    }
    
    /**
     * Update view of data set
     *
     * @param expandGroupIndex Index of group to be expanded
     */
    public void selectDay(int expandGroupIndex) {
    		//刷新了数据后，需要重置适配器数据。
    		adapter.setExpandedGroup(expandGroupIndex);
        	// Same data choice as updateDay, but the group list and totals are left unchanged.
        	if (expandGroupIndex == 0) {
    			adapter.setTrafficData(todayHourly);
    		} else {
    			String key = dateKey(expandGroupIndex);
    			adapter.setTrafficData((Map) dayCache.get(key));
    		}
        	// ensure only one item is expanded
    		int childCount = adapter.getGroupCount();
    		if(childCount > 0){
    			for (int i = 0; i < childCount; i++) {
    				
    				if (i != expandGroupIndex) {
    					listView.collapseGroup(i);
    				} else {
    					if (listView.isGroupExpanded(expandGroupIndex)) {
    						listView.expandGroup(expandGroupIndex);
    					} else {
    						listView.collapseGroup(expandGroupIndex);
    					}
    				}
    			}
    		}
        	adapter.notifyDataSetChanged();
        	// Plus one skips the total header row; because the other groups were just collapsed,
        	// group i sits at flat position i + 1.
        	listView.setSelection(expandGroupIndex + 1);
    }

    /**
     * 获取应用首次安装时间，首次读取后保存到配置中
     *
     * @return 首次安装时间，获取失败时为0
     */
    final long getFirstInstallTime() {
        // The first successful lookup is saved in preferences, and the -1 default marks that
        // nothing is stored yet.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        long installTime = sharedPreferences.getLong("app_first_install_time", -1);
        if (installTime < 0) {
            try {
                installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                // commit writes synchronously, so the value is stored before this method returns.
                sharedPreferences.edit().putLong("app_first_install_time", installTime).commit();
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup returns 0 without storing it, so the next call tries again.
                installTime = 0;
            }
        }
        return installTime;
    }

    /**
     * Checks if timestamp is within current month
     *
     * @param timestamp Milliseconds
     * @return True if is within current month
     */
    final boolean isSameMonth(long timestamp) {
        // Compares year-month strings in the default time zone, so the same month of another year
        // gives false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date date = new Date();
        String currMonth = simpleDateFormat.format(date);
        date.setTime(timestamp);
        String otherMonth = simpleDateFormat.format(date);
        return currMonth.equals(otherMonth);
    }
    
    /**
     * Update total traffic on display
     *
     * @param total Total traffic
     */
    private void updateTotal(long total) {
        String[] texts = new String[2];

        TrafficUtils.splitSizeRaw(total, texts);
        
        this.totalNumberView.setNumberString(texts[0]);
        this.unitView.setText(texts[1]);
    }

    /**
     * 将日期按照格式以字符串形式返回
     * @param index 偏移天数(倒序)，从0开始计数
     * @return 标准日期格式字符串
     */
    final String dateKey(long index) {
    	// Subtracts index whole days from now and formats the result: index 2 on the 15th gives
    	// the 13th.
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        long now = System.currentTimeMillis();
        Date date = new Date(now - DateUtils.DAY_IN_MILLIS * index);
        return simpleDateFormat.format(date);
    }

    /**
     * 读取所有应用以及每个应用的各天的流量数据
     *
     */
    private void loadData(boolean firstLoadData) {
        // A full load starts only when none is running, meaning the latch is null or has counted
        // down.
        if(loadLatch == null || loadLatch.getCount() == 0){
        	Thread t = new Thread(new AsyncLoadRunnable(this, firstLoadData));
            t.start();
        }
    }
    
    /**
     * 开启刷新任务
     */
    final void refreshInBackground() {
    	// Skipped while a RefreshThread has idle set to false.
    	if (idle.get()) {
    		Thread t = new RefreshThread(FlowSaveViewContainer.this);
            t.start();
    	}
    }
    
    /**
     * @return 今天是当月的第几天
     */
    final int getDayOfMonth() {
    	long currTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currTime);
        // Returns 1 to 31, which DayLoader and the loaders use as the day value.
        return cal.get(Calendar.DAY_OF_MONTH);
    }
    
    /**
     * Update header when scrolling
     *
     * @param view    View of ListView
     * @param keepIcon 为true时不刷新展开图标
     */
    void updateHeader(AbsListView view, boolean keepIcon) {
    	final ExpandableListView listView = (ExpandableListView) view;
        // Row under the list's top-left corner; an invalid position means nothing is laid out
        // there.
        int topPos = view.pointToPosition(0, 0);
        if (topPos == ListView.INVALID_POSITION) {
            return;
        }
        long topPosPacked = listView.getExpandableListPosition(topPos);
        int topPosGroup = ExpandableListView.getPackedPositionGroup(topPosPacked);
        // The top row belongs to no group, so the floating header is hidden and lastGroup reset.
        if (topPosGroup == ListView.INVALID_POSITION) {
            // header is empty
        	headerView.setVisibility(View.GONE);
            lastGroup = ListView.INVALID_POSITION;
        } else {
            headerView.setVisibility(View.VISIBLE);

            View header = headerView.getView();
            if (topPosGroup != lastGroup) {
                // Binds the group's data into the floating header view by passing it as the
                // adapter's convertView, then stores the position for clicks.
                adapter.getGroupView(topPosGroup, listView.isGroupExpanded(topPosGroup), header, null);
                headerView.setPosition(topPosGroup);
                lastGroup = topPosGroup;
            } else if (!keepIcon)  {
                headerView.setIconResource(listView.isGroupExpanded(topPosGroup) ?
                        R.drawable.list_row_expand_open : R.drawable.list_row_expand_close);
            }
            int curTop = headerHeight;
            // Looks at the row just below the header to see whether the next group is pushing it
            // up.
            int childPos = listView.pointToPosition(0, headerHeight);
            if (childPos != ListView.INVALID_POSITION) {
                long childPosPacked = listView.getExpandableListPosition(childPos);
                int childPosGroup = ExpandableListView.getPackedPositionGroup(childPosPacked);
                if (childPosGroup != lastGroup) {
                    // Flat position minus the first visible position gives the child index in the
                    // list view.
                    View firstVisHeader = listView.getChildAt(childPos - listView.getFirstVisiblePosition());
                    curTop = firstVisHeader.getTop();
                }

                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
                // Slides the header up by the overlap: header 48 px and next group top at 30 gives
                // a margin of -18; with no new group it stays 0.
                mlp.topMargin = -(headerHeight - curTop);
                header.setLayoutParams(mlp);
            }
        }
	}
	
}
