/*
 * Hosts the traffic-control screen. On create it starts and binds the flow VPN service, uses the
 * MIUI version and permission checks to decide whether to turn on the floating traffic window, and
 * then acts on the extras of the launching intent. Lifecycle callbacks are forwarded to the
 * MainViewContainer built in onCreate, which onDestroy sets to null. Helper classes outside the
 * package reach private state through the static accessors. VPN events go through sendVpnEvent,
 * which keeps them in pendingVpnEvent while flowCtrlService is null, and permission results come
 * back through onActivityResult under request codes 16, 17 and 18.
 */
package com.qihoo.nettraffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.BroadcastReceiverUtils;
import com.qihoo.vpnmaster.utils.TLogger;
import com.qihoo.vpnmaster.utils.ToastContainer;
import com.qihoo.vpnmaster.utils.VpnEvent;
import com.qihoo.vpnmaster.utils.VpnUtils;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.mobilesafe.ui.disk.index.MainScreenMiUi;

import unnamed.ActivityWeakHandler;
import unnamed.ChargeUtil;
import unnamed.INotifyCancelHelper;
import unnamed.FeatureFlags2;
import unnamed.FloatIconConnector;
import unnamed.FloatIconRefreshConnection;
import unnamed.FloatWindowSettings;
import unnamed.FlowCommandModule;
import unnamed.FlowServiceConnection;
import unnamed.MainViewContainer;
import unnamed.MiuiPermissionChecker;
import unnamed.NetTrafficPlugin;
import unnamed.TrafficUtils;
import unnamed.VpnControlActions;
import unnamed.VpnPermissionRequest;
import unnamed.VpnStopConfirmListener;
import unnamed.DialogDismissListener2;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import unnamed.FlowStateRunnable;

public class NetTrafficMainActivity extends Activity {

    /**
     * Bundle key under which openFlowWindow survives recreation; onSaveInstanceState writes it and
     * onCreate reads it.
     */
    public static final String KEY_IS_OPEN_FLOW_WIN = "key_is_open_flow_win";

	static final String TAG = NetTrafficMainActivity.class.getSimpleName();
	/**
	 * Read once in onCreate; only "V5" and "V6" lead onCreate and onResume into their
	 * permission-dependent branches, and any other value, including null, does not.
	 */
	private String miuiVersion;
	/**
	 * Snapshot of the float-window preference taken in onCreate; onResume reads the preference
	 * again instead of using this field.
	 */
	private boolean floatWindowEnabled;


	private final ToastContainer toastContainer = new ToastContainer();
	/**
	 * FlowServiceListener posts a FlowStateRunnable to this handler rather than acting on the
	 * activity inside the binder callback.
	 */
	final Handler handler = new ActivityWeakHandler(this);
	/**
	 * Built on the first showStopDialog call and reused on later calls, so the title and custom
	 * views are inflated only once.
	 */
	private CommonDialog commonDialog;
	private final MiuiPermissionChecker permissionChecker = MiuiPermissionChecker.getInstance();

	/**
	 * Created in onCreate and set to null in onDestroy; the lifecycle and menu callbacks
	 * null-check it before forwarding.
	 */
	private MainViewContainer floatWindowController;

	/**
	 * While this is null, sendVpnEvent does not call the service and only records the event in
	 * pendingVpnEvent.
	 */
	public IFlowCtrlService flowCtrlService;
	/** The event sent before the service connected, which the connection sends on; -1 for none. */
	public int pendingVpnEvent = -1;
	private Context context;
	/**
	 * The same instance is passed to bindService and to unbindService, which is required for the
	 * unbind to match the bind.
	 */
	private final ServiceConnection serviceConnection = new FlowServiceConnection(this);
	/**
	 * Set through setFlowServiceListener; unbindFlowService unregisters it from the service only
	 * when both this and flowCtrlService are non-null.
	 */
	private NetTrafficMainActivity.FlowServiceListener flowServiceListener;

