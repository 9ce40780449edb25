package com.qihoo360.mobilesafe.block.i;

/**
 * Constants of the block engine.
 */
public class BlockConstant {
    /** When a handler is told of a message: after the chain has decided. */
    public enum NotifyState {
        AFTER
    }
}
