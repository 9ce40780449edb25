/*
 * Describes a file for download: block total, size, times and version as strings, plus a list of
 * per-block entries that starts empty.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadMetaData  implements Serializable {

	private static final long serialVersionUID = 2008420741513484222L;

	public String btotal = "";
    public String fsize = "";
    public String fctime = "";
    public String fmtime = "";
    public String ver = "";

    public List block_info = new ArrayList();
}
