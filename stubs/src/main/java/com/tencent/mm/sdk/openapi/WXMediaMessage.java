/*
 * Stand-in for the WeChat SDK's message (WeChat is a share service that is not rebuilt here; see
 * IWXAPI).
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
