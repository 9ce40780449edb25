/*
 * Shows a per-app firewall list and applies rule changes through a VPN flow service. Creation
 * shows a loading view with the list container hidden, sends a local broadcast if the traffic
 * service is running, and starts a loader whose results fill the list view. Rule changes go
 * through updateItems and updateItemType, which apply them only when the VPN is up and its flow
 * service is bound. On destroy, the number of allowed items is written to a cache file and the VPN
 * manager is released.
 */
package com.qihoo.nettraffic.ui.firewall;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qihoo.nettraffic.vpn.UIVpnOpenManager;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo360.mobilesafe.api.IPC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.CacheWriter;
import unnamed.FirewallFlowLoader;
import unnamed.FirewallHost;
import unnamed.FirewallListView;
import unnamed.FirewallRuleApplier;
import unnamed.RefreshHandler;
import unnamed.ToastHelper;
import unnamed.TrafficSettings;

public class FirewallActivityS2 extends Activity implements LoaderManager.LoaderCallbacks<List<FirewallItem>>,
	View.OnClickListener, FirewallHost {

	private static final String TAG = FirewallActivityS2.class.getSimpleName();
	
	private LinearLayout listContainer;
	private View loadingView;
	
    private FirewallListView listView;
    private Context context;
    
    public List<FirewallItem> items;
    /**
     * Set true at the start of onDestroy, so code holding this activity can tell it is being torn
     * down.
     */
    public boolean destroyed = false;
    
    private UIVpnOpenManager vpnManager;
    
    private final RefreshHandler refreshHandler = new RefreshHandler(this);

    public static Context getContext(FirewallActivityS2 activity) {
        return activity.context;
    }

    public static View getLoadingView(FirewallActivityS2 activity) {
        return activity.loadingView;
    }

    /**
     * In the shown code listView is assigned only here, so onLoadFinished, onActivityResult and
     * onDestroy rely on this having run first.
     */
    public static void setListView(FirewallActivityS2 activity, FirewallListView listView) {
        activity.listView = listView;
    }

    public static LinearLayout getListContainer(FirewallActivityS2 activity) {
        return activity.listContainer;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Uses the shared application context, not the activity, for VPN checks and broadcasts.
		context = AppContextHolder.appContext;
		vpnManager = new UIVpnOpenManager(context, null, null);
		vpnManager.cancelZipLevel();
		
		setContentView(R.layout.activity_firewall_list);
		
		listContainer = (LinearLayout) findViewById(R.id.app_netfilter_list_container);
		loadingView = findViewById(R.id.netfilter_loading_layout);
		
		// The list stays hidden behind the loading view until it is filled.
		listContainer.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		
		if (TrafficSettings.isNetTrafficServiceRunning()) {
            Intent intent = new Intent("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC");
            IPC.sendLocalBroadcast2Persist(context, intent);
        }
		
		// loadItems resets items and posts message 1 to refreshHandler. Loader id 0 is then
		// started, or an existing one with that id is reused.
		loadItems();
		getLoaderManager().initLoader(0, null, this);
	}
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		
		// The allowed-item count is saved as opt_count under "cache_file.cache".
		int opt_count = listView.countAllowedItems();
        JSONObject opt_data = new JSONObject();
        try {
            opt_data.put("opt_count", opt_count);
        } catch (JSONException e) {

        }
        CacheWriter.write(opt_data, "cache_file.cache");
		
		if (vpnManager != null) {
			vpnManager.release();
		}
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(vpnManager != null){
			vpnManager.cancelToast();
		}
	}

	/**
	 * Replaces items with an empty list before the handler runs, so earlier results are dropped.
	 */
	private synchronized void loadItems() {
		items = new ArrayList<FirewallItem>();
		refreshHandler.sendEmptyMessage(1);
    }
	
	@Override
	public void onClick(View v) {
		
	}

    @Override
	public FirewallActivityS2 getActivity() {
		return this;
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of RESULT_FIRST_USER carries a new list under "process_applist". It
		// reads extras from data without a null check.
		if(Activity.RESULT_FIRST_USER == resultCode){
			super.onActivityResult(requestCode, resultCode, data);
			
			Bundle extras = data.getExtras();
			ArrayList<FirewallItem> fwitems = extras.getParcelableArrayList("process_applist");
			listView.setItems(fwitems);
		}
		
		// Every result, whatever its code, is also passed to the VPN manager.
		if (vpnManager != null) {
			vpnManager.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean updateItems(List<FirewallItem> fwItemList, boolean blocked) {
		// Returns false without changing anything when the VPN is not ready, so callers can keep
		// their old state.
		boolean ready = isVpnReady();
		if(ready){
			FirewallRuleApplier.applyToItems(fwItemList, blocked, vpnManager.getFlowService());
		}
		return ready;
	}

	@Override
	public boolean updateItemType(FirewallItem fwItem, FirewallType type) {
		boolean ready = isVpnReady();
		if(ready){
			FirewallRuleApplier.applyFirewallType(fwItem, type, vpnManager.getFlowService());
		}
		return ready;
	}

	/**
	 * Returns true only when the VPN is running and its flow service is bound. If the VPN is off,
	 * it tries to open it and shows a toast only when that attempt fails. If the service is
	 * unbound, it reconnects and returns false, so that change is not applied.
	 */
	private boolean isVpnReady() {
		boolean ready = false;
		
		if (!TianjiFlowVpnService.isVpnReady(context)) {
			if (vpnManager != null && !vpnManager.tryOpenVpn(this)) {
				ToastHelper.show(this, R.string.broadband_service_disabled, Toast.LENGTH_LONG);	
			}
		} else {
			if (vpnManager.getFlowService() == null) {
				vpnManager.reconnectService();
				ToastHelper.show(this, R.string.service_on_binding, Toast.LENGTH_LONG);
			} else {
				ready  = true;
			}
		}
		
		return ready;
	}

	@Override
	public Loader<List<FirewallItem>> onCreateLoader(int id, Bundle args) {
		return new FirewallFlowLoader(this);
	}

	@Override
	public void onLoadFinished(Loader<List<FirewallItem>> loader, List<FirewallItem> items) {
		// Items are stored even while finishing, but the list view is updated only while the
		// activity is not finishing.
		this.items = items;
		if (!isFinishing()) {
			listView.setItems(items);
		}
	}

	@Override
	public void onLoaderReset(Loader<List<FirewallItem>> loader) {
		items = null;
	}

}