	/**
	 * Set when onCreate sends the user to MainScreenMiUi. onResume then turns the float window on
	 * if the firewall flag allows it and clears this flag, so that step runs once per trip to that
	 * screen.
	 */
	private boolean openFlowWindow = false;

	// Accessors used by the helper classes outside this package.
	public static NetTrafficMainActivity.FlowServiceListener getFlowServiceListener(NetTrafficMainActivity activity) {
		return activity.flowServiceListener;
	}

	/**
	 * Returns the listener it stores, so a caller can assign and use it in one expression.
	 */
	public static NetTrafficMainActivity.FlowServiceListener setFlowServiceListener(NetTrafficMainActivity activity,
			NetTrafficMainActivity.FlowServiceListener listener) {
		activity.flowServiceListener = listener;
		return listener;
	}

	public static void showTip(NetTrafficMainActivity activity, int requestCode) {
		activity.showTip(requestCode);
	}

	public static Context getContext(NetTrafficMainActivity activity) {
		return activity.context;
	}

	public static void sendVpnEvent(NetTrafficMainActivity activity, int vpnState) {
		activity.sendVpnEvent(vpnState);
	}

	public static String getWifiSsid(NetTrafficMainActivity activity) {
		return activity.getWifiSsid();
	}

	public static ToastContainer getToastContainer(NetTrafficMainActivity activity) {
		return activity.toastContainer;
	}

	public static CommonDialog getCommonDialog(NetTrafficMainActivity activity) {
		return activity.commonDialog;
	}

	public static MainViewContainer getFloatWindowController(NetTrafficMainActivity activity) {
		return activity.floatWindowController;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nettraffic_config_main);
		// Restoring the flag lets a recreated activity still finish the float-window step in
		// onResume.
		if(savedInstanceState != null){
            openFlowWindow = savedInstanceState.getBoolean(KEY_IS_OPEN_FLOW_WIN, false);
        }

		// Later calls, bindService among them, go through the application context, so
		// unbindService must be called on this same context.
		context = getApplicationContext();
		final View window =  findViewById(R.id.flow_window);
		floatWindowController = new MainViewContainer(this, window, new VpnControlActions(this));

		// Binding completes asynchronously, so flowCtrlService is still null for the rest of
		// onCreate, and any event sent in the meantime is queued.
		bindFlowService();

        miuiVersion = MiuiPermissionChecker.getMiuiVersionName();
        floatWindowEnabled = FloatWindowSettings.isFloatWindowShowNet(context, true);

        // If net traffic is disabled, or the version is anything other than V5 or V6 (for example
        // "V7"), only the saved preference decides. Otherwise the firewall permission also has to
        // be on.
        if(!permissionChecker.isNetTrafficEnabled() || (!"V5".equals(miuiVersion) && !"V6".equals(miuiVersion))) {
            if (floatWindowEnabled) {
                enableFloatWindow();
            }
        } else {
            if (permissionChecker.isFirewallEnabled() && floatWindowEnabled) {

                enableFloatWindow();
            } else {

                // On V5/V6 without both conditions, the preference is switched off and a counter
                // is raised but capped: 0 becomes 1, 1 becomes 2, 2 becomes 3, and 3 stays 3.
                FloatWindowSettings.setFloatWindowShowNet(context, false);
                int flag = FloatWindowSettings.getXiaomiFloatWindow(context);
                if(flag <= 2){
                    FloatWindowSettings.setXiaomiFloatWindow(context, flag + 1);
                }

                // The flag is the value read before the increment, so only the third visit (flag
                // 2), with the firewall still off, opens MainScreenMiUi and marks openFlowWindow.
                if(flag == 2 && !permissionChecker.isFirewallEnabled()){
                    openFlowWindow = true;
                    startActivity(new Intent(context, MainScreenMiUi.class));
                }
            }
        }
        // Runs after floatWindowController exists, because handleIntent may call showConfirmDialog
        // on it.
        handleIntent(getIntent());

