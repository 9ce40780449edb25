/*
 * Shows this month's per-app traffic list in a firewall tab and applies network rules to single
 * apps or, in one step, to every whitelisted app. A loader delivers the list to onLoadFinished,
 * which makes it appList and calls refreshAppStates. refreshAppStates reloads the rule maps, sets
 * each entry's backPosition, escape and system flags, and counts whitelisted apps;
 * refreshOneKeyState then uses those counts to label the action button. Item taps store an action
 * code and a position and post work to a background HandlerThread, while applyAction changes rules
 * through AppNetPolicyManager and sends the chosen state index to uiHandler. Public static
 * accessors let the handler, runnable and listener classes reach this private state.
 */
package com.qihoo.nettraffic.ui.firewall;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.common.NetTrafficCommonLoading;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.Utils;
import com.qihoo360.mobilesafe.api.IPC;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FirewallItemListener;
import unnamed.FirewallListAdapter;
import unnamed.FlowStateListener;
import unnamed.ILeakingAppManager;
import unnamed.OneKeyRunnable;
import unnamed.AppNetPolicyManager;
import unnamed.PostUpdateRunnable;
import unnamed.ThisMonthFlowClickListener;
import unnamed.ThisMonthFlowHandler;
import unnamed.ThisMonthFlowLoader;
import unnamed.TrafficSettings;

/**
 * @Description: 本月流量Tab
 *
 */
public class FirewallThisMonthFlowFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<List<FirewallManageListItemEntity>>,FirewallItemListener,FlowStateListener {



	private View rootView;
	private TextView actionButton;
	private FrameLayout bottomContainer;
	private ListView listView;
	private LinearLayout emptyView;
	private TextView emptyTitle;
	private TextView emptyHint;
	private NetTrafficCommonLoading loadingView;

	/**
	 * Replaced by the loader result in onLoadFinished. The adapter gets the same list through
	 * setData, so flag changes on its entries show after notifyDataSetChanged.
	 */
	private List<FirewallManageListItemEntity> appList;
	private FirewallListAdapter adapter;
	private final String tag = "FirewallThisMonthFlowFragment";
	private int[] exemptUids;
	/**
	 * Item action code from onFirewallItemAction; applyAction handles only 300, 301, 302 and 303.
	 */
	private int actionType;
	/**
	 * Index into appList of the tapped item, read by applyAction without a bounds check.
	 */
	private int selectedPosition;
	/**
	 * Once true, affected entries keep their dispose marker and the bottom container stays
	 * visible; onUpdatingChanged(true) clears it.
	 */
	private boolean hasEscape;

	/**
	 * Package name to UID; refreshAppStates replaces its contents with the black-list config file,
	 * so entries that applyAction adds last only until the next refresh.
	 */
	private final HashMap<String, Integer> blackListMap = new HashMap<String, Integer>();
	/**
	 * Package name to UID, reloaded from the forbid-Wi-Fi config file in refreshAppStates the same
	 * way.
	 */
	private final HashMap<String, Integer> forbidWiFiMap = new HashMap<String, Integer>();

	private boolean oneKeyPending;
	private HandlerThread updateThread;
	private Handler workHandler;
	private boolean updateRequested = false;

	/**
	 * totalCount counts whitelisted apps and handledCount counts those that already have a rule;
	 * equal counts mean nothing is left for the one-key action.
	 */
	private int totalCount;
	private int handledCount;


	private Activity activity;
	private List<FirewallManageListItemEntity> loadedList;

	/**
	 * Volatile because helper classes read it through getFlowCtrlService while lifecycle callbacks
	 * set it.
	 */
	private volatile IFlowCtrlService flowCtrlService;
	private ILeakingAppManager firewallHelper;

	/**
	 * Receives the Integer state index that applyAction puts in Message.obj.
	 */
	private final Handler uiHandler = new ThisMonthFlowHandler(this);

	// Static accessors for the handler and listener classes that work on this fragment.
	public static boolean setOneKeyPending(FirewallThisMonthFlowFragment fragment, boolean pending) {
		// Returns the value it was given, so a caller can set the flag and test it in one
		// expression.
		fragment.oneKeyPending = pending;
		return pending;
	}

	public static void runOneKey(FirewallThisMonthFlowFragment fragment) {
		fragment.processOneKey();
	}

	public static void triggerApplyAction(FirewallThisMonthFlowFragment fragment) {
		fragment.applyAction();
	}

	public static void triggerRefreshStates(FirewallThisMonthFlowFragment fragment) {
		fragment.refreshAppStates();
	}

	public static void refreshOneKeyButton(FirewallThisMonthFlowFragment fragment) {
		fragment.refreshOneKeyState();
	}

