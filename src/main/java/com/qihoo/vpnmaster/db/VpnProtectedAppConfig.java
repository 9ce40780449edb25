/*
 * Keeps a process-wide set of protected package names read from the vpn_protected.app asset and
 * answers membership checks against it. Each lookup first calls init, which registers this
 * receiver once for the update action supplied by NetTrafficPlugin, and then load, which fills the
 * set only while mLoaded is false. A matching broadcast clears the flag and reloads. release
 * empties the set so the next lookup reads the asset again, and stop unregisters and releases. The
 * set is read and replaced only under its own lock.
 */
package com.qihoo.vpnmaster.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AssetLoader;
import unnamed.AppListParser;
import unnamed.NetTrafficPlugin;

public class VpnProtectedAppConfig extends BroadcastReceiver {

    private static final String TAG = VpnProtectedAppConfig.class.getSimpleName();

    private static VpnProtectedAppConfig sInstance;

    private volatile boolean mInited = false;
    private volatile boolean mLoaded = false;
    private final HashSet mProtectedApps = new HashSet();

    private Context mContext;
    private String mV5ConfigUpdateAction;

    private static final String VPN_PROTECTED_LIST = "vpn_protected.app";

    public static synchronized VpnProtectedAppConfig instance() {
        if (sInstance == null) {
            sInstance = new VpnProtectedAppConfig();
        }
        return sInstance;
    }

    private VpnProtectedAppConfig() {
    }

    public void init(Context context) {
        if (!mInited) {
            mContext = context.getApplicationContext();
            // onReceive compares incoming broadcasts against this same stored value to pick out
            // update broadcasts.
            mV5ConfigUpdateAction = NetTrafficPlugin.getInstance().getUpdateManager().getUpdateFileAvailableAction();
            IntentFilter filter = new IntentFilter(mV5ConfigUpdateAction);
            mContext.registerReceiver(this, filter);
            mInited = true;
        }
    }

    public boolean isAppProtected(Context context, String packageName) {
        init(context);
        load(context);
        boolean ret = false;
        synchronized (mProtectedApps) {
            ret = mProtectedApps.contains(packageName);
        }
        return ret;
    }

    public void checkProtectedApps(Context context, List pkgs, List configProtectedApps) {
        init(context);
        load(context);
        synchronized (mProtectedApps) {
            for (String pkg : (List<String>)pkgs) {
                // Matches are appended to configProtectedApps in the order of pkgs, keeping its
                // existing entries. A package listed twice in pkgs is added twice.
                if (mProtectedApps.contains(pkg)) configProtectedApps.add(pkg);
            }
        }
    }

    public void release() {
        synchronized (mProtectedApps) {
            mProtectedApps.clear();
            mLoaded = false;
        }
    }

    public void stop(Context context) {
        if (mInited) {
            try {
        		// An exception from unregisterReceiver is ignored, so mInited still clears and the
        		// set is still released.
        		mContext.unregisterReceiver(this);
            } catch (Exception e) {
            }
            mInited = false;
        }
        if (mLoaded) {
            release();
        }
    }

    private void load(Context context) {
        if (mLoaded == false) {
            // The asset is read through mContext, not the context argument, so init must have run
            // first. Both lookup methods call init before load, and onReceive fires only after
            // init has registered the receiver.
            InputStream is = AssetLoader.open(mContext, VPN_PROTECTED_LIST);
            List listApps = null;
            if (is != null) {
                InputStreamReader reader = null;
                try {
                    reader = new InputStreamReader(is);
                    listApps = AppListParser.parse(reader);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            // A missing asset or a null parse result still marks the set as loaded, but empty. It
            // is not read again until release, stop or an update broadcast.
            if (listApps == null) {
                listApps = new ArrayList();
            }
            synchronized (mProtectedApps) {
                mProtectedApps.clear();
                mProtectedApps.addAll(listApps);
                mLoaded = true;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mV5ConfigUpdateAction != null && mV5ConfigUpdateAction.equals(intent.getAction())) {
            mLoaded = false;
            load(context);
        }
    }

}
