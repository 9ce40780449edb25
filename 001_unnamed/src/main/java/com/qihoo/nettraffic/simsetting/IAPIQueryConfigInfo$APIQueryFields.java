package com.qihoo.nettraffic.simsetting;

/**
 * Sole constant, used as the key in IAPIQueryConfigInfo.queryKeyMap.
 */
public enum IAPIQueryConfigInfo$APIQueryFields {
    QUERY_TPYE
}
