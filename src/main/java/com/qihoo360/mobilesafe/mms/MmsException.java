package com.qihoo360.mobilesafe.mms;

/**
 * Thrown when an MMS message cannot be fetched or stored.
 */
public class MmsException extends Exception {
    public MmsException(String message) {
        super(message);
    }
}
