package com.qihoo.nettraffic.ui.firewall;

/**
 * Rule kind passed with each list item action to onFirewallItemAction.
 */
public enum FirewallType {
    /** 允许 */
    FW_ALLOW,
    /** 禁止 */
    FW_FORBID,
    /** 回收 */
    FW_BACK,
    /** 仅受WiFi限制 */
    FW_ONLY_WIFI
}
