/*
 * Maps string keys to preview url strings with the error fields; the map starts empty.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.util.HashMap;

public class PreviewUrlInfo extends GeneralInfo {

    private static final long serialVersionUID = -297229962201167173L;

    public HashMap<String, String> urls = new HashMap<String, String>();

}
