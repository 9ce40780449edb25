/*
 * Stand-in for the Weibo SDK's error, with the service's status code (see Weibo).
 */
package com.weibo.net;

public class WeiboException extends Exception {

    private final int statusCode;

    public WeiboException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
