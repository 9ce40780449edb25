/*
 * Shows the apps the firewall monitor flags and lets the user cut their network access one item at
 * a time or all at once. The host FirewallManageActivity supplies the flow controller, the monitor
 * and the IFlowCtrlService in onCreate, and the helper handler, receiver, listener and task
 * classes reach back into the fragment through the static accessors. onItemAction records an
 * action and posts RealtimeNetReloadTask to a background HandlerThread, while applyFirewallAction
 * sends its result to uiHandler as a Message. checkNetworkState runs the empty-view update, the
 * item refresh and the button update in that order, because the button compares counts that the
 * refresh computes.
 */
package com.qihoo.nettraffic.ui.firewall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.utils.DisplayUtil;
import com.qihoo.vpnmaster.utils.NetState;
import com.qihoo.vpnmaster.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppNetPolicyManager;
import unnamed.FirewallActionListener;
import unnamed.FirewallListAdapter;
import unnamed.FirewallStateListener;
import unnamed.AppSpeedSource;
import unnamed.ILeakingAppManager;
import unnamed.NetChangeReceiver;
import unnamed.RealtimeNetClickListener;
import unnamed.RealtimeNetHandler;
import unnamed.RealtimeNetRefreshTask;
import unnamed.RealtimeNetReloadTask;
import unnamed.RunningAppUtils;
import unnamed.StatsReporter;

public class FirewallRealtimeNetFragment extends Fragment implements FirewallActionListener, FirewallStateListener {

	private static final String TAG = FirewallRealtimeNetFragment.class.getSimpleName();
	// view
	private View rootView;

	private TextView titleView, actionButton;
	private FrameLayout bottomLayout;
	private ListView listView;

	private FirewallListAdapter adapter;

	// normal status
	private Context context;
	/**
	 * Starts as unknown, and updateEmptyView treats that like a connected state, showing either
	 * the list or the plain empty hint.
	 */
	private NetState netState = NetState.NETSTATE_UNKOWN;

	/**
	 * Replaced in onCreateView with the list from RunningAppUtils.getInternetApps, so the empty
	 * list set in onCreate only covers the time before the view exists.
	 */
	private List appList;
	private PackageManager packageManager;

	/**
	 * Stays true until setActive(false); it gates the post in onResume and every background reload
	 * in requestStatusUpdate.
	 */
	private boolean visible = true;

	private LinearLayout emptyLayout;
	private ImageView emptyImage;
	private TextView emptyTitle;
	private TextView emptyHint;
	/**
	 * Stays null until setItems is called; refreshItemStates returns early and handleAllItems
	 * skips its loop while it is null.
	 */
	private List items;
	/**
	 * actionType and position are written by onItemAction and read later by applyFirewallAction,
	 * so only the latest request is kept.
	 */
	private int actionType;
	private int position;
	/**
	 * Turned on by handleAllItems or by an action on an item marked escape, and reset by
	 * setActive(true); it decides each item's showDispose flag and whether the bottom bar stays
	 * visible once everything is blocked.
	 */
	private boolean disposeEnabled;
	private boolean autoDispose;
	/**
	 * Derived from netState at the end of updateEmptyView, so it is current only after that method
	 * has run.
	 */
	private boolean mobileConnected;
	
	private AppSpeedSource flowController;
	private ILeakingAppManager firewallState;
	/**
	 * Set through setUids; while it is null, refreshItemStates skips the escape marking and leaves
	 * both counts at 0.
	 */
	private int[] uids;
	public Object lock = new Object();
	/**
	 * Maps package name to uid. It is refilled from the black config on each refresh and edited in
	 * place by applyFirewallAction.
	 */
	private final HashMap blockedPackages = new HashMap();
	/**
	 * Same as blockedPackages, but filled from the forbid-WiFi config.
	 */
	private final HashMap wifiBlockedPackages = new HashMap();
	/**
	 * totalCount and blockedCount are rebuilt by refreshItemStates; updateActionButton compares
	 * them to pick the button label.
	 */
	private int totalCount;
	private int blockedCount;
	/**
	 * Named "updateStatus"; it is started in onCreate and its looper quits in onDestroy, and
	 * runningHandler posts reload tasks onto it.
	 */
	private HandlerThread handlerThread;
	private Handler runningHandler;

