/*
 * Wraps a DownloadMetaData with the error fields; data has no initializer, so it stays null until
 * set.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class DownloadGetMetaInfo extends GeneralInfo implements Serializable {

	private static final long serialVersionUID = -5668377948785603280L;

    public DownloadMetaData data;


}
