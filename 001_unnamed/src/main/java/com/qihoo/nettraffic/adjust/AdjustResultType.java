package com.qihoo.nettraffic.adjust;

/**
 * Kinds of value an AdjustResult can carry.
 */
public enum AdjustResultType {
    TRAFFIC,LEISURE_TRAFFIC,BALANCE,CALL_UDR,SMS_COUNT;
}
