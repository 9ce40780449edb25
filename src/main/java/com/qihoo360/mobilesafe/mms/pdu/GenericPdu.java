package com.qihoo360.mobilesafe.mms.pdu;

/**
 * Base type of a parsed MMS PDU.
 */
public class GenericPdu {
}
