/*
 * Base for the reply models here: it holds the errno and errmsg that every subclass inherits, both
 * starting empty, and getErrorCode returns errno unchanged.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class GeneralInfo implements Serializable {

    private static final long serialVersionUID = -6422473559200659867L;

    public String errno = "";
    public String errmsg = "";

    /**
     * 返回错误码
     */
    public String getErrorCode() {
        return errno;
    }
}