	/**
	 * Built with this fragment and given to the adapter; applyFirewallAction sends its status
	 * messages here.
	 */
	private final Handler uiHandler = new RealtimeNetHandler(this);

	/**
	 * Set to null after unregistering, so a second unregisterNetReceiver call does nothing.
	 */
	private BroadcastReceiver netReceiver = new NetChangeReceiver(this);
	
	/**
	 * Volatile so that a write made on one thread is visible to reads on other threads.
	 */
	private volatile IFlowCtrlService flowCtrlService;

	// Static accessors for the handler, listener and runnable classes that work on this fragment.
	public static List setItems(FirewallRealtimeNetFragment fragment, List items) {
		fragment.items = items;
		return items;
	}

	public static void refreshActionButton(FirewallRealtimeNetFragment fragment) {
		fragment.updateActionButton();
	}

	public static boolean setAutoDispose(FirewallRealtimeNetFragment fragment, boolean autoDispose) {
		fragment.autoDispose = autoDispose;
		return autoDispose;
	}

	public static int[] setUids(FirewallRealtimeNetFragment fragment, int[] uids) {
		fragment.uids = uids;
		return uids;
	}

	public static FirewallListAdapter getAdapter(FirewallRealtimeNetFragment fragment) {
		return fragment.adapter;
	}

	public static int getPosition(FirewallRealtimeNetFragment fragment) {
		return fragment.position;
	}

	public static List<FirewallManageListItemEntity> getItems(FirewallRealtimeNetFragment fragment) {
		return fragment.items;
	}

	public static Context getActivityContext(FirewallRealtimeNetFragment fragment) {
		return fragment.context;
	}

	public static IFlowCtrlService getFlowCtrlService(FirewallRealtimeNetFragment fragment) {
		return fragment.flowCtrlService;
	}

	public static void triggerHandleAll(FirewallRealtimeNetFragment fragment) {
		fragment.handleAllItems();
	}

	public static boolean isDisposeEnabled(FirewallRealtimeNetFragment fragment) {
		return fragment.disposeEnabled;
	}

	public static ILeakingAppManager getFirewallState(FirewallRealtimeNetFragment fragment) {
		return fragment.firewallState;
	}

	public static List<ApplicationInfo> getAppList(FirewallRealtimeNetFragment fragment) {
		return fragment.appList;
	}

	public static AppSpeedSource getFlowController(FirewallRealtimeNetFragment fragment) {
		return fragment.flowController;
	}

	public static int[] getUids(FirewallRealtimeNetFragment fragment) {
		return fragment.uids;
	}

	public static PackageManager getPackageManager(FirewallRealtimeNetFragment fragment) {
		return fragment.packageManager;
	}

	public static void triggerRefreshItems(FirewallRealtimeNetFragment fragment) {
		fragment.refreshItemStates();
	}

	public static void triggerUpdateEmptyView(FirewallRealtimeNetFragment fragment) {
		fragment.updateEmptyView();
	}

	public static Handler getUiHandler(FirewallRealtimeNetFragment fragment) {
		return fragment.uiHandler;
	}

	public static void callCheckNetworkState(FirewallRealtimeNetFragment fragment) {
		fragment.checkNetworkState();
	}

