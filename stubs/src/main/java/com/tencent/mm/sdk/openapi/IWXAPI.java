/*
 * Stand-in for the WeChat SDK's client (WeChat is a share service that is not rebuilt here): it
 * looks for the WeChat app and keeps the requests sent to it in memory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {

    static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    /** The requests sent. */
    public final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

    IWXAPI(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isWXAppSupportAPI() {
        return isWXAppInstalled();
    }

    public int getWXAppSupportAPI() {
        try {
            return context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean sendReq(SendMessageToWX.Req request) {
        if (!isWXAppInstalled()) {
            return false;
        }
        sent.add(request);
        return true;
    }
}
