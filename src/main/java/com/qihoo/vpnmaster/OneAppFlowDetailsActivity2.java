/*
 * Shows one app's traffic for a single day: a header with the app's icon, name, total and saved
 * bytes and firewall status, followed by a list of hourly rows. The launching Intent supplies the
 * package, day and totals. onCreate parses them, fills the header, then loads hourly rows from the
 * traffic database. If the hourly sum falls short of the totals, the gap is spread over the rows;
 * if it exceeds them, the totals are raised and the header is redrawn. Tapping the header opens a
 * firewall-type popup. Its selection reaches setAppFirewallType, which needs a ready VPN and a
 * bound flow service before it applies the rule and refreshes the header.
 */
package com.qihoo.vpnmaster;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.nettraffic.ui.firewall.FirewallType;
import com.qihoo.nettraffic.vpn.UIVpnOpenManager;
import com.qihoo.vpnmaster.adapter.OneAppFlowDetailsAdapter;
import com.qihoo.vpnmaster.entity.WiFiAppEntity;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ToastHelper;
import unnamed.DetailsTitleClickCallback;
import unnamed.FirewallTypeSelectListener;
import unnamed.FirewallPopupDismissListener;
import unnamed.AppSummaryClickListener;
import unnamed.NetworkUtils;
import unnamed.TrafficDbHelper2;
import unnamed.UidTrafficRecord;
import unnamed.FirewallTypePopup;
import unnamed.FirewallRuleApplier;
import unnamed.FirewallRuleManager;

public class OneAppFlowDetailsActivity2 extends BaseActivity {
	
	protected static final String TAG = "OneAppFlowDetailsActivity2";
	protected static final boolean DEBUG = false;
	
	private Context mContext;

	private NetTrafficTitleBar mTitleBar;
	
	// 常量：流量明细数据传递
	public static final String APP_UID_MARK = "app_uid_mark";
	/**
	 * Intent extra keys that callers must use to pass the app, the day and its totals; the string
	 * values must stay as they are to match the senders.
	 */
	public static final String APP_NAME_MARK = "app_name_mack";
	public static final String APP_PACKAGE_NAME_MARK = "app_package_name_mack";

	/**
	 * Read as a string holding seconds, not as a long extra; parseIntent converts it to
	 * milliseconds.
	 */
	public static final String APP_FLOW_TIMESTAMP = "app_detail_day";
	public static final String APP_FLOW_DAY_STR = "app_day_str";
	public static final String APP_FLOW_TOTAL = "app_flow_total";
	public static final String APP_FLOW_SAVED = "app_flow_saved";

	// Header View
	private ListView mListView;
	private View mTopAppSummaryView;
	private ImageView mAppIcon;
	private TextView mAppTitle;
	private TextView mTotalView;
	private TextView mSavedView;
	public FirewallTypePopup summaryController;
	private ImageView mDropDownArrowView;
	private TextView mAppFirewallStatus;
	private OneAppFlowDetailsAdapter mAdapter;
	private final List<WiFiAppEntity> mAppEntities = new ArrayList<WiFiAppEntity>();
	
	private Handler mHandler;

	// Extra获取的参数
	private int mUid;
	private String mAppName;
	private String mAppPkgName;
	private Drawable mAppIconDrawable;
	private Long mTimeStamp;
	private String mDataStr;
	private int mDateOffset;
	private long mTotalFlow;
	private long mSavedFlow;
	
	// 防火墙状态，四个状态： 禁止联网，允许联网，禁止偷跑，允许偷跑
	private int mAppFirewallState;
	/**
	 * 0 means mobile traffic is blocked and 1 means allowed, from isMobileBlocked; together with
	 * the Wi-Fi state it picks the header label.
	 */
	private int mAppFirewallStateForDefaultTraffic;
	