	public static void triggerApplyAction(FirewallRealtimeNetFragment fragment) {
		fragment.applyFirewallAction();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the activity as context; the cast means any host that is not a
		// FirewallManageActivity throws ClassCastException here.
		context = activity;
		((FirewallManageActivity) activity).setRealtimeFragmentSwitch(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Depends on context having been set in onAttach, which the fragment lifecycle runs first.
		registerNetReceiver();
		this.flowController = ((FirewallManageActivity) context).getFlowController();
		this.firewallState = ((FirewallManageActivity) context).getFlowMonitor();
		this.appList = new ArrayList();
		flowCtrlService = ((FirewallManageActivity) context).getFlowCtrlService();
		handlerThread = new HandlerThread("updateStatus");
		// The thread must be started before getLooper, which waits until the looper exists.
		handlerThread.start();
		runningHandler = new Handler(handlerThread.getLooper());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root is not attached here and the fragment manager
		// places it.
		rootView = inflater.inflate(R.layout.fragment_firewall_list, null);

		titleView = (TextView) rootView.findViewById(R.id.firewall_list_title);
		actionButton = (TextView) rootView.findViewById(R.id.firewall_list_action_button);
		bottomLayout = (FrameLayout) rootView.findViewById(R.id.firewall_list_bottom_layout);
		listView = (ListView) rootView.findViewById(R.id.firewall_list);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.firewall_empty_layout);
		emptyImage = (ImageView) rootView.findViewById(R.id.firewall_empty_icon);
		emptyTitle = (TextView) rootView.findViewById(R.id.firewall_empty_title);
		emptyHint = (TextView) rootView.findViewById(R.id.firewall_empty_summary);

		// The adapter receives uiHandler and this fragment as its action listener, which is how
		// row clicks reach onItemAction.
		adapter = new FirewallListAdapter(context, uiHandler, this, listView);
		listView.setAdapter(adapter);
		listView.setLayoutAnimation(Utils.getListAnim());

		appList = RunningAppUtils.getInternetApps(context);
		packageManager = context.getPackageManager();

		actionButton.setOnClickListener(new RealtimeNetClickListener(this));

		return rootView;
	}


