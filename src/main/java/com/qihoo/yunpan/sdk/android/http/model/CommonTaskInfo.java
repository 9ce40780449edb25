/*
 * Reports reward_size and reward_exp with the error fields; both start at zero.
 */
package com.qihoo.yunpan.sdk.android.http.model;

public class CommonTaskInfo extends GeneralInfo {

    private static final long serialVersionUID = 8812103100071155693L;

    public long reward_size = 0;
    public long reward_exp = 0;

}
