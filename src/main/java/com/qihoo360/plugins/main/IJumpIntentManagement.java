/*
 * Stores one int state value to apply after a jump intent.
 */
package com.qihoo360.plugins.main;

public interface IJumpIntentManagement {
	
	/**
	 * 设置通过跳转意图以后应该的ID状态，此ID需为大于0
	 * @param val
	 */
	public void setJumpValue(int val);
}
