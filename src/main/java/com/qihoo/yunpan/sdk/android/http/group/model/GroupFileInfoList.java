/*
 * Holds a group file listing with its total count and flags saying whether the current folder is
 * locked or checked; the list has no element type, so entries read back as Object.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

import java.util.ArrayList;

public class GroupFileInfoList extends GeneralInfo {

    private static final long serialVersionUID = 7773667831351351014L;

    public ArrayList groupFilelist = new ArrayList();
    public boolean curr_dir_is_lock = false;
    public boolean curr_dir_is_check = false;
    public long total = 0;
}
