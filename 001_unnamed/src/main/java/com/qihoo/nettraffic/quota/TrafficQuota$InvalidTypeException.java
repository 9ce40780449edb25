package com.qihoo.nettraffic.quota;

/**
 * Unchecked, so throwing it needs no throws clause.
 */
public final class TrafficQuota$InvalidTypeException extends RuntimeException {
}