        sendBroadcast(new Intent("com.qihoo.action.DUAL_MODULE_UPDATE"));
	}

    /**
     * Turns the float window on in both the plugin settings and the local preference, then binds
     * the float icon service with a FloatIconConnector.
     */
    private void enableFloatWindow(){
        NetTrafficPlugin.getInstance().getMobileSafeSettings().setFloatWindowEnable(context, true);
        FloatWindowSettings.setFloatWindowShowNet(context, true);
        NetTrafficPlugin.getInstance().getActivityForTraffic().bindFloatIconService(context, new FloatIconConnector(this));
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		if (floatWindowController != null) {
			floatWindowController.onRestart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (floatWindowController != null) {
			floatWindowController.onResume();
		}

        boolean floatWindowShow = FloatWindowSettings.isFloatWindowShowNet(context, true);

        TLogger.i(TAG, "miui 版本 -->" + miuiVersion);
        // Uses FeatureFlags2 here, whereas onCreate asks permissionChecker. The sync applies only
        // to V5/V6 with net traffic enabled.
        if(FeatureFlags2.isNetTrafficEnabled() && ("V5".equals(miuiVersion) || "V6".equals(miuiVersion))){
            if(FeatureFlags2.isFirewallEnabled()) {
                // This is the return from the screen that onCreate opened: the window is switched
                // on, the icon service is rebound with FloatIconRefreshConnection, and the flag is
                // cleared.
                if (openFlowWindow) {
                    if(FeatureFlags2.isFirewallEnabled()){
                        FloatWindowSettings.setFloatWindowShowNet(context, true);
                        NetTrafficPlugin.getInstance().getActivityForTraffic().bindFloatIconService(context, new FloatIconRefreshConnection(this));
                    }else{
                        FloatWindowSettings.setFloatWindowShowNet(context, false);
                    }
                    openFlowWindow = false;
                } else {
                    if(floatWindowShow){
                        FloatWindowSettings.setFloatWindowShowNet(context, true);
                    }else{
                        FloatWindowSettings.setFloatWindowShowNet(context, false);
                    }
                }
            }else {
                // Without the firewall flag, the float-window preference is forced off on every
                // resume.
                FloatWindowSettings.setFloatWindowShowNet(context, false);
            }
        }
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_OPEN_FLOW_WIN, openFlowWindow);
    }

    @Override
	protected void onPause() {
		super.onPause();
		if (floatWindowController != null) {
			floatWindowController.onPause();
		}
    }

	@Override
	protected void onStart() {
		super.onStart();
		// The visibility flag is true only between onStart and onStop.
		ChargeUtil.setVisible(context, true);
		((INotifyCancelHelper) GlobalConfig.instance().getModule(INotifyCancelHelper.class)).sendRefreshBroadcasts(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ChargeUtil.setVisible(context, false);
		// Cancelling here keeps a pending toast from appearing after the screen is no longer
		// visible.
		if (toastContainer != null) {
			toastContainer.cancel();
		}
		if (floatWindowController != null) {
			floatWindowController.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		// Unbinding happens before super.onDestroy. Nulling the controller afterwards makes later
		// callbacks skip it.
		unbindFlowService();
		if (toastContainer != null) {
			toastContainer.cancel();
		}
		if (floatWindowController != null) {
			floatWindowController.onDestroy();
			floatWindowController = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Ensures context is set before handleIntent and getWifiSsid use it.
		if (context == null) {
			context = getApplicationContext();
		}
		handleIntent(intent);
	}

	/**
	 * Handles a "notify_event" extra (switch on: request permission unless the VPN is already
	 * ready; switch off: show the stop dialog), then the "swd" flag, which opens the confirm
	 * dialog, and the "swdsc" command string.
	 */
	private void handleIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		int eventValue = -1;
		try {
			eventValue = intent.getIntExtra("notify_event", -1);
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		// After this, getIntent() returns null, so the handled intent is not picked up again from
		// the activity.
		setIntent(null);
		if (eventValue != -1) {
			if (eventValue == VpnEvent.EVENT_SWITCH_ON.value()) {
				// This return also skips the "swd" and "swdsc" handling below, so those extras are
				// ignored when the switch-on event finds the VPN already ready.
				if (TianjiFlowVpnService.isVpnReady(context))
					return;
				showTip(16);
			} else if (eventValue == VpnEvent.EVENT_SWITCH_OFF.value()) {
				showStopDialog();
			}
		}

		// Exceptions from the extras are swallowed, so a malformed extra cannot crash the launch.
		try {
			if (intent.getBooleanExtra("swd", false)) {
				floatWindowController.showConfirmDialog();
			}
			String cmd = intent.getStringExtra("swdsc");
			if (!TextUtils.isEmpty(cmd)) {
				((FlowCommandModule) GlobalConfig.instance().getModule(FlowCommandModule.class))
						.handleCommand(this, cmd);
				// The command extra is removed after it runs, so handling the same intent again
				// does not repeat it.
				intent.removeExtra("swdsc");
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Returns "" when there is no connection info; otherwise returns the SSID with its quotes
	 * stripped by TrafficUtils.
	 */
	private String getWifiSsid() {
		final WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		final WifiInfo wifiInfo = manager.getConnectionInfo();
		return wifiInfo == null ? "" : TrafficUtils.stripQuotes(wifiInfo.getSSID());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A placeholder item lets the menu open; onMenuOpened then shows the controller's mode
		// menu and returns false, which suppresses the system menu.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (floatWindowController != null) {
			floatWindowController.showModeMenu();
		}
		return false;
	}

	private void bindFlowService() {
		final Intent intent = new Intent(this, TianjiFlowVpnService.class);
		intent.setAction(IFlowCtrlService.class.getName());

		// Starting the service as well as binding it keeps the service alive after
		// unbindFlowService runs.
		startService(intent);
		context.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	private void unbindFlowService() {
		try {
			// The listener is unregistered while the binder is still bound; a RemoteException is
			// only printed.
			if (flowCtrlService != null && flowServiceListener != null) {
				flowCtrlService.unRegisterVpnStateChangeListener(flowServiceListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		try {
			// unbindService throws when nothing is bound, for example after a failed bind; that
			// exception is ignored.
			context.unbindService(serviceConnection);
		} catch (Exception ignore) {
		}
	}

	private void showTip(final int requestCode) {
		// runOnUiThread runs the request at once on the UI thread and posts it from any other
		// thread.
		runOnUiThread(new VpnPermissionRequest(this, requestCode));
	}

	private void showStopDialog() {
		// The stop dialog is shown only when the VPN is marked ready.
		if (!TianjiFlowVpnService.isVpnReady(this))
			return;

		if (commonDialog == null) {
			commonDialog = new CommonDialog(this,
                    R.string.flow_vpn_stop_title,
                    2131231556);
			View titleView = LayoutInflater.from(context).inflate(R.layout.quota_dialog_layout, null);
			View customView = LayoutInflater.from(context).inflate(R.layout.tj_layout_vpn_stop, null);

			TextView titleText = (TextView)titleView.findViewById(R.id.quota_dialog_title);
			titleText.setText(R.string.flow_vpn_stop_title);

			commonDialog.setBottomView(customView);
			commonDialog.setTitleView(titleView);
			commonDialog.setCanceledOnTouchOutside(true);
			commonDialog.setCancelable(true);
		}

		// The buttons are re-labelled and re-wired on every call. The cancel button carries the
		// stop label and VpnStopConfirmListener, and the OK button carries the cancel label and
		// only dismisses the dialog.
		commonDialog.show();
		Button cancelButton = commonDialog.getBtnBar().getButtonCancel();
		cancelButton.setText(R.string.flow_vpn_wifi_dialog_stop);
		cancelButton.setOnClickListener(new VpnStopConfirmListener(this));

		Button okButton = commonDialog.getBtnBar().getButtonOK();
		okButton.setText(R.string.vpn_start_dialog_cacel);
		okButton.setOnClickListener(new DialogDismissListener2(this));
	}

	private void sendVpnEvent(final int vpnState) {
		// Before the service connects the event waits for it. A RemoteException is only logged.
		if (flowCtrlService == null) {
			pendingVpnEvent = vpnState;
		} else {
			try {
				flowCtrlService.sendEvent(vpnState);
			} catch (RemoteException e) {
				Log.e(TAG, "NetTrafficMainActivity->postEvent : vpnState = " +
						vpnState + " , error = " + e.toString());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (toastContainer != null) {
			toastContainer.cancel();
		}

		// Request 16: RESULT_OK marks the VPN ready and toasts success, and RESULT_CANCELED marks
		// it not ready. Any other code leaves the ready flag alone but still reports start=false
		// to the controller.
		if (requestCode == 16) {
			boolean start;
			if (resultCode == Activity.RESULT_OK) {
				start = true;
				TianjiFlowVpnService.setVpnReady(true, context);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				start = false;
				TianjiFlowVpnService.setVpnReady(false, context);
			} else {
				start = false;
			}
			if (floatWindowController != null) {
				floatWindowController.onVpnStateChanged(start, false);
			}
			if (start) {
				Toast.makeText(context, R.string.flow_vpn_tip_start_succ, Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 17) {
			if (resultCode == Activity.RESULT_OK) {
				TianjiFlowVpnService.setVpnReady(true, context);
				sendVpnEvent(1);

				final WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				final WifiInfo wifiInfo = manager.getConnectionInfo();
				if (wifiInfo != null) {
					String sidLong = TrafficUtils.stripQuotes(wifiInfo.getSSID());
					VpnUtils.setStartWifiEnc(context, sidLong);
					String sidShort = TrafficUtils.trimAndTruncate(wifiInfo.getSSID(), 16);
					floatWindowController.updateWifiState(sidShort, false);
					int level = floatWindowController.getCompressLevel();
					floatWindowController.setCompressLevel(level);
				}

				Toast.makeText(context, 2131231535, Toast.LENGTH_SHORT).show();


				Intent intent = new Intent("com.qihoo.vpnmaster.action_to_float_window_risk");
				BroadcastReceiverUtils.sendRemoteBroadcast(context, intent);
			}

		} else if (requestCode == 18) {
			if (resultCode == Activity.RESULT_OK) {
				TianjiFlowVpnService.setVpnReady(true, context);
				sendVpnEvent(1);

				final WifiManager  manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				final WifiInfo  wifiInfo = manager.getConnectionInfo();
				if (wifiInfo != null) {
					String sidShort = TrafficUtils.trimAndTruncate(wifiInfo.getSSID(), 16);
					floatWindowController.updateWifiState(sidShort, false);
					int level = floatWindowController.getCompressLevel();
					floatWindowController.setCompressLevel(level);
				}
			}
		}
	}

    /**
     * Binder stub the VPN service calls with state changes. Calls arriving while the activity is
     * finishing are dropped, and the rest are posted to the activity's handler as
     * FlowStateRunnable.
     */
    public static class FlowServiceListener extends IVpnStateChangeListener.Stub {
       public final NetTrafficMainActivity activity;

       public FlowServiceListener(NetTrafficMainActivity activity) {
          this.activity = activity;
       }

       @Override
       public void onStateChange(int state) {
          if(!this.activity.isFinishing()) {
             TLogger.w(NetTrafficMainActivity.TAG, "NetTrafficMainActivity->FlowServiceListener->onStateChange : state = " + state);
             if(this.activity.handler != null) {
                this.activity.handler.post(new FlowStateRunnable(this, state));
             }
          }
       }
    }
}
