/*
 * Adds no fields of its own, so it carries only the inherited errno and errmsg.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class DownloadDownloadBlockInfo extends GeneralInfo implements Serializable {

	private static final long serialVersionUID = -5552131900282466910L;

}