	/**
	 * Runs only while the button shows the literal label checked here; with any other label the
	 * click finishes the activity. For example, 3 items of which 2 are restricted give a map and a
	 * uid list of 2 entries each, and both rows get back position 2.
	 */
	private void handleAllItems() {
		if ("一键处理".equals(actionButton.getText().toString().trim())) {
			StatsReporter.report(context, "17007");
			// The label is switched before the items are processed, so a second click takes the
			// finish branch.
			actionButton.setText(context.getResources().getString(R.string.firewall_list_ignore));
			HashMap map = new HashMap();
			List uids = new ArrayList();
			if (items != null) {
				disposeEnabled = true;
				for (int i = 0; i < items.size(); i++) {
					// Items without a package name are skipped because the name is the key in the
					// batch map.
					if (((FirewallManageListItemEntity) items.get(i)).getmAppPackageName() != null) {
						if (firewallState.isAppRestricted((int) ((FirewallManageListItemEntity) items.get(i)).getmAppUID())) {
							((FirewallManageListItemEntity) items.get(i)).setBackPosition(2);
							((FirewallManageListItemEntity) items.get(i)).setShowDispose(true);
							map.put(((FirewallManageListItemEntity) items.get(i)).getmAppPackageName(), (int) ((FirewallManageListItemEntity) items.get(i)).getmAppUID());
							uids.add((int) (((FirewallManageListItemEntity) items.get(i)).getmAppUID()));
						}
					}
				}
				// Both batch calls run even when no item was restricted and the map and list are
				// empty.
				AppNetPolicyManager.getInstance(context, flowCtrlService).batchInsertBlackFlow(map);
				AppNetPolicyManager.getInstance(context, flowCtrlService).broadcastAllAppNetStatus(uids);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			 ((Activity)context).finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.visible) {
			// A delay of 0 queues the refresh task to run after the current main-thread work
			// instead of inline.
			uiHandler.postDelayed(statusRunnable, 0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops a pending refresh so none runs while the fragment is paused.
		uiHandler.removeCallbacks(statusRunnable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterNetReceiver();
		// Pending reload tasks are dropped before the looper quits.
		runningHandler.removeCallbacksAndMessages(null);
		handlerThread.getLooper().quit();
	}

	/**
	 * Synchronized on the fragment, like applyFirewallAction, so an action and a refresh never
	 * interleave. Back position is chosen by precedence: forbid-WiFi gives 1, the loaded package
	 * names give 2, the black config gives 3, otherwise 0. A package in both the WiFi and the
	 * black config therefore gets 1.
	 */
	private synchronized void refreshItemStates() {
		Map list = AppNetPolicyManager.getInstance(context, flowCtrlService).loadPackageNames();
		if (list == null || items == null)
			return;
		// The list is copied so that setItems swapping the list does not disturb the loop; the
		// entities are the same objects, so their changes reach the adapter's rows.
		List items_copy = new ArrayList(items);
		Map blacklist = NetFileConfigController.readBlackConfig(context);
		int isAllCancel = 0;
		blockedPackages.clear();
		blockedPackages.putAll(blacklist);
		Map wifilist = NetFileConfigController.readForbidWiFiConfig(context);
		wifiBlockedPackages.clear();
		wifiBlockedPackages.putAll(wifilist);
		blockedCount = 0;
		totalCount = 0;
		for (int i = 0; i < items_copy.size(); i++) {
			if (wifiBlockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName())) {
				((FirewallManageListItemEntity) items_copy.get(i)).setBackPosition(1);
				if (disposeEnabled) {
					((FirewallManageListItemEntity) items_copy.get(i)).setShowDispose(true);
				} else {
					((FirewallManageListItemEntity) items_copy.get(i)).setShowDispose(false);
				}
			} else if (list.containsKey(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName())) {
				((FirewallManageListItemEntity) items_copy.get(i)).setBackPosition(2);
				if (disposeEnabled) {
					((FirewallManageListItemEntity) items_copy.get(i)).setShowDispose(true);
				} else {
					((FirewallManageListItemEntity) items_copy.get(i)).setShowDispose(false);
				}
			} else if (blockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName())) {
				((FirewallManageListItemEntity) items_copy.get(i)).setBackPosition(3);
				if (disposeEnabled) {
					((FirewallManageListItemEntity) items_copy.get(i)).setShowDispose(true);
				} else {
					((FirewallManageListItemEntity) items_copy.get(i)).setShowDispose(false);
				}
			} else {
				((FirewallManageListItemEntity) items_copy.get(i)).setBackPosition(0);
				((FirewallManageListItemEntity) items_copy.get(i)).setShowDispose(false);
			}
			// An item counts as a system app when its name is this literal label, when it is null,
			// or when it is this app's own package.
			if ("系统应用".equals(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName()) || ((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName() == null || "com.qihoo.vpnmaster".equals(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName())) {
				((FirewallManageListItemEntity) items_copy.get(i)).setSysApp(1);
			} else {
				((FirewallManageListItemEntity) items_copy.get(i)).setSysApp(0);
			}
			if (this.uids != null) {
				for (int uid : this.uids) {
					// Only items whose uid appears in uids are marked; an unhandled restricted
					// item (position 0) is marked escape.
					if (uid == (int) ((FirewallManageListItemEntity) items_copy.get(i)).getmAppUID()) {
						if (((FirewallManageListItemEntity) items_copy.get(i)).getBackPosition() == 0) {
							if (firewallState.isAppRestricted((int) ((FirewallManageListItemEntity) items_copy.get(i)).getmAppUID())) {
								((FirewallManageListItemEntity) items_copy.get(i)).setEscape(true);
							} else {
								((FirewallManageListItemEntity) items_copy.get(i)).setEscape(false);
							}
						} else {
							// The tally is declared outside the item loop, so it keeps growing
							// across items; once it reaches uids.length, every later item skips
							// counting.
							isAllCancel++;
						}
					}
				}
				// For example, with uids of length 2 and two matched items already handled, the
				// remaining items add nothing to either count.
				if (isAllCancel == this.uids.length) {
					continue;
				};
				// totalCount counts restricted items, and blockedCount counts those that are also
				// in one of the three maps. With 3 restricted items and 2 of them listed, the
				// counts are 3 and 2, and the button shows the one-tap label.
				if (firewallState.isAppRestricted((int) ((FirewallManageListItemEntity) items_copy.get(i)).getmAppUID())) {
					totalCount++;
				}
				if (list.containsKey(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName()) || blockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName()) || wifiBlockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(i)).getmAppPackageName())) {
					if (firewallState.isAppRestricted((int) ((FirewallManageListItemEntity) items_copy.get(i)).getmAppUID())) {
						blockedCount++;
						// 被限制的APP并且某种方式已禁网(彻底/非联网/流量消耗时禁)
					}
				}
			}
		}
	}

	/**
	 * Applies the action stored by onItemAction to the item at position, then refreshes and posts
	 * the resulting status (0–3) to uiHandler as Message.obj, with the item's uid as arg1. Any other
	 * action type posts status 0 after only a refresh.
	 */
	private synchronized void applyFirewallAction() {
		// Nothing is done once the host is finishing or the context is gone.
		if (context == null || ((Activity) context).isFinishing()) {
			return;
		}
		if (items.size() == 0) {
			return;
		}
		int status = 0;
		List items_copy = new ArrayList(items);
		// The position comes from the last onItemAction and indexes the copy taken just above.
		int id = position;
		// This action removes the flow-blacklist entry and both forbid entries, leaving the app
		// unrestricted with status 0.
		if (actionType == 300) {
			AppNetPolicyManager.getInstance(context, flowCtrlService).removeBlackFlow(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
			if (blockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName())) {
				blockedPackages.remove(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
				AppNetPolicyManager.getInstance(context, flowCtrlService).cancelForbidNet(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 2);
			}
			if (wifiBlockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName())) {
				wifiBlockedPackages.remove(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
				AppNetPolicyManager.getInstance(context, flowCtrlService).cancelForbidNetQuietly(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 1);
			}
			status = 0;
		} else if (actionType == 301) {
			// Acting on an item marked escape turns dispose mode on for the rest of the session.
			if (((FirewallManageListItemEntity) items_copy.get(id)).isEscape()) {
				disposeEnabled = true;
			}
			AppNetPolicyManager.getInstance(context, flowCtrlService).removeBlackFlow(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
			blockedPackages.put(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), (int) ((FirewallManageListItemEntity) items_copy.get(id)).getmAppUID());
			// The forbid type numbers used here match those in the cancel calls: 2 pairs with
			// blockedPackages and 1 pairs with wifiBlockedPackages (the quiet variant).
			AppNetPolicyManager.getInstance(context, flowCtrlService).addForbidNet(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 2);
			wifiBlockedPackages.put(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), (int) ((FirewallManageListItemEntity) items_copy.get(id)).getmAppUID());
			AppNetPolicyManager.getInstance(context, flowCtrlService).addForbidNetQuietly(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 1);
			status = 1;
		} else if (actionType == 302) {
			if (((FirewallManageListItemEntity) items_copy.get(id)).isEscape()) {
				disposeEnabled = true;
			}
			if (blockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName())) {
				blockedPackages.remove(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
				AppNetPolicyManager.getInstance(context, flowCtrlService).cancelForbidNet(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 2);
			}
			if (wifiBlockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName())) {
				wifiBlockedPackages.remove(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
				AppNetPolicyManager.getInstance(context, flowCtrlService).cancelForbidNetQuietly(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 1);
			}
			// Both forbid entries are cleared first, so the flow-blacklist entry is the only
			// restriction left on the app.
			AppNetPolicyManager.getInstance(context, flowCtrlService).insertBlackFlow(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), (int) ((FirewallManageListItemEntity) items_copy.get(id)).getmAppUID());
			status = 2;
		} else if (actionType == 303) {
			if (((FirewallManageListItemEntity) items_copy.get(id)).isEscape()) {
				disposeEnabled = true;
			}
			// Drops any flow-blacklist and WiFi entries, then adds only the type 2 forbid entry.
			AppNetPolicyManager.getInstance(context, flowCtrlService).removeBlackFlow(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
			if (wifiBlockedPackages.containsKey(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName())) {
				wifiBlockedPackages.remove(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName());
				AppNetPolicyManager.getInstance(context, flowCtrlService).cancelForbidNetQuietly(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 1);
			}
			blockedPackages.put(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), (int) ((FirewallManageListItemEntity) items_copy.get(id)).getmAppUID());
			AppNetPolicyManager.getInstance(context, flowCtrlService).addForbidNet(((FirewallManageListItemEntity) items_copy.get(id)).getmAppPackageName(), 2);
			status = 3;
		}
		// The refresh runs before the message is sent, so the counts are current when the UI
		// handles the status.
		refreshItemStates();
		Message m = new Message();
		// The status is boxed to an Integer in obj, and arg1 carries the uid of the item the
		// action was applied to.
		m.obj = status;
		m.arg1 = (int) ((FirewallManageListItemEntity) items_copy.get(id)).getmAppUID();
		uiHandler.sendMessage(m);
	}

