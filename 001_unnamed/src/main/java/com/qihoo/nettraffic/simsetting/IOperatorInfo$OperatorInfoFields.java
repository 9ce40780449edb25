package com.qihoo.nettraffic.simsetting;

/**
 * Ordinals are the indexes passed to getOperatorValue, so keep this order stable.
 */
public enum IOperatorInfo$OperatorInfoFields {
    Province,
    City,
    Operator,
    Category,
    ClearDate;
}
