/*
 * Stand-in for the WeChat SDK's send request (see WeixinApi).
 */
package unnamed;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

public class WeixinSendRequest {

    public String transaction;
    public WXMediaMessage message;
    /** 0: a friend, 1: the timeline. */
    public int scene;
}