	private void registerNetReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the activity context, so it must be unregistered on that same context in
		// onDestroy.
		context.registerReceiver(netReceiver, filter);
	}

	private void unregisterNetReceiver() {
		if (netReceiver != null) {
			try {
				// IllegalArgumentException, thrown when the receiver is not registered, is
				// swallowed.
				context.unregisterReceiver(netReceiver);
			} catch (IllegalArgumentException e) {
			}
			netReceiver = null;
		}
	}

	private void checkNetworkState() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A missing NetworkInfo counts as not connected. WiFi wins when both networks are up.
		boolean wifiConnected = wifiInfo == null ? false : wifiInfo.isConnected();
		boolean mobileConnected = mobileInfo == null ? false : mobileInfo.isConnected();
		if (!wifiConnected && !mobileConnected) {
			netState = NetState.NETSTATE_NET_DISCONNECT;
		} else if (wifiConnected) {
			netState = NetState.NETSTATE_WIFI_CONNECT;
		} else if (mobileConnected) {
			netState = NetState.NETSTATE_MOBILE_CONNECT;
		}
		// The button depends on both the counts from refreshItemStates and mobileConnected from
		// updateEmptyView, so it must be updated last.
		updateEmptyView();
		refreshItemStates();
		updateActionButton();
	}

	private void updateEmptyView() {
		if (netState == NetState.NETSTATE_NET_DISCONNECT) {
			titleView.setVisibility(View.GONE);
			emptyImage.setImageResource(R.drawable.firewall_no_net_bg);
			emptyTitle.setVisibility(View.VISIBLE);
			emptyTitle.setText(R.string.firewall_empty_title);
			// The no-network layout drops the hint padding and also hides the bottom bar, which
			// the empty-list branch leaves unchanged.
			emptyHint.setPadding(0, 0, 0, 0);
			emptyHint.setText(R.string.firewall_no_net_hint);
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		} else if (items == null || items.size() <= 0) {
			titleView.setVisibility(View.GONE);
			emptyImage.setImageResource(R.drawable.firewall_empty_bg);
			emptyTitle.setVisibility(View.GONE);
			emptyTitle.setText("");
			// Adds a 20 dp top gap, converted to pixels, because the title above is hidden.
			emptyHint.setPadding(0, DisplayUtil.dip2px(context, 20.0F), 0, 0);
			emptyHint.setText(R.string.firewall_empty_hint);
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		if (netState == NetState.NETSTATE_MOBILE_CONNECT) {
			mobileConnected = true;
		} else {
			mobileConnected = false;
		}
	}

	
	private void updateActionButton() {
		// When uids is null, both counts stay 0 and are equal, so the ignore label shows.
		if (blockedCount == totalCount) {
			actionButton.setText(context.getResources().getString(R.string.firewall_list_ignore));
			if (disposeEnabled) {
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				bottomLayout.setVisibility(View.GONE);
			}
		} else {
			actionButton.setText(context.getResources().getString(R.string.firewall_list_onekey));
			// While some restricted items are still unblocked, the bar is shown only on a mobile
			// connection.
			if (mobileConnected) {
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				bottomLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onItemAction(FirewallItem item, FirewallType type, int actionType, int position) {
		this.actionType = actionType;
		this.position = position;
		if (((FirewallManageActivity) context).checkVpnPermission()) {
			requestStatusUpdate();
			return true;
		}
		return false;
	}

	private void requestStatusUpdate() {
		if (visible) {
			// Each request posts a new reload task onto the background thread, and the tasks run
			// one after another.
			runningHandler.post(new RealtimeNetReloadTask(this));
		}
	}


	@Override
	public void setActive(boolean active) {
		this.visible = active;
		if (active) {
			this.disposeEnabled = false;
			uiHandler.postDelayed(statusRunnable, 400);
		} else {
			uiHandler.removeCallbacks(statusRunnable);
		}
	}

	@Override
	public void onConnectionChanged(boolean connected) {
		// Nothing happens on disconnect or before the service is available; autoDispose, set
		// through setAutoDispose, chooses between a full one-tap pass and a single reload.
		if (connected && this.flowCtrlService != null) {
			if (this.autoDispose) {
				handleAllItems();
			} else {
				requestStatusUpdate();
			}
		}
	}

	/**
	 * Initialized when the fragment is constructed, before any lifecycle method posts it.
	 */
	private final Runnable statusRunnable = new RealtimeNetRefreshTask(this);

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Sets the support Fragment's private mChildFragmentManager field to null via
			// reflection; if the field is missing or not accessible, the error is rethrown as
			// RuntimeException.
			java.lang.reflect.Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
