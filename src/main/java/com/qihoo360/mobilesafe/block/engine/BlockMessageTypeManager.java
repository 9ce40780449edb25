package com.qihoo360.mobilesafe.block.engine;

/**
 * The kinds of incoming message the block engine tells apart.
 */
public class BlockMessageTypeManager {
    public enum MsgType {
        SMS, MMS, WAPUSH
    }
}
