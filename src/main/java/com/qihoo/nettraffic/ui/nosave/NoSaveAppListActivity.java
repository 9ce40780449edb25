/*
 * Lists the apps kept in the no-save config and lets the user open AppListActivity to add more.
 * Each list load runs as a fresh NoSaveLoadTask, and the helper classes reach this activity's
 * fields and private methods through the static accessors at the end. The flow service is bound on
 * the application context in onCreate and unbound in onDestroy. onPause and onDestroy queue
 * refreshTask on the main looper. onBackPressed returns the list size to the caller only when the
 * activity was opened with EXTRA_FROM_ACT 1.
 */
package com.qihoo.nettraffic.ui.nosave;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.common.NetTrafficCommonLoading;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

import java.util.ArrayList;
import java.util.List;

import unnamed.InstalledAppAdapter;
import unnamed.CancelSavedAppsRunnable;
import unnamed.NoSaveServiceConnection;
import unnamed.NoSaveLoadTask;
import unnamed.NoSaveSelectionCallback;
import unnamed.NoSaveAppHandler;
import unnamed.NoSaveAppManager;
import unnamed.StatsReporter;

/**
 * Lists the apps in the no-save config. The footer button opens AppListActivity with request code
 * 16 to add more.
 */
public class NoSaveAppListActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private LinearLayout contentLayout;
	private ListView listView;
	private ViewStub emptyStub;
	public NetTrafficCommonLoading loadingView;

	private FrameLayout footerLayout;
	private Button addButton;

	private InstalledAppAdapter adapter;
	private NoSaveAppManager noSaveManager;
	/**
	 * Read from EXTRA_FROM_ACT and 0 when the extra is absent; only the value 1 makes
	 * onBackPressed set a result.
	 */
	private int fromSource = 0;
	/**
	 * This class never reads appCount itself; it is read and written only through getAppCount and
	 * setAppCount.
	 */
	private int appCount = 0;
	//更改了不流量不保存的app
	private boolean hasChanged = false;
	/**
	 * Null until a helper calls setHandler, which is why onDestroy checks it before sending.
	 */
	private NoSaveAppHandler handler;

	private IFlowCtrlService flowCtrlService;
	private final ServiceConnection serviceConnection = new NoSaveServiceConnection(
			this);
	
	/**
	 * Bound to the main looper, so refreshTask runs on the UI thread whichever thread posts it.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Filled through getPendingApps. onDestroy reposts refreshTask only while this list holds
	 * entries.
	 */
	private final ArrayList pendingApps = new ArrayList();
	/**
	 * One shared instance, so removeCallbacks in onPause and onDestroy can find an earlier post of
	 * it.
	 */
	private final Runnable refreshTask = new CancelSavedAppsRunnable(this);
	
    /**
     * Int extra. Any value other than 1, or no extra, leaves the result untouched on back.
     */
    public static final String EXTRA_FROM_ACT = "intent_key_from_act";
    /**
     * Carries the adapter's row count in the RESULT_OK intent from onBackPressed.
     */
    public static final String KEY_RESULT_APP_COUNT = "intent_key_nosave_app_count";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nosave_app_list);

		// Binding completes asynchronously, so flowCtrlService stays null until setFlowCtrlService
		// is called. Code that runs before then must allow for null.
		connectFlowService();
		
		Intent i = getIntent();
		if (i != null) {
			fromSource = i.getIntExtra(EXTRA_FROM_ACT, 0);
		}
		// Created before initViews, because initViews starts the first load, and loadNoSaveApps
		// dereferences this manager.
		noSaveManager = new NoSaveAppManager(getApplicationContext());
		
		initViews();
		initListeners();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Remove then post, so repeated pauses leave at most one queued refreshTask.
		mainHandler.removeCallbacks(refreshTask);
		mainHandler.post(refreshTask);
	}
	
	@Override
	protected void onDestroy() {
		// On destroy, refreshTask is queued again only while pendingApps is non-empty.
		if (pendingApps.size() > 0) {
			mainHandler.removeCallbacks(refreshTask);
			mainHandler.post(refreshTask);
		}
		if (handler != null) {
			// This sends message 16 to the helper handler, and only when one has been set.
			handler.sendEmptyMessage(16);
		}
		super.onDestroy();
		// Unbinding comes after super.onDestroy, and a failed unbind is ignored.
		disconnectFlowService();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
		// 16 must match the request code in onClick. Only RESULT_OK reloads, so leaving
		// AppListActivity without confirming keeps the current list.
		if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
				refreshAppList();
		}
		
	}
	
	 /**
	  * Bound on the application context. disconnectFlowService must unbind through that same
	  * context with the same connection.
	  */
	 void connectFlowService() {
	    	Intent i = new Intent(NoSaveAppListActivity.this, TianjiFlowVpnService.class);
	    	i.setAction(IFlowCtrlService.class.getName());
	    	getApplicationContext().bindService(i, serviceConnection,  Context.BIND_AUTO_CREATE);
	 }
	 
	 		
	 /**
	  * unbindService throws if the connection was never bound. The catch swallows that, so
	  * onDestroy finishes normally.
	  */
	 void disconnectFlowService() {
	    	try {
		    	getApplicationContext().unbindService(serviceConnection);
	    	} catch (Exception x) {
	    		
	    	}
    }
	
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);

		titleView = (TextView) findViewById(R.id.top_bar_title);
		titleView.setText(R.string.nosave_title);

		contentLayout = (LinearLayout) findViewById(R.id.nosaveapp_content_layout);
		listView = (ListView) findViewById(R.id.nosaveapp_listview);

		footerLayout = (FrameLayout) findViewById(R.id.nosaveapp_footer);
		addButton = (Button) findViewById(R.id.nosaveapp_footer_button);
		addButton.setText(R.string.nosave_add_special);
		loadingView = (NetTrafficCommonLoading) findViewById(R.id.appLoading);
		
		setFooterVisibility(View.GONE);
		// The first load starts here, so every view it touches must already be looked up above.
		refreshAppList();
	}

	private void refreshAppList() {
		// A new task is built on each call, because an AsyncTask instance can be executed only
		// once.
		new NoSaveLoadTask(this).execute(new Integer[] { 1 });	
	}
	
	/**
	 * Same filter as AppListActivity's list without the no-save exclusion; returns 0 when nothing
	 * is installed.
	 */
	private int countInstalledApps() {
		   int size = 0; 
		   PackageManager pm = this.getPackageManager();
		   List<ApplicationInfo> installedInfos = pm.getInstalledApplications(0);
		   if(installedInfos != null && installedInfos.size() > 0) {
			  size = 0;
			  for(ApplicationInfo info : installedInfos) {
				 // For example, a system package with uid 1000 is skipped. A package with uid
				 // 10050 that holds INTERNET is counted, unless it is this app.
				 if(info.uid >= 10000 
					 && PackageManager.PERMISSION_GRANTED == pm.checkPermission(
				        Manifest.permission.INTERNET, info.packageName) 
				     && ! "com.qihoo.vpnmaster".equals(info.packageName)) { 
					    size++;
				 }
			  }
		   }
		   return size;
	}
	
	private void initListeners() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	/**
	 * Returns whatever the manager returns, with no null check here.
	 */
	private List loadNoSaveApps() {
		return noSaveManager.getAllNoSaveApps();
	}

	private void showEmptyState() {
		if (contentLayout != null) {
			contentLayout.setVisibility(View.GONE);
		}
		// The stub is inflated once and cached, because its id no longer resolves after inflation.
		// Later setVisibility calls on the cached stub apply to the inflated view.
		if (emptyStub == null) {
			// Reached only on the first call; this branch inflates the stub and sets the
			// background image of the inflated layout.
			emptyStub = (ViewStub) findViewById(R.id.nosaveapp_empty_stub);
			View emptyStubButton = emptyStub.inflate();
			ImageView emptyStubImage = (ImageView) emptyStubButton
					.findViewById(R.id.backgroud_image);
			emptyStubImage
					.setImageResource(R.drawable.nosave_empty_stub_bg_image);
		}
		emptyStub.setVisibility(View.VISIBLE);
	}

	private void showAppList(List list) {
		// The null check covers the case where showEmptyState has never run, since the stub is
		// inflated only there.
		if (emptyStub != null) {
			emptyStub.setVisibility(View.GONE);
		}
		// contentLayout is assumed non-null here, unlike in showEmptyState.
		contentLayout.setVisibility(View.VISIBLE);
		// The adapter is created once; later calls only replace its items.
		if (adapter == null) {
			// Built with the selection callback the first time a non-empty load is shown, and
			// reused afterwards.
			adapter = new InstalledAppAdapter(
					NoSaveAppListActivity.this, 
					new NoSaveSelectionCallback(this, null));
			listView.setAdapter(adapter);
		}
		adapter.setItems(list);
	}

	private void setFooterVisibility(int visible) {
		if (this.footerLayout != null) {
			this.footerLayout.setVisibility(visible);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// The back icon routes through onBackPressed rather than finish(), so the same result
			// logic applies to both ways out.
			onBackPressed();
			break;
		case R.id.nosaveapp_footer_button:
			StatsReporter.report(this, "18001");
			Intent intent = new Intent(this, AppListActivity.class);
            // Request code 16 must match the check in onActivityResult, otherwise the list would
            // not reload after a confirmed add.
            startActivityForResult(intent, 16);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// A result is set only when opened with EXTRA_FROM_ACT 1. The count is 0 if the list was
		// never shown.
		if(fromSource == 1) {
			if(hasChanged) {
				 Intent intent = new Intent();
				 // Taken from the adapter, so it reflects the rows last passed to setItems. For
				 // example, three apps shown gives 3.
				 intent.putExtra(KEY_RESULT_APP_COUNT, adapter != null ? adapter.getCount() : 0);
				 setResult(Activity.RESULT_OK, intent);
			} else {
				 setResult(Activity.RESULT_CANCELED);
			}
		}
		// super finishes the activity after any result has been set.
		super.onBackPressed();
	}

	// Accessors for the helper classes in package unnamed.

	public static IFlowCtrlService getFlowCtrlService(NoSaveAppListActivity activity) { return activity.flowCtrlService; }

	public static void setFlowCtrlService(NoSaveAppListActivity activity, IFlowCtrlService service) { activity.flowCtrlService = service; }

	public static ArrayList getPendingApps(NoSaveAppListActivity activity) { return activity.pendingApps; }

	public static NoSaveAppManager getNoSaveManager(NoSaveAppListActivity activity) { return activity.noSaveManager; }

	public static Handler getMainHandler(NoSaveAppListActivity activity) { return activity.mainHandler; }

	public static Runnable getRefreshTask(NoSaveAppListActivity activity) { return activity.refreshTask; }

	public static NoSaveAppHandler getHandler(NoSaveAppListActivity activity) { return activity.handler; }

	public static void setHandler(NoSaveAppListActivity activity, NoSaveAppHandler handler) { activity.handler = handler; }

	/**
	 * appCount has no other reader or writer in this class.
	 */
	public static int getAppCount(NoSaveAppListActivity activity) { return activity.appCount; }

	public static void setAppCount(NoSaveAppListActivity activity, int count) { activity.appCount = count; }

	/**
	 * This is the only path that sets hasChanged. Without it, onBackPressed always returns
	 * RESULT_CANCELED for fromSource 1.
	 */
	public static void setHasChanged(NoSaveAppListActivity activity, boolean changed) { activity.hasChanged = changed; }

	public static ViewStub getEmptyStub(NoSaveAppListActivity activity) { return activity.emptyStub; }

	public static LinearLayout getContentLayout(NoSaveAppListActivity activity) { return activity.contentLayout; }

	public static void setFooterVisibility(NoSaveAppListActivity activity, int visible) { activity.setFooterVisibility(visible); }

	public static List getNoSaveApps(NoSaveAppListActivity activity) { return activity.loadNoSaveApps(); }

	/**
	 * Exposes countInstalledApps, which counts the same candidate apps AppListActivity filters,
	 * without excluding the ones already saved.
	 */
	public static int getInstalledAppCount(NoSaveAppListActivity activity) { return activity.countInstalledApps(); }

	public static void showEmptyState(NoSaveAppListActivity activity) { activity.showEmptyState(); }

	public static void showAppList(NoSaveAppListActivity activity, List list) { activity.showAppList(list); }
}
