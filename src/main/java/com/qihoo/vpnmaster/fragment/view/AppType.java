package com.qihoo.vpnmaster.fragment.view;

/**
 * Listeners receive two of these: the setting before and after a change.
 */
public enum AppType {
    PERMIT,     //允许联网
    FORBIDBACK, //禁后台
    FORBID      //禁联网
}
