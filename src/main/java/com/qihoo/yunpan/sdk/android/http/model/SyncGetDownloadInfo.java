/*
 * Holds a list of DownloadFileInfo inside Data, plus a separate downloadInfo and btotal kept on
 * the outer object.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncGetDownloadInfo extends GeneralInfo implements Serializable {

    private static final long serialVersionUID = 3185270434679142101L;
    public Data data = new Data();

    /**
     * downloadInfo starts null and btotal starts at 0 until set.
     */
    public DownloadFileInfo downloadInfo = null;
    public int btotal = 0;

    public class Data implements Serializable {

        private static final long serialVersionUID = 8547891480187336044L;

        public List<DownloadFileInfo> file_info = new ArrayList<DownloadFileInfo>();
    }
}
