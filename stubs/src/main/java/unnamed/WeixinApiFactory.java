/*
 * Stand-in for the WeChat SDK's factory (see WeixinApi).
 */
package unnamed;

import android.content.Context;

public class WeixinApiFactory {

    public static WeixinApi create(Context context, String appId) {
        return new WeixinApi(context, appId);
    }
}