	public static FirewallListAdapter getAdapter(FirewallThisMonthFlowFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * A static overload with a parameter, distinct from Fragment.getActivity(); it returns the
	 * activity cached in onAttach.
	 */
	public static Activity getActivity(FirewallThisMonthFlowFragment fragment) {
		return fragment.activity;
	}

	public static IFlowCtrlService getFlowCtrlService(FirewallThisMonthFlowFragment fragment) {
		return fragment.flowCtrlService;
	}

	public static int getSelectedPosition(FirewallThisMonthFlowFragment fragment) {
		return fragment.selectedPosition;
	}

	public static List<FirewallManageListItemEntity> getAppList(FirewallThisMonthFlowFragment fragment) {
		return fragment.appList;
	}


	/**
	 * The host must be a FirewallManageActivity, or the cast throws ClassCastException. The
	 * fragment registers itself there so the activity can call setActive.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		((FirewallManageActivity)activity).setMonthFragmentSwitch(this);

	}

	/**
	 * Relies on onAttach having cached the activity, from which it takes the flow monitor and the
	 * service.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firewallHelper = ((FirewallManageActivity) activity)
				.getFlowMonitor();
		flowCtrlService = ((FirewallManageActivity) activity).getFlowCtrlService();

		// Runs the posted runnables; onDestroy quits its looper so the thread ends.
		updateThread = new HandlerThread("updateStatus");
		updateThread.start();
		workHandler = new Handler(updateThread.getLooper());

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params come only from the layout file.
		rootView = inflater
				.inflate(R.layout.fragment_firewall_thismonth_flow_layout, null);
		actionButton = (TextView) rootView.findViewById(R.id.one_key_action_button);
		bottomContainer = (FrameLayout) rootView
				.findViewById(R.id.config_button_layout);
		listView = (ListView) rootView.findViewById(R.id.app_list_view);
		emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view_layout);
		emptyTitle = (TextView) rootView
				.findViewById(R.id.empty_tip_text_title);
		emptyHint = (TextView) rootView
				.findViewById(R.id.empty_tip_text_hint);
		loadingView = (NetTrafficCommonLoading) rootView.findViewById(R.id.loading_layout);
		appList = new ArrayList<FirewallManageListItemEntity>();
		adapter = new FirewallListAdapter(activity,uiHandler,this,listView);

		listView.setAdapter(adapter);
		listView.setLayoutAnimation(Utils.getListAnim());
		actionButton.setOnClickListener(new ThisMonthFlowClickListener(this));
		// Asks the traffic service for fresh per-UID counts before the loader reads them.
		if (TrafficSettings.isNetTrafficServiceRunning()) {
			// 请求更新
			Intent updateIntent = new Intent();
			updateIntent.setAction("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC");
			IPC.sendLocalBroadcast2Persist(activity, updateIntent);
		}

		// restartLoader with id 0 drops any earlier result, so onLoadFinished always gets a fresh
		// list.
		activity.getLoaderManager().restartLoader(0, null, this);
		return rootView;
	}

	/**
	 * The button text decides the branch. With the one-key label it processes; with any other
	 * text, such as the finish label set here or by refreshOneKeyState, a press closes the
	 * activity.
	 */
	private void processOneKey() {
		if ("一键处理".equals(actionButton.getText().toString()
				.trim())) {
			actionButton.setText(activity.getResources().getString(R.string.optimize_finish));
			HashMap<String, Integer> tempMap = new HashMap<String, Integer>();
			List<Integer> uidList = new ArrayList<Integer>();
			if(appList != null){
				for (int i = 0; i < appList.size(); i++) {
					// Only whitelisted apps with a package name are gathered. For example, if two
					// of five apps qualify, both go into one batch insert and one broadcast of
					// their two UIDs.
					if(appList.get(i).getmAppPackageName() != null && firewallHelper.isAppWhitelisted((int) appList.get(i).getmAppUID())){
						appList.get(i).setBackPosition(2);
						appList.get(i).setShowDispose(true);
						tempMap.put(appList.get(i).getmAppPackageName(), (int) appList.get(i).getmAppUID());
						uidList.add((int) appList.get(i).getmAppUID());
					}
				}
				// Keeps the dispose markers set above, so later refreshes do not clear them.
				hasEscape = true;
				AppNetPolicyManager.getInstance(activity, flowCtrlService).batchInsertBlackFlow(tempMap);
				AppNetPolicyManager.getInstance(activity, flowCtrlService).broadcastAllAppNetStatus(uidList);
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			activity.finish();
		}
	}

	/**
	 * Synchronized on the fragment like refreshAppStates. The nested call at the end takes the
	 * same lock again, which Java allows.
	 */
	private synchronized void applyAction() {


		// Returns quietly when there is no live activity or no items, before appList.get(position)
		// is reached.
		if (activity == null || activity.isFinishing() || appList.size() == 0) {
			return;
		}

		int position = selectedPosition;
		//点击位置的应用在网络管控中的位置
		int refreshPosition = 0;
		// Code 300 drops every rule from the app and yields state index 0.
		if (actionType == 300) {
			AppNetPolicyManager.getInstance(activity, flowCtrlService).removeBlackFlow(
					appList.get(position).getmAppPackageName());
			// The mobile rule (type 2) is cancelled only if the map shows it is set. The Wi-Fi
			// rule (type 1) is cancelled without notice.
			if (blackListMap.containsKey(appList.get(position).getmAppPackageName())) {
				blackListMap.remove(appList.get(position).getmAppPackageName());
				AppNetPolicyManager.getInstance(activity, flowCtrlService)
						.cancelForbidNet(appList.get(position).getmAppPackageName(),
								2);
			}
			if (forbidWiFiMap.containsKey(appList.get(position).getmAppPackageName())) {
				forbidWiFiMap.remove(appList.get(position).getmAppPackageName());
				AppNetPolicyManager.getInstance(activity, flowCtrlService).cancelForbidNetQuietly(
						appList.get(position).getmAppPackageName(),
						1);
			}

			refreshPosition = 0;
		} else if (actionType == 301) {
			// Code 301 blocks both networks, mobile with type 2 and Wi-Fi with type 1 quietly, and
			// yields index 1, which matches forbidWiFiMap in refreshAppStates.
			if (appList.get(position).isEscape()) {
				hasEscape = true;
			}
			AppNetPolicyManager.getInstance(activity, flowCtrlService).removeBlackFlow(
					appList.get(position).getmAppPackageName());
			blackListMap.put(appList.get(position).getmAppPackageName(),
					(int) appList.get(position).getmAppUID());
			AppNetPolicyManager.getInstance(activity, flowCtrlService)
					.addForbidNet(appList.get(position).getmAppPackageName(),
							2);
			forbidWiFiMap.put(appList.get(position).getmAppPackageName(), (int) appList.get(position)
					.getmAppUID());
			AppNetPolicyManager.getInstance(activity, flowCtrlService).addForbidNetQuietly(
					appList.get(position).getmAppPackageName(),
					1);

			refreshPosition = 1;
		} else if (actionType == 302) {
			// Code 302 clears both forbid rules, then adds a black-flow entry, and yields index 2.
			if (appList.get(position).isEscape()) {
				hasEscape = true;
			}
			if (blackListMap.containsKey(appList.get(position).getmAppPackageName())) {
				blackListMap.remove(appList.get(position).getmAppPackageName());
				AppNetPolicyManager.getInstance(activity, flowCtrlService)
						.cancelForbidNet(appList.get(position).getmAppPackageName(),
								2);
			}
			if (forbidWiFiMap.containsKey(appList.get(position).getmAppPackageName())) {
				forbidWiFiMap.remove(appList.get(position).getmAppPackageName());
				AppNetPolicyManager.getInstance(activity, flowCtrlService).cancelForbidNetQuietly(
						appList.get(position).getmAppPackageName(),
						1);
			}

			// Inserted after the cancels, so the app ends with only this rule.
			AppNetPolicyManager.getInstance(activity, flowCtrlService).insertBlackFlow(
					appList.get(position).getmAppPackageName(),
					(int) appList.get(position).getmAppUID());

			refreshPosition = 2;
		} else if (actionType == 303) {
			// Code 303 blocks mobile data only and lifts any Wi-Fi block, giving index 3.
			if (appList.get(position).isEscape()) {
				hasEscape = true;
			}

			refreshPosition = 3;
			AppNetPolicyManager.getInstance(activity, flowCtrlService).removeBlackFlow(
					appList.get(position).getmAppPackageName());
			blackListMap.put(appList.get(position).getmAppPackageName(),
					(int) appList.get(position).getmAppUID());
			AppNetPolicyManager.getInstance(activity, flowCtrlService)
					.addForbidNet(appList.get(position).getmAppPackageName(),
							2);
			if (forbidWiFiMap.containsKey(appList.get(position).getmAppPackageName())) {
				forbidWiFiMap.remove(appList.get(position).getmAppPackageName());
				AppNetPolicyManager.getInstance(activity, flowCtrlService).cancelForbidNetQuietly(
						appList.get(position).getmAppPackageName(),
						1);



			}
		}
		// Rebuilds all entry states from the saved config before the UI is told which state was
		// chosen.
		refreshAppStates();
		// A bare Message has what == 0, so the handler tells the result apart by obj alone.
		Message message = new Message();
		message.obj = refreshPosition;
		uiHandler.sendMessage(message);
	}

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Pending posts are removed before the looper quits, so none run during shutdown.
		workHandler.removeCallbacksAndMessages(null);
		updateThread.getLooper().quit();

	}

	/**
	 * Posts only while onUpdatingChanged has reported updating.
	 */
	private void postPendingUpdate() {
		if (updateRequested) {
			workHandler.post(new OneKeyRunnable(this));
		}
	}
	/**
	 * After onUpdatingChanged(true) clears hasEscape, this always posts.
	 */
	private void postUpdate() {
		if (!hasEscape) {
			workHandler.post(new PostUpdateRunnable(this));
		}
	}

	/**
	 * The state an entry gets depends on the order of checks: forbid-Wi-Fi gives 1, then the
	 * policy package list gives 2, then the black list gives 3, and anything else gives 0.
	 */
	private synchronized void refreshAppStates() {
		Map<String, Integer> packageNamesMap = AppNetPolicyManager
				.getInstance(activity, flowCtrlService).loadPackageNames();
		// If the policy manager returns no map, every entry keeps its old state and the counts
		// stay as they were.
		if (packageNamesMap == null || appList == null) {
			return;
		}

		Map<String, Integer> tmpMap = NetFileConfigController
				.readBlackConfig(activity);

		// The maps are cleared and refilled, not merged, so the config files alone decide what
		// they hold.
		blackListMap.clear();
		blackListMap.putAll(tmpMap);

		Map<String, Integer> tmpForbiMap = NetFileConfigController
				.readForbidWiFiConfig(activity);
		forbidWiFiMap.clear();
		forbidWiFiMap.putAll(tmpForbiMap);
		// With a null array the counting block is skipped, totalCount and handledCount stay 0, and
		// refreshOneKeyState shows the finish label.
		exemptUids = firewallHelper.getWhitelistedUids();
		handledCount = 0;
		totalCount = 0;
		// counted across all apps of the list, not per app
		int endCount = 0;
		for (int i = 0; i < appList.size(); i++) {

			// The dispose marker is shown only after a one-key or escape action has set hasEscape.
			if (forbidWiFiMap.containsKey(appList.get(i).getmAppPackageName())) {
				appList.get(i).setBackPosition(1);
				if (hasEscape) {
					appList.get(i).setShowDispose(true);
				} else {
					appList.get(i).setShowDispose(false);
				}

			} else if (packageNamesMap.containsKey(appList.get(i)
					.getmAppPackageName())) {
				appList.get(i).setBackPosition(2);
				if (hasEscape) {
					appList.get(i).setShowDispose(true);
				} else {
					appList.get(i).setShowDispose(false);
				}

			} else if (blackListMap.containsKey(appList.get(i)
					.getmAppPackageName())) {
				appList.get(i).setBackPosition(3);
				if (hasEscape) {
					appList.get(i).setShowDispose(true);
				} else {
					appList.get(i).setShowDispose(false);
				}

			} else {
				appList.get(i).setBackPosition(0);
				appList.get(i).setShowDispose(false);
			}
			// Entries with a null package name, the fixed label or the package named here are
			// marked as system apps.
			if ("系统应用".equals(appList.get(i).getmAppPackageName())
					|| appList.get(i).getmAppPackageName() == null
					|| "com.qihoo.vpnmaster"
							.equals(appList.get(i).getmAppPackageName())) {
				appList.get(i).setSysApp(1);
			} else {
				appList.get(i).setSysApp(0);
			}

			// Only entries with state 0 get their escape flag set again. A listed UID with any
			// rule adds to endCount instead.
			if (exemptUids != null) {
				for (int id : exemptUids) {
					if (id == (int) appList.get(i).getmAppUID()) {
						if (appList.get(i).getBackPosition() == 0) {
							if (firewallHelper.isAppWhitelisted((int) appList.get(i)
									.getmAppUID())) {
								appList.get(i).setEscape(true);
							} else {
								appList.get(i).setEscape(false);
							}
						} else {
							endCount++;
						}
					}
				}
				// Counting stops once endCount reaches the array length. For example, with two
				// whitelisted UIDs, after the second one with a rule is found, no later entry adds
				// to either count.
				if(endCount != exemptUids.length){
					if(firewallHelper.isAppWhitelisted((int) appList.get(i)
							.getmAppUID())){
						++totalCount;
					}
					if(forbidWiFiMap.containsKey(appList.get(i)
							.getmAppPackageName()) || blackListMap.containsKey(appList.get(i)
							.getmAppPackageName()) || packageNamesMap.containsKey(appList.get(i)
							.getmAppPackageName())) {
						if (firewallHelper.isAppWhitelisted((int) appList.get(i)
								.getmAppUID())) {
							++handledCount;
						}

					}
				}
			}

		}

	}
	/**
	 * Must run after refreshAppStates has set the counts.
	 */
	private void refreshOneKeyState(){
		// With hasEscape false, 3 of 3 handled hides the bottom container, while 2 of 3 shows the
		// one-key label and the container.
		if(handledCount == totalCount){
			actionButton.setText(activity.getResources().getString(R.string.optimize_finish));
			if(hasEscape){
				bottomContainer.setVisibility(View.VISIBLE);
			} else {
				bottomContainer.setVisibility(View.GONE);
			}
		} else {
			actionButton.setText(activity.getResources().getString(R.string.one_key_optimize));
			bottomContainer.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Also shown when the list is null. The text depends on whether any mobile or Wi-Fi link is
	 * up.
	 */
	private void updateEmptyView(){
		if(appList == null || appList.size() <= 0){
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			// With no link at all, the no-network message replaces the no-data message.
			if (!NetOptHelper.isMobileConnected(activity)
					&& !NetOptHelper.isWifiConnected(activity)) {
				emptyTitle.setText(activity.getResources().getString(
						R.string.now_nonet));
				emptyHint.setText(activity.getResources().getString(
						R.string.not_statistics_flow_data));

			} else {
				emptyTitle.setText(activity.getResources().getString(
						R.string.no_flow_data));
				emptyHint.setText(activity.getResources().getString(
						R.string.networking_have_data));

			}
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}

	}

	/**
	 * Tag and position are stored before the permission check, so they hold even when the call
	 * returns false.
	 */
	@Override
	public boolean onFirewallItemAction(FirewallItem item,FirewallType type,int tag, int position) {
		actionType = tag;
		selectedPosition = position;
		boolean result = false;
		// Without VPN permission nothing is posted and false is returned.
		if (!((FirewallManageActivity) activity).checkVpnPermission()) {
			return result;
		}
		// Posts work only if an update has been reported; otherwise onReadyChanged posts it later.
		postPendingUpdate();
		return  true;
	}

	@Override
	public Loader<List<FirewallManageListItemEntity>> onCreateLoader(int id, Bundle args) {
		return new ThisMonthFlowLoader(activity);
	}

	@Override
	public void onLoadFinished(Loader<List<FirewallManageListItemEntity>> autoStartListItemEntityLoader,
			List<FirewallManageListItemEntity> list) {
		// A null result keeps the loading view shown.
		loadedList = list;
		// A null result leaves appList as it was.
		if(list != null){
			loadingView.setVisibility(View.GONE);
			appList = list;
			// setData comes first so the adapter holds the same list that refreshAppStates then
			// changes.
			adapter.setData(appList, false);
			refreshAppStates();
			refreshOneKeyState();
			updateEmptyView();
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * Only loadedList is cleared; appList and the adapter keep the last data.
	 */
	@Override
	public void onLoaderReset(Loader<List<FirewallManageListItemEntity>> autoStartListItemEntityLoader) {
		loadedList = null;
	}

	/**
	 * Showing the tab asks for fresh per-UID numbers and loads its list again, as onCreateView does, so it shows the
	 * month figures and the rules in force.
	 */
	@Override
	public void setActive(boolean active) {
		if (active) {
			if (TrafficSettings.isNetTrafficServiceRunning()) {
				IPC.sendLocalBroadcast2Persist(activity, new Intent("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC"));
			}
			// Also reached on every call with true, so switching tabs repeats the load.
			activity.getLoaderManager().restartLoader(0, null, this);
		}
	}

	/**
	 * Stores the flag that postPendingUpdate checks.
	 */
	@Override
	public void onUpdatingChanged(boolean updating) {
		updateRequested = updating;
		if (updating) {
			// Clears the escape flag before posting, so the post is not skipped.
			hasEscape = false;
			postUpdate();
		}
	}

	@Override
	public void onReadyChanged(boolean ready) {
		// Waits until the service is set. A pending one-key request runs at once, on the calling
		// thread; otherwise any requested update is posted.
		if (ready && flowCtrlService != null) {
			if (oneKeyPending) {
				processOneKey();
			} else {
				postPendingUpdate();
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// drop the support library's child fragment manager after detaching
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			// Either reflection failure is rethrown unchecked, so onDetach fails instead of
			// leaving the field set.
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
