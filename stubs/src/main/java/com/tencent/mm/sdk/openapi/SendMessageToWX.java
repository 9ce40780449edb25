/*
 * Stand-in for the WeChat SDK's send request (see IWXAPI).
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {

        public String transaction;
        public WXMediaMessage message;
        /** 0: a friend, 1: the timeline. */
        public int scene;
    }
}
