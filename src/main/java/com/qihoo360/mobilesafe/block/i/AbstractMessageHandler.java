package com.qihoo360.mobilesafe.block.i;

/**
 * Base of the handlers in the SMS block chain: a handler's rank orders it in the chain, and its
 * type says whether the chain returns on the first result or on the best-ranked one.
 */
public abstract class AbstractMessageHandler {
    public enum Rank {
        RANK_ONE, RANK_TWO, RANK_THREE
    }

    public enum Type {
        GOT_RESULT_RETURN, GOT_RESULT_RANK_RETURN
    }
}
