/*
 * Groups two state enums: a card type for a single card or either card of a dual pair, and a
 * free-time state.
 */
package com.qihoo.nettraffic;

public class NetTrafficStateControl {
	public static enum NetTrafficCardType {
		SINGLE_CARD, DUAL_ONE,DUAL_TWO
	}

    // 用于标记免流量的时间。
    public static enum NetTrafficFreeTimeState {
        STATE_NO_FREE,
        STATE_NOMAL,
        STATE_FREE
    }

}
