package com.qihoo360.mobilesafe.receiver;

/**
 * Holds what the SMS receiving path last saw.
 */
public class MessageReceiver {
    /** Hex of the start (up to 70 characters) of the last received message's first pdu. */
    public static String lastPduHex;
}
