/*
 * Callback for a URL check that can be polled through isCanceled and is notified at request start,
 * at checking start, on success and on failure.
 */
package com.qihoo360.plugins.main.vurl;

public interface IVUrlCallback {

    boolean isCanceled();

    void onUrlCheckStartRequestKey(String requestUrl);

    void onUrlCheckRequesSuccess(String url , VUrlResponseInfo info);

    void onStartChecking(String url);

    void onUrlCheckRequestFail(String url , VUrlResponseInfo info);
}
