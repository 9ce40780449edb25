/*
 * Callback receiving a call-state change together with the subscription it belongs to.
 */
package com.qihoo360.plugins.main;

public interface IDualPhoneStateListener {
	public void onCallStateChanged(int state, String incomingNumber, int subscription);
}
