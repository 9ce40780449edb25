package com.qihoo360.plugins.contacts;

public interface IPrivateUtils$BackCallback {
	/**
	 * With a single abstract method, a lambda or an anonymous class can implement it.
	 */
	void backHandler();
}
