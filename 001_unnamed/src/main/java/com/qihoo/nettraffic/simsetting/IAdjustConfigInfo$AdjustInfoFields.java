package com.qihoo.nettraffic.simsetting;

/**
 * Ordinals serve as value indexes, so reordering the constants changes what each one reads.
 */
public enum IAdjustConfigInfo$AdjustInfoFields {
    TRAFFIC_ADJUST_NUMBER,
    TRAFFIC_ADJUST_CODE,
    BALANCE_ADJUST_NUMBER,
    BALANCE_ADJUST_CODE,
    CALLDUR_ADJUST_NUMBER,
    CALLDUR_ADJUST_CODE,
    SMS_ADJUST_NUMBER,
    SMS_ADJUST_CODE,
    SP_NUMBER,
    SP_CODE;
}
