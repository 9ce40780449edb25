/*
 * Declares a three-method callback plus int result codes shared by its users; onRcFinish is the
 * only method that carries an int.
 */
package com.qihoo360.plugins.main.pt;

public interface IPtCallBack {
    int NOTSUPPORT = -1000; // 不满足条件
    int PCSUPPORT = 3026;
    int ROOT_SUCCESS = 3000;
    int ROOT_SU_FAIL = 21000; // root su失败
    int ROOT_360S_SUCCESS = 21008;

    void onPcSupport();

    void onNoSupport();

    void onRcFinish(int data);
}
