/*
 * Holds a captcha image and its sc string with the error fields; captcha starts null.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import android.graphics.Bitmap;

public class CaptchaInfo extends GeneralInfo {

    private static final long serialVersionUID = 8775556441614225346L;

    public Bitmap captcha = null;
    public String sc = "";

}
