/*
 * Keeps the app-traffic tip setting read from preferences at construction, and a callback used to
 * get interval traffic and start the flow library. The setting is stored as "enabled:value" and
 * parsed once in the constructor. A static set of package names is filled once when the class
 * loads. destory clears the callback, after which startMobileNetZLib does nothing.
 */
package com.qihoo.vpnmaster.service.flowtip;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;

import java.util.HashSet;

import unnamed.AppTipConfig;

public class FlowTipMediator { // 提示
    private final Context context;

    /**
     * Implemented by the owner so this class can query per-app traffic and start the flow library.
     */
    public interface FlowHandlerCallback {
        /**
         * 根据packageName 和 uid获取流量.
         * @param packageName
         * @param uid
         * @return
         */
        public long getIntervalUsedFlow(String packageName, int uid);

        public void startFlowZLib();
    }

    /**
     * Null until setFlowCallback is called and again after destory.
     */
    FlowHandlerCallback flowCallback;

    private static final boolean DEBUG = false;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long ONEDAY = 24 * 60 * 60 * 1000l;

    private static final long KB = 1024l;
    private static final long MB = KB * 1024l;
    /**
     * 1024³ = 1,073,741,824 bytes.
     */
    private static final long GB = KB * 1024l * 1024l;

    private static final int MSG_MOBILE_NET_TIP = 1;
    private static final int MSG_APP_FLOW_TIP = 2;

    public void setFlowCallback(FlowHandlerCallback callback) {
        this.flowCallback = callback;
    }

    private final AppTipConfig appTip;

    /**
     * A public, unsynchronized set that the static block below fills before any instance exists.
     */
    public final static HashSet appPackageNames = new HashSet();

    static {
        initAppPackageNames();
    }

    static void initAppPackageNames() {
        appPackageNames.add("com.sina.weibo");
        appPackageNames.add("com.tencent.mm");
        appPackageNames.add("com.tencent.mobileqq");
        appPackageNames.add("com.qzone");
        appPackageNames.add("com.baidu.tieba");
        appPackageNames.add("com.taobao.taobao");
        appPackageNames.add("com.thestore.main");
        appPackageNames.add("com.jingdong.app.mall");
        appPackageNames.add("com.ss.android.article.news");
        appPackageNames.add("com.netease.newsreader.activity");
        appPackageNames.add("com.tencent.news");
        appPackageNames.add("com.baidu.BaiduMap");
        appPackageNames.add("com.autonavi.minimap");
        appPackageNames.add("com.sdu.didi.psnger");
        appPackageNames.add("com.Qunar");
        appPackageNames.add("ctrip.android.view");
        appPackageNames.add("com.wuba");
        appPackageNames.add("com.dianping.v1");
        appPackageNames.add("com.UCMobile");
        appPackageNames.add("com.qihoo.browser");
        appPackageNames.add("com.tencent.mtt");
        appPackageNames.add("com.android.chrome");
        appPackageNames.add("com.netease.mobimail");
        appPackageNames.add("com.tencent.androidqqmail");
        appPackageNames.add("cn.com.fetion");
        appPackageNames.add("com.tencent.qqgame");
    }

    /**
     * Returns the installed label. If the package is not found, it prints the stack trace and
     * returns "应用".
     */
    private String getApplicationName(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String applicationName = null;
        try {
            applicationName = packageManager
                    .getApplicationLabel(packageManager.getApplicationInfo(
                            packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationName != null ? applicationName : "应用";
    }

    /**
     * A stored "true:1048576" gives enabled = true and value = 1048576. The match on "true" is
     * case-sensitive, so "TRUE:5" disables the tip. A string without exactly two parts gives
     * enabled = true and value = 0. A non-numeric second part makes Long.parseLong throw
     * NumberFormatException out of the constructor.
     */
    public FlowTipMediator(Context context) {
        this.context = context;
        this.appTip = new AppTipConfig(null);
        String value = SharedPreferencesUtil.getString(context,
                "app_flow_tip_key", AppTipConfig.getDefaultValue());
        String[] states = value.split(":");
        if (states != null && states.length == 2) {
            appTip.enabled = "true".equals(states[0]);
            appTip.value = Long.parseLong(states[1]);
        } else {
            appTip.enabled = true;
            appTip.value = 0;
        }
    }

    /**
     * Does nothing when no callback is set.
     */
    private void startMobileNetZLib() {
        if (null != flowCallback) {
            flowCallback.startFlowZLib();
        }

    }

    /**
     * Only clears the callback; the loaded tip setting is kept.
     */
    public void destory() {
        setFlowCallback(null);
    }

}
