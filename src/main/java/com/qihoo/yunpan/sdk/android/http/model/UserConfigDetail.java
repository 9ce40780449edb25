/*
 * Describes a user's configuration as a cid and two Addr objects, each holding five lists with no
 * element type.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.util.List;

public class UserConfigDetail extends GeneralInfo {

    private static final long serialVersionUID = -6906958125115938915L;

    /**
     * data, the Addr fields and every list have no initializer, so they all start null and need
     * checks.
     */
    public Data data;

    public class Data {
        public String cid = "";
        public Addr addr;
        public Addr proxy;

    }

    public class Addr {
        public List dl;
        public List up;
        public List q;
        public List api;
        public List wapi;

    }

    public class Info {
        public String http;
        public String https;
    }
}
