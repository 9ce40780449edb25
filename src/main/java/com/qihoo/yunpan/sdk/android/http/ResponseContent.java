/*
 * Carries the outcome of one getHttpResponse call. httpStatus stays -1 when no status line was
 * read, and the maps and bytes stay null when absent.
 */
package com.qihoo.yunpan.sdk.android.http;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

import java.util.Map;

public class ResponseContent extends GeneralInfo {

    private static final long serialVersionUID = 2968762139993058800L;

    public int httpStatus                      = -1;
    public byte[] responseBytes                = null;
    public Map responseCookie                  = null;
    public Map responseHeaders                 = null;

}
