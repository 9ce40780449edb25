/*
 * Holds an update_key and a node list inside a nested Data object, which starts with empty values.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileNodeList extends GeneralInfo implements Serializable {

    private static final long serialVersionUID = -7848497129696519236L;

    public Data data = new Data();

    /**
     * Data is a non-static inner class, so each instance needs an enclosing FileNodeList.
     */
    public class Data {
        public String update_key = "";
        public List node_list = new ArrayList();
    }

}