	private UIVpnOpenManager mVpnOpenManager;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.traffic_detail_activity);
		
		mContext = AppContextHolder.appContext;
		
		mVpnOpenManager = new UIVpnOpenManager(mContext, null, null);
		
		mVpnOpenManager.cancelZipLevel();
		
		// 初始化标题栏
		mTitleBar = (NetTrafficTitleBar) findViewById(R.id.hw_function_title_bar);
		mTitleBar.setTitleClickCallback(new DetailsTitleClickCallback(this));
        mTitleBar.setButtonVisibility(3, View.GONE);
        mTitleBar.setButtonVisibility(2, View.GONE);
        
        mHandler = new Handler();
		
		mListView = (ListView) findViewById(R.id.listView);
		
		mTopAppSummaryView = getLayoutInflater().inflate(
				R.layout.traffic_item_app_summary, mListView, false);
		
		mAppIcon = (ImageView) mTopAppSummaryView.findViewById(R.id.item_app_icon);
		mAppTitle = (TextView) mTopAppSummaryView.findViewById(R.id.item_app_title);
		
		mAppFirewallStatus = (TextView) mTopAppSummaryView.findViewById(R.id.one_app_flow_activity_firewall_status_text);
		
		View tempView = mTopAppSummaryView.findViewById(R.id.red_dot);
		if(tempView != null) {
			tempView.setVisibility(View.GONE);
		}

		// The popup's select listener and dismiss listener both receive this activity, so a chosen
		// type can come back to setAppFirewallType.
		summaryController = new FirewallTypePopup(this, new FirewallTypeSelectListener(this), new FirewallPopupDismissListener(this));

		mDropDownArrowView = (ImageView) mTopAppSummaryView.findViewById(R.id.drop_down_arrow);
		mTopAppSummaryView.setOnClickListener(new AppSummaryClickListener(this));

		mTotalView = (TextView) mTopAppSummaryView.findViewById(R.id.total_text);
		mSavedView = (TextView) mTopAppSummaryView.findViewById(R.id.saved_text);
		
		// The summary is a list header, so adapter positions are offset by one relative to
		// ListView positions.
		mListView.addHeaderView(mTopAppSummaryView);
		mAdapter = new OneAppFlowDetailsAdapter(this, mAppEntities, mHandler);
		mListView.setAdapter(mAdapter);
		
		// loadSummaryData runs before loadData so the header shows the Intent totals right away;
		// it runs again only when makeComplement raised mTotalFlow or mSavedFlow to the hourly
		// sum.
		if (parseIntent(getIntent())) {
			loadSummaryData();
			
			if(loadData()){
				// 如果数据有补齐，重新加载界面
				loadSummaryData();
			}
		}
	}
	
	/**
	 * Changes only when the VPN is ready and the flow service is bound; otherwise it starts the
	 * VPN request or a reconnect, shows a toast and returns, so the user must choose again.
	 */
	public void setAppFirewallType(FirewallType type) {
        if (!TianjiFlowVpnService.isVpnReady(this)) {
        	if(null != mVpnOpenManager) {
        		mVpnOpenManager.tryOpenVpn(this);
        	}
           
            ToastHelper.show(this, R.string.vpn_permission_needed_to_use_hw_firewall, Toast.LENGTH_LONG);
            return;
        }

		if (mVpnOpenManager.getFlowService() == null) {
			mVpnOpenManager.reconnectService();
			ToastHelper.show(this, R.string.vpn_service_not_ready_to_use_hw_firewall, Toast.LENGTH_LONG);
			return;
		}
		
		processOneAppFirewall(mUid, mAppPkgName, type);
		
		loadSummaryData();
	}
	
	/**
	 * Hands every activity result to the VPN manager so the result of the request started by
	 * tryOpenVpn can be processed.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(null != mVpnOpenManager) {
			mVpnOpenManager.handleActivityResult(requestCode, resultCode, data);
		}
	}
	
	protected void onStop() {
		if(null != mVpnOpenManager) {
			mVpnOpenManager.cancelToast();
		}
		
		super.onStop();
	}

	protected void onDestroy() {
		if(null != mVpnOpenManager) {
			mVpnOpenManager.release();
		}
		
		super.onDestroy();
	}
	
	/**
	 * Returns false, leaving the screen with only its empty views, when the package extra is empty
	 * or the package is not installed. A missing icon just leaves mAppIconDrawable null.
	 */
	private boolean parseIntent(Intent i) {
		mAppName = i.getStringExtra(APP_NAME_MARK);
		mAppPkgName = i.getStringExtra(APP_PACKAGE_NAME_MARK);

		if (!TextUtils.isEmpty(mAppPkgName)) {
			PackageManager pm = getPackageManager();
			mUid = 0;
			try {
				ApplicationInfo info = pm.getApplicationInfo(mAppPkgName, 0);
				mUid = info.uid;
			} catch (NameNotFoundException e) {
				return false;
			}
			
			// This app shows its own logo instead of the icon from PackageManager.
			if("com.qihoo.vpnmaster".equals(mAppPkgName)) {
				mAppIconDrawable = getResources().getDrawable(R.drawable.zt_logo_3);
			} else {
				try {
					mAppIconDrawable = pm.getApplicationIcon(mAppPkgName);
				} catch (NameNotFoundException e) {
				}
			}
			Long timeStamp = Long.parseLong(i.getStringExtra(APP_FLOW_TIMESTAMP));
			if (timeStamp != null) {
				// Seconds to milliseconds, e.g. 1400000000 becomes 1400000000000; the same instant
				// is then turned into the day index that loadData queries.
				mTimeStamp = timeStamp * 1000;

				Calendar pickedTime = Calendar.getInstance();
				pickedTime.setTimeInMillis(mTimeStamp);
				mDateOffset = NetworkUtils.getDaysSince2005(pickedTime);
				mDataStr = i.getStringExtra(APP_FLOW_DAY_STR);
				mTotalFlow = i.getLongExtra(APP_FLOW_TOTAL, 0);
				mSavedFlow = i.getLongExtra(APP_FLOW_SAVED, 0);
				// Firewall state is read once here; later changes are tracked locally by
				// processOneAppFirewall rather than re-queried.
				mAppFirewallState = FirewallRuleManager.getInstance().isWifiBlocked(mUid, mAppPkgName)?0:1;
				mAppFirewallStateForDefaultTraffic = FirewallRuleManager.getInstance().isMobileBlocked(mUid, mAppPkgName)?0:1;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Also serves as the refresh after a firewall change or a totals correction, so it rewrites
	 * every header field.
	 */
	private void loadSummaryData() {
		mTitleBar.setTitle("节省详情");
		
		mAppIcon.setImageResource(R.drawable.hw_icon_default);
		mAppTitle.setText(mAppName);
		mAppIcon.setImageDrawable(mAppIconDrawable);
		
		// Day-level relative text against now, so a timestamp from the previous day gives a label
		// such as "Yesterday".
		String timeString = DateUtils.getRelativeTimeSpanString(mTimeStamp,
				System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
		
		mTotalView.setText(timeString + "已用" + Utils.humanReadableByteCount(mTotalFlow));
		
		mSavedView.setText(Utils.humanReadableByteCount(mSavedFlow));
		
		// This app cannot firewall itself: the header click is removed and the arrow and status
		// are hidden.
		if("com.qihoo.vpnmaster".equals(mAppPkgName)) {
			mTopAppSummaryView.setOnClickListener(null);
			mDropDownArrowView.setVisibility(View.INVISIBLE);
			mAppFirewallStatus.setVisibility(View.INVISIBLE);
		}else {
			// Wi-Fi blocked (0) shows forbid-network in red whatever the mobile state. Wi-Fi
			// allowed with mobile allowed shows allow-network. Wi-Fi allowed with mobile blocked
			// shows forbid-background in orange.
			if(mAppFirewallState == 1) {
				if(mAppFirewallStateForDefaultTraffic == 1){
					mAppFirewallStatus.setText("允许联网");
					int color = this.getResources().getColor(R.color.tj_chart_default);
					mAppFirewallStatus.setTextColor(color);
				}
				else {
					mAppFirewallStatus.setText("禁止偷跑");
					int color = this.getResources().getColor(R.color.tj_text_orange);
					mAppFirewallStatus.setTextColor(color);
				}
			}else {
				mAppFirewallStatus.setText("禁止联网");
				int color = this.getResources().getColor(R.color.tj_text_red);
				mAppFirewallStatus.setTextColor(color);
			}
		}
	}

	/**
	 * Returns true only when makeComplement replaced the totals, telling onCreate to redraw the
	 * header.
	 */
	private boolean loadData() {
		TrafficDbHelper2 nettrafficDB = NetTrafficDbInstance.getDbInstance(mContext);
		// From and to are the same day index, so the query covers exactly the chosen day.
		long dateFrom = Long.valueOf(mDateOffset);
		long dateTo = Long.valueOf(mDateOffset);
		ParcelableSparseArray appTraffics = nettrafficDB.queryUidTraffic(dateFrom, dateTo, mUid,
				true);
		mAppEntities.clear();

		// 按时间插入WiFi流量明细
		for (int i = 0; i < appTraffics.size(); i++) {
			ParcelableSparseArray appTraffic = (ParcelableSparseArray) appTraffics.valueAt(i);
			for (int j = 0; j < appTraffic.size(); j++) {
				UidTraffic traffic = (UidTraffic) appTraffic.valueAt(j);
				// The query result is a sparse array of sparse arrays; only entries whose uid
				// equals this app's uid are expanded into rows.
				if (traffic.getUid() == mUid) {
					// Each hour record keeps its hour in the uid field.
					ArrayList<UidTrafficRecord> traffics = (ArrayList<UidTrafficRecord>) traffic.getDetailTraffic();
										
					// Reads the first record without a size check, so the detail list must hold at
					// least one record.
					int start = traffics.get(0).uid;
					
					for(UidTrafficRecord t : traffics) {
						int hour = t.uid;
						// Fills skipped hours with zero rows. For records at hours 3 and 6: hour 3
						// adds "3:00-4:00"; hour 6 first adds 4 and 5 with zero bytes, then
						// "6:00-7:00". Each row is inserted at index 0, so the list reads 6, 5, 4,
						// 3.
						while(hour > start + 1) {
							start ++;
							WiFiAppEntity temp = new WiFiAppEntity();
							temp.setmAppName("");
							temp.setmAppPackageName("com.qihoo.vpnmaster");
							temp.setmAppTimeStamp(start + ":00-" + (start + 1) + ":00");
							temp.setmAppCompressFlow(0);
							temp.setmAppSaveFlow(0);
							mAppEntities.add(0, temp);
						}
						WiFiAppEntity appEntity = new WiFiAppEntity();
						appEntity.setmAppName("");
						appEntity.setmAppPackageName("com.qihoo.vpnmaster");
						appEntity.setmAppTimeStamp(hour + ":00-" + (hour + 1) + ":00");
						appEntity.setmAppCompressFlow(t.mobileBytes);
						appEntity.setmAppSaveFlow(t.saveBytes);
						mAppEntities.add(0, appEntity);
						start = hour;
					}
				}
			}
		}
		
		// Must run after the list is built and before notifyDataSetChanged, since it may add rows
		// or change their byte counts.
		boolean complemented = makeComplement();
		
		mAdapter.notifyDataSetChanged();
		
		return complemented;
	}
	
	/**
	 * 检查总流量数据和分时流量数据是否一致，不一致，补齐数据
	 */
	private boolean makeComplement(){
		// 如果总的数据和明细数据不符合，补齐数据
		long totalTempFlow = 0;
		long savedTempFlow = 0;
		for (WiFiAppEntity detail : mAppEntities) {			
			totalTempFlow += detail.getmAppCompressFlow();
			savedTempFlow += detail.getmAppSaveFlow();
		}
		
		// Taken when either sum is short of the Intent total; a sum that is not short gets a
		// remainder of zero through Math.max.
		if(totalTempFlow < mTotalFlow || savedTempFlow < mSavedFlow) {
			long remainingTotalFlow = Math.max(0, mTotalFlow - totalTempFlow);
			long remainingSavedFlow = Math.max(0, mSavedFlow - savedTempFlow);
			
			// With no hourly rows, the whole remainder goes into one "0:00-1:00" row; the totals
			// are unchanged, so it returns false.
			if(mAppEntities.size() == 0) {
				WiFiAppEntity appEntity = new WiFiAppEntity();
				appEntity.setmAppName("");
				appEntity.setmAppPackageName("com.qihoo.vpnmaster");
				appEntity.setmAppTimeStamp("0:00-1:00");
				appEntity.setmAppCompressFlow(remainingTotalFlow);
				appEntity.setmAppSaveFlow(remainingSavedFlow);
				mAppEntities.add(appEntity);
				
				return false;
			}
			
			// 把差值分配给所有数据
			long averageTotalAdd = (remainingTotalFlow + mAppEntities.size() - 1)/ mAppEntities.size();
			long averageSavedAdd = (remainingSavedFlow + mAppEntities.size() - 1)/ mAppEntities.size();
			int runner = 0;
			// The loop ends once both remainders are zero or every row has been visited. Total and
			// saved bytes are spread on their own over the same rows.
			while((remainingTotalFlow > 0 || remainingSavedFlow > 0 ) && runner < mAppEntities.size()) {
				WiFiAppEntity appEntity = mAppEntities.get(runner++);
				if(remainingTotalFlow >= averageTotalAdd) {
					appEntity.setmAppCompressFlow(appEntity.getmAppCompressFlow() + averageTotalAdd);
					remainingTotalFlow -= averageTotalAdd;
				}else if(remainingTotalFlow > 0) {
					appEntity.setmAppCompressFlow(appEntity.getmAppCompressFlow() + remainingTotalFlow);
					remainingTotalFlow = 0;
				}

				if(remainingSavedFlow >= averageSavedAdd) {
					appEntity.setmAppSaveFlow(appEntity.getmAppSaveFlow() + averageSavedAdd);
					remainingSavedFlow -= averageSavedAdd;
				}else if(remainingSavedFlow > 0) {
					appEntity.setmAppSaveFlow(appEntity.getmAppSaveFlow() + remainingSavedFlow);
					remainingSavedFlow = 0;
				}
			}
			return false;
		}else if(totalTempFlow > mTotalFlow || savedTempFlow > mSavedFlow){
			// 数据比总数大，直接取最大数
			mTotalFlow = totalTempFlow;
			mSavedFlow = savedTempFlow;
			return true;
		}
		
		return false;
	}
	
	/**
	 * The parameters shadow the fields of the same names. The item is built from the current
	 * cached states, and after the rule is applied the cache is moved to match: FW_ALLOW sets both
	 * to 1, FW_FORBID sets Wi-Fi to 0 and mobile to 1, and FW_BACK sets Wi-Fi to 1 and mobile to
	 * 0. Any other type leaves them unchanged.
	 */
	private void processOneAppFirewall(int mUid, String mAppPkgName, FirewallType type) {
		final FirewallItem fi = new FirewallItem(
				mAppPkgName, mUid, -1, mAppFirewallState, -1, mAppFirewallStateForDefaultTraffic);
		FirewallRuleApplier.applyFirewallType(fi, type, mVpnOpenManager.getFlowService());
		
		if(type == FirewallType.FW_ALLOW) {
			// 允许联网
			if(mAppFirewallState == 0) {
				mAppFirewallState = 1;
			}
			// 允许流量
			if(mAppFirewallStateForDefaultTraffic == 0) {
				mAppFirewallStateForDefaultTraffic = 1;
			}
		}else if(type == FirewallType.FW_FORBID) {
			// 禁止联网
			if(mAppFirewallState == 1) {
				mAppFirewallState = 0;
			}
			// 允许流量
			if(mAppFirewallStateForDefaultTraffic == 0) {
				mAppFirewallStateForDefaultTraffic = 1;
			}
		}else if(type == FirewallType.FW_BACK) {
			// 允许联网
			if(mAppFirewallState == 0) {
				mAppFirewallState = 1;
			}
			// 禁止流量
			if(mAppFirewallStateForDefaultTraffic == 1) {
				mAppFirewallStateForDefaultTraffic = 0;
			}
		}
	}
}
