package com.qihoo360.plugins.contacts;

public interface IPrivateUtils$XyCallback {
	/**
	 * ob may be empty, and it is null if a caller passes a null array explicitly.
	 */
	public void execute(Object... ob);
}
