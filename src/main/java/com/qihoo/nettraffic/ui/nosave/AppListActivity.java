/*
 * Shows installed apps so the user can pick some to add to the no-save list. onCreate binds to the
 * flow-control service, builds the list with a header and a hidden footer, and starts an
 * AppLoadTask; the static accessors at the end let that task, the service connection and the other
 * helpers in package unnamed read and write this activity's fields and call loadInstalledApps and
 * updateSelection. Picked packages collect in selectedPackages, and updateSelection shows the
 * footer with their count. On confirm, the choices are saved through NoSaveAppManager and then
 * either sent straight to the service or, while waiting is set, handed to a NoSaveThread.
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
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.common.NetTrafficCommonLoading;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppEntity;
import unnamed.AppListServiceConnection;
import unnamed.AppLoadTask;
import unnamed.NoSaveThread;
import unnamed.NoSaveAppAdapter;
import unnamed.NoSaveAppManager;
import unnamed.StatsReporter;
import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;
import unnamed.AppInfoManager;
import unnamed.AppInfoProvider;

public class AppListActivity extends Activity implements View.OnClickListener {
	private static final String TAG = AppListActivity.class.getSimpleName();
	
	private ImageView backButton;
	private ListView appListView;
	public NetTrafficCommonLoading loadingView;
	private FrameLayout footerLayout;
	private Button confirmButton;
	
	private NoSaveAppAdapter adapter;
	/**
	 * Raw list exposed through getApps; nothing in this class fills or reads it directly.
	 */
	private final List apps = new ArrayList();
	/**
	 * A set, so picking the same package twice counts once in the footer text and in what confirm
	 * sends.
	 */
	private final Set<String> selectedPackages = new HashSet<String>(); 
	
	/**
	 * Pixel sizes fixed in onCreate and read by helpers through getScreenHeight, getItemHeight and
	 * getHeaderHeight.
	 */
	private int screenHeight = 0;
	private int itemHeight = 0;
	private int headerHeight = 0;
    /**
     * Chooses the confirm path: false sends the packages to the service at once, true disables the
     * button and defers the send to a NoSaveThread.
     */
    private final AtomicBoolean waiting = new AtomicBoolean(false);
	
	private NoSaveAppManager noSaveManager;
	
	private IFlowCtrlService flowCtrlService;
	/**
	 * Built with this activity so the connection can store the bound service through
	 * setFlowCtrlService; until then flowCtrlService stays null.
	 */
	private final ServiceConnection serviceConnection = new AppListServiceConnection(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_list);
		
		// Bound before the views are built, but the service arrives asynchronously, so onClick
		// still checks flowCtrlService for null.
		connectFlowService();
		
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;
	    // 64 dp converted to pixels; the header is given the same height as one row.
	    itemHeight = CommonUIUtils.dip2px(AppListActivity.this, 64.0F);
	    headerHeight = itemHeight;

		initViews();
		initListeners();

        noSaveManager = new NoSaveAppManager(getApplicationContext());
		
	}
	
	 void connectFlowService() {
	    	Intent i = new Intent(AppListActivity.this, TianjiFlowVpnService.class);
	    	i.setAction(IFlowCtrlService.class.getName());
	    	// Bound on the application context, so disconnectFlowService must unbind on that same
	    	// context; BIND_AUTO_CREATE creates the service if it is not already running.
	    	getApplicationContext().bindService(i, serviceConnection,  Context.BIND_AUTO_CREATE);
	 }
	 
	 		
	 void disconnectFlowService() {
	    	// unbindService throws IllegalArgumentException for a connection that is not
	    	// registered; such failures are ignored so onDestroy always reaches super.onDestroy.
	    	try {
		    	getApplicationContext().unbindService(serviceConnection);
	    	} catch (Exception x) {
	    		
	    	}
  	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		disconnectFlowService();
		super.onDestroy();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		
		TextView title = (TextView) findViewById(R.id.top_bar_title);
		title.setText(R.string.nosave_add_app_title);
		
		footerLayout = (FrameLayout) findViewById(R.id.FrmaeLayout_footer);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		loadingView = (NetTrafficCommonLoading) findViewById(R.id.appLoading);
		
		// Inflated without a parent and added before any adapter is set, which older ListView
		// versions require for header views.
		View headerView = LayoutInflater.from(AppListActivity.this).inflate(
				R.layout.header_add_nosave_app_list, null);

		appListView = (ListView) findViewById(R.id.listview);
		appListView.addHeaderView(headerView);
		
		new AppLoadTask(this).execute(new Integer[] { 1 });
		
		// The footer stays hidden until updateSelection sees at least one selected package.
		setFooterVisibility(View.GONE);
	}
	
    private void setFooterVisibility(int visible) {
    	if(footerLayout != null) {
    		footerLayout.setVisibility(visible);
    	}
    }
	
	private void initListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * Returns an entity for every installed app whose uid is at least 10000 (the first application
	 * uid on Android, so system uids are skipped), that holds the INTERNET permission, and that is
	 * neither already in the no-save config nor com.qihoo.vpnmaster. Returns an empty list when
	 * the package manager reports nothing.
	 */
	private List loadInstalledApps() {
		List ret = new ArrayList();

		PackageManager pm = this.getPackageManager();
		List<ApplicationInfo> installedInfos = pm
				.getInstalledApplications(0);
		if (installedInfos != null && installedInfos.size() > 0) {
			AppInfoProvider provider = AppInfoManager.getInstance(this
					.getApplicationContext());
			Map noSaveAppMap = loadNoSaveConfig();
			AppEntity appInfoTmp = null;
			String packageNameTmp = null;
			for (ApplicationInfo info : installedInfos) {
				if (info.uid >= 10000) {
					packageNameTmp = info.packageName;
					if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
							Manifest.permission.INTERNET, packageNameTmp)) {
						// Keeps the app when the config map is empty or lacks this package, and
						// the package is not this app's own.
						if ((noSaveAppMap.size() <= 0 || !noSaveAppMap
								.containsKey(packageNameTmp)) && !"com.qihoo.vpnmaster".equals(packageNameTmp)) {
							String appName = provider
									.getAppName(packageNameTmp);
							appInfoTmp = new AppEntity(packageNameTmp,
									info.uid, appName);
							ret.add(appInfoTmp);

						}
					}

				}
			}
			noSaveAppMap.clear();
		}

		return ret;
	}

	/**
	 * Substitutes an empty map for a null config so loadInstalledApps can call size and
	 * containsKey without a null check.
	 */
	private Map loadNoSaveConfig() {
		Map noSaveMap = NetFileConfigController
				.readNoSaveConfig(getApplicationContext());
		if (noSaveMap == null) {
			noSaveMap = new HashMap();
		}
		return noSaveMap;
	}

	private void saveApps(List appInfoList) {
		// Null or empty input writes nothing.
		if (appInfoList == null || appInfoList.size() == 0) {
			return;
		}
		this.noSaveManager.addNoSaveApps(appInfoList, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.confirm_button:
			// Reported on every confirm tap, including the empty case below.
			StatsReporter.report(this, "18002");
			// With nothing selected the activity finishes without setResult, so the caller
			// receives the default RESULT_CANCELED.
			if(selectedPackages.size() == 0){
				Log.e(TAG, "AppListActivity->onClick : can not to add app!");
				finish();
				return;
			}
			
			// Two parallel lists: entities for the local save, plain package names for the remote
			// service call.
			List nosaveList = new ArrayList();
			ArrayList list = new ArrayList();
			for(String packageName : selectedPackages){
				list.add(packageName);
				// Each picked app is stored with both isNoSaveApp and isUserDesigned set to true.
				nosaveList.add(new NoSaveAppEntity(packageName, true, true));
			}
			
			saveApps(nosaveList);
			// When the service is not yet bound the remote call is skipped, but the result is
			// still RESULT_OK because the local save has already happened.
			if (!waiting.get()) {
				  if (flowCtrlService != null) { 
					  try {
				         flowCtrlService.addNoSaveApps(list);
					  } catch (RemoteException x) {  
						  x.printStackTrace();
					  }
				  }
				  setResult(Activity.RESULT_OK);
				  finish(); 
				  
			} else {
				  // Disabled so a second tap cannot start another thread while this one runs.
				  confirmButton.setEnabled(false);
				  new NoSaveThread(this, list).start();
				  			
				  
			}
			
			break;

		default:
			break;
		}
	}

	
	/**
	 * An empty selection hides the footer. Otherwise the footer shows the count through the
	 * get_done format (three picks format it with 3), and an addition scrolls the list by -height
	 * in both arguments.
	 */
	private void updateSelection(boolean isAdd, int height) {
		if (selectedPackages.isEmpty()) {
			this.setFooterVisibility(View.GONE);

		} else {
			this.setFooterVisibility(View.VISIBLE);
			String sureText = getString(R.string.get_done, selectedPackages
					.size());
			confirmButton.setText(sureText);
			if(isAdd){
				// scroll the list by the given height through the hidden ListView method
				invokeMethod(appListView, "trackMotionScroll", new Object[] {-height,
						-height}, new Class[] { int.class, int.class });
			}
		}
	}
	
	/**
	 * Searches the target's runtime class and then each superclass, stopping before Object, with
	 * getDeclaredMethod so private and protected methods are found. The first match is made
	 * accessible and invoked. A null target, a method that is not found, or any reflection failure
	 * all give null.
	 */
	private Object invokeMethod(Object target, String methodName, Object[] params, Class[] paramClassTypes){
		if(target == null){
			return null;
		}
		Method method = null;
		boolean isGotchaMethod = false;
		Class destClass = target.getClass();
		while(destClass != Object.class){
			try {
				method = destClass.getDeclaredMethod(methodName, paramClassTypes);
				isGotchaMethod = true;
				break;
			} catch (NoSuchMethodException e) {
			} catch (SecurityException e) {
			}
			destClass = destClass.getSuperclass();
		}
		if(isGotchaMethod){
			 method.setAccessible(true);
			 try {
				return method.invoke(target, params);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	// Accessors for the helper classes in package unnamed.

	public static IFlowCtrlService getFlowCtrlService(AppListActivity activity) { return activity.flowCtrlService; }

	/**
	 * Static setters and getters take the activity as an argument and touch its fields directly,
	 * with no synchronisation.
	 */
	public static void setFlowCtrlService(AppListActivity activity, IFlowCtrlService service) { activity.flowCtrlService = service; }

	public static AtomicBoolean getWaiting(AppListActivity activity) { return activity.waiting; }

	public static Set<String> getSelectedPackages(AppListActivity activity) { return activity.selectedPackages; }

	public static List getApps(AppListActivity activity) { return activity.apps; }

	/**
	 * Runs a fresh package-manager scan on each call; nothing is cached.
	 */
	public static List getInstalledApps(AppListActivity activity) { return activity.loadInstalledApps(); }

	public static NoSaveAppAdapter getAdapter(AppListActivity activity) { return activity.adapter; }

	public static void setAdapter(AppListActivity activity, NoSaveAppAdapter adapter) { activity.adapter = adapter; }

	public static ListView getAppListView(AppListActivity activity) { return activity.appListView; }

	public static int getScreenHeight(AppListActivity activity) { return activity.screenHeight; }

	public static int getItemHeight(AppListActivity activity) { return activity.itemHeight; }

	public static int getHeaderHeight(AppListActivity activity) { return activity.headerHeight; }

	public static void updateSelection(AppListActivity activity, boolean isAdd, int height) { activity.updateSelection(isAdd, height); }
}
