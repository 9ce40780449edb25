/*
 * Stand-in for the WeChat SDK's client (WeChat is a share service that is not rebuilt here): it
 * looks for the WeChat app and keeps the requests sent to it in memory.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class WeixinApi {

    static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    /** The requests sent. */
    public final List<WeixinSendRequest> sent = new ArrayList<WeixinSendRequest>();

    WeixinApi(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    public boolean isInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean supportsApi() {
        return isInstalled();
    }

    public int getSupportApiLevel() {
        try {
            return context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean send(WeixinSendRequest request) {
        if (!isInstalled()) {
            return false;
        }
        sent.add(request);
        return true;
    }
}
