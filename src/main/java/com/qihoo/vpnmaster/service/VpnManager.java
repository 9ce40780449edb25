/*
 * Facade the VPN service drives. It owns one AppNetManager and a TWebRuleManager, and forwards
 * per-app forbid-net, forbid-background-net and no-save settings, visible-app switches and app
 * change events to AppNetManager. The list-taking methods return early on a list
 * CommonUtils.isEmpty reports empty. Most forwards also skip the call once release has nulled
 * appNetMgr. buildWebRules turns AppNetManager's package collections into the inputs of
 * TWebRuleManager.getInitWebRules.
 */
package com.qihoo.vpnmaster.service;

import android.content.Context;

import com.qihoo.nettraffic.app.container.AppChangedType;
import com.qihoo.vpnmaster.model.VPNSetting;
import com.qihoo.vpnmaster.service.itfc.IVPNStateChangedListener;
import com.qihoo.vpnmaster.service.itfc.IVpnControl;
import com.qihoo.vpnmaster.utils.CommonUtils;
import com.qihoo.vpnmaster.utils.TLogger;
import com.qihoo.vpnmaster.webrule.TWebRuleManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 联网管理
 *
 */
public class VpnManager implements IAppChangedListener, IAppVisiableChanged, IVpnControl {
    private static final String TAG = VpnManager.class.getSimpleName();
    private static final boolean DEBUG = false;
    public static final String ACTION_DIRECT = "__direct__";
    public static final String ACTION_DROP = "__drop__";
    public static final String ACTION_ZIP = "lzx";
    public static final String ACTION_ENC = "wzl";
    public static final String IMG_QUALITY_NORMAL = "normal";
    public static final String IMG_QUALITY_LOW = "low";
    public static final String IMG_QUALITY_HIGH = "high";
    public static final String IMG_QUALITY_GRAY = "gray";
    public static final String IMG_QUALITY_NONE = "";
    public static final String IMG_QUALITY_ZERO = "zero; minw=64, minh=64, gray";

    /**
     * Set in the constructor and cleared by release. AtomicBoolean makes the change visible across
     * threads.
     */
    private final AtomicBoolean lifeFlag = new AtomicBoolean(true);
    /**
     * Public, and set to null by release, which is why the forwarding methods and queries check it
     * first.
     */
    public AppNetManager appNetMgr;
    private final Context mContext;
    private final TWebRuleManager mWebRuleManager;
    private IVPNStateChangedListener mListener;

    public VpnManager(Context context, TWebRuleManager webRuleManager, IVPNStateChangedListener listener) {
        mContext = context;
        mWebRuleManager = webRuleManager;
        mListener = listener;
        lifeFlag.set(true);
        appNetMgr = new AppNetManager(context, webRuleManager);
    }

    public void onStartVpn(VPNSetting setting) {
    }

    /**
     * Destroys the rule manager and stops background-net timers but keeps appNetMgr. release, by
     * contrast, also releases appNetMgr and sets it to null.
     */
    public void onStopVpn() {
        if (mWebRuleManager != null) {
            mWebRuleManager.destory();
        }
        if (appNetMgr != null) {
            appNetMgr.stopAllAppForbidBackNetTimer();
        }

    }

    public void enableZip(boolean flag) {
    }

    public void enableEnc(boolean flag) {
    }

    @Override
    public void enableTrafficStatistics(final boolean flag) {
        if (appNetMgr != null) {
            appNetMgr.enableTrafficStatistics(flag);
        }
    }

    public void addNoSaveToWebRule(final Collection l) {
        if (appNetMgr != null) {
            appNetMgr.addNoSaveToWebRule(l);
        }
    }

    public void updateNoSaveApps(final Collection l) {
        if (appNetMgr != null) {
            appNetMgr.setCurNoSaveApps(l);
        }
    }

    /**
     * @description 设置压缩质量
     * @param level
     */
    public void setZipLevel(String level) {
        // Unlike the other forwards, this reaches mWebRuleManager without a null check, so the
        // rule manager given to the constructor must be non-null.
        TLogger.w(TAG, "VpnManager->setZipLevel : zipLevel = " + level);
        mWebRuleManager.setZipLevel(level);
    }

    @Override
    public void enableAdBlock(final boolean flag) {
        if (appNetMgr != null) {
            appNetMgr.enableAdBlock(flag);
        }
    }

    @Override
    public void enableForbidUrlReport(final boolean flag) {
        if (appNetMgr != null) {
            appNetMgr.enableForbidUrlReport(flag);
        }
    }

    @Override
    public void addAppForbidNet(final String packageName, final int type) {
        if (appNetMgr != null) {
            appNetMgr.addAppForbidNet(packageName, type);
        }
    }

    @Override
    public void cancleAppForbidNet(final String packageName, final int type) {
        if (appNetMgr != null) {
            appNetMgr.cancleAppForbidNet(packageName, type);
        }
    }

    @Override
    public void addAppsForbidNet(List list, int type) {
        // An empty list returns before appNetMgr is touched. CommonUtils.isEmpty decides what
        // counts as empty.
        if (isEmpty(list)) {
            return;
        }
        if (appNetMgr != null) {
            appNetMgr.addAppsForbidNet(list, type);
        }
    }

    @Override
    public void cancleAppsForbidNet(List list, int type) {
        if (isEmpty(list)) {
            return;
        }
        if (appNetMgr != null) {
            appNetMgr.cancleAppsForbidNet(list, type);
        }
    }

    @Override
    public void addAppForbidbackNet(String packageName, int type) {
        if (appNetMgr != null) {
            appNetMgr.addAppForbidbackNet(packageName, type);
        }
    }

