/*
 * Single-method callback that receives a service state as an integer code.
 */
package com.qihoo360.plugins.libs;

public interface ILibOnServiceStateChangedListener {
	public void onServiceStateChanged(int state);
}
