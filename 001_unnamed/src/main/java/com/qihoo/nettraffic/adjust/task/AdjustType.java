package com.qihoo.nettraffic.adjust.task;

/**
 * Kind of adjustment a task performs, fixed per AdjustTaskBase.
 */
public enum AdjustType {
    TRAFFIC,
    BALANCE,
    CALL_DUR,
    SMS_COUNT,
    AUTO_ADJUST,
    NONE,
    API;
}