    @Override
    public void cancleAppForbidbacknet(String packageName, int type) {
        if (appNetMgr != null) {
            appNetMgr.cancleAppForbidbacknet(packageName, type);
        }
    }

    @Override
    public void addAppsForbidbackNet(List list, int type) {
        if (isEmpty(list)) {
            return;
        }
        if (appNetMgr != null) {
            appNetMgr.addAppsForbidbackNet(list, type);
        }
    }

    @Override
    public void cancleAppsForbidbackNet(List list, int type) {
        if (isEmpty(list)) {
            return;
        }
        if (appNetMgr != null) {
            appNetMgr.cancleAppsForbidbackNet(list, type);
        }
    }

    @Override
    public void addNoSaveApp(final String packageName) {
        if (appNetMgr != null) {
            appNetMgr.addNoSaveApp(packageName);
        }
    }

    @Override
    public void cancleNoSaveApp(final String packageName) {
        if (appNetMgr != null) {
            appNetMgr.cancleNoSaveApp(packageName);
        }
    }

    @Override
    public void addNoSaveApps(final List list) {
        if (isEmpty(list)) {
            return;
        }
        if (appNetMgr != null) {
            appNetMgr.addNoSaveApps(list);
        }
    }

    @Override
    public void cancleNoSaveApps(final List list) {
        if (isEmpty(list)) {
            return;
        }
        if (appNetMgr != null) {
            appNetMgr.cancleNoSaveApps(list);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.qihoo.vpnmaster.service.IAppVisiableChanged#onAppVisiableChanged(java
     * .lang.String, java.lang.String)
     */
    @Override
    public void onAppVisiableChanged(String from, String to) {
        // Passes the two package names to onPackageSwitched in the same order they arrive.
        if (appNetMgr != null) {
            appNetMgr.onPackageSwitched(from, to);
        }
    }

    /**
     * Each of these package-private queries answers false once release has nulled appNetMgr.
     */
    boolean hasForbidAppsInWiFi() {
        return appNetMgr != null ? appNetMgr.isHasForbidAppsInWiFi() : false;

    }

    boolean isForbidMobileApp(String packageName) {
        return appNetMgr != null ? appNetMgr.isForbidMobileApp(packageName) : false;

    }

    boolean isWiFiForbidApp(String packageName) {
        return appNetMgr != null ? appNetMgr.isWiFiForbidApp(packageName) : false;

    }

    /**
     * Background-forbidden status is answered by AppNetManager.isWebRuleForbidNetApp.
     */
    boolean isForbidBackNetApp(String packageName) {
        return appNetMgr != null ? appNetMgr.isWebRuleForbidNetApp(packageName) : false;

    }

    /**
     * AppNetManager is released before the rule manager is destroyed. Afterwards the forwards do
     * nothing and the queries return false.
     */
    void release() {
        lifeFlag.set(false);
        if (appNetMgr != null) {
            appNetMgr.release();
            appNetMgr = null;
        }

        if (mWebRuleManager != null) {
            mWebRuleManager.destory();
        }

        mListener = null;
    }

    /**
     * On MOBILE_TYPE, the forbidden apps are the mobile-forbidden and background-forbidden ones,
     * minus packageName when it is in the background list. On WIFI_TYPE they are only the
     * wifi-forbidden ones; any other state forbids none. No-save apps are filterApps plus
     * noSaveApps.
     */
    ArrayList buildWebRules(int netState, String ImageQuality, String tunnelName, String packageName) {
        // Reads appNetMgr's fields without a null check, so this must not run after release.
        TLogger.w(TAG, "VpnManager->buildWebRules : this method is invoke");
        ArrayList forbidApps = new ArrayList();
        // MOBILE_TYPE and WIFI_TYPE are not declared in this class, so they are inherited from one
        // of the implemented interfaces.
        if (netState == MOBILE_TYPE) {
            forbidApps.addAll(appNetMgr.forbidMobileApps);
            forbidApps.addAll(appNetMgr.forbidBackNetApps);

            if (appNetMgr.forbidBackNetApps.contains(packageName) ) {
                // ArrayList.remove(Object) drops only the first match, so a package that is also
                // mobile-forbidden stays in the list. For example, with mobile {a}, background {a,
                // b} and packageName a, the list a, a, b becomes a, b.
                forbidApps.remove(packageName);
            }

        } else if (netState == WIFI_TYPE) {
            forbidApps.addAll(appNetMgr.forbidWiFiApps);
        }
        ArrayList noSaveApps = new ArrayList();
        noSaveApps.addAll(appNetMgr.filterApps);
        // addAll does not remove duplicates, so a package in both filterApps and noSaveApps
        // appears twice.
        noSaveApps.addAll(appNetMgr.noSaveApps);
        // Rule building itself happens in TWebRuleManager. This method only prepares the two
        // package lists and passes ImageQuality and tunnelName through unchanged.
        return mWebRuleManager.getInitWebRules(forbidApps, noSaveApps, ImageQuality, tunnelName);
    }

    /**
     * Public and static, so other callers can apply the same emptiness test the list-taking
     * methods use.
     */
    public static boolean isEmpty(List l) {
        return CommonUtils.isEmpty(l);
    }

    @Override
    public void onAppTypeChanged(String packageName, AppChangedType appChangedType) {
        // App change events reach AppNetManager.onAppChanged with the same package name and change
        // type.
        if (appNetMgr != null) {
            appNetMgr.onAppChanged(packageName, appChangedType);
        }
    }
}
