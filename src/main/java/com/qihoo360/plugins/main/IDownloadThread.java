/*
 * Shared int constants for downloads: RETURN_CODE values, with zero meaning success, tell how an
 * attempt ended, and FLAG values give an item's state.
 */
package com.qihoo360.plugins.main;

public interface IDownloadThread {
	public final static int
	RETURN_CODE_SUCCESS = 0,
	RETURN_CODE_BAD_URL_ERROR = 1,
	RETURN_CODE_OPEN_CONN_ERROR = 2,
	RETURN_CODE_CONNECT_ERROR = 3,
	RETURN_CODE_IO_ERROR = 4,
	RETURN_CODE_USER_CANCELED = 5;
	
	public final static int
		FLAG_NONE = 0,
		FLAG_DOWNLOADING = 1,
		FLAG_WAITING = 2,
		FLAG_DOWNLOADED = 3,
		FLAG_PAUSE = 4,
		FLAG_INSTALLED = 5;
	
}
