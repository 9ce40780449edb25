/*
 * Holds the cached state of one download as a serializable pair: the block list from the
 * download-info request and the link details from the meta request, both null until set.
 */
package com.qihoo.yunpan.sdk.android.model;

import com.qihoo.yunpan.sdk.android.http.model.DownloadGetMetaInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetDownloadInfo;

import java.io.Serializable;

/**
 * 下载的缓存数据
 */
public class DownloadCacheInfo implements Serializable {

	private static final long serialVersionUID = -1947887264122451795L;

	/**
	 * 下载的分块信息
	 */
	public SyncGetDownloadInfo downloadInfo = null;

	/**
	 * 下载Meta获得的外链地址信息
	 */
	public DownloadGetMetaInfo downloadMetaInfo = null;

}
