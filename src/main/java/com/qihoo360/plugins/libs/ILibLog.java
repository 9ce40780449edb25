/*
 * Logging hook that reports whether net-traffic logging is on, gives its tag, and writes errors.
 */
package com.qihoo360.plugins.libs;

public interface ILibLog {
	public boolean isNetTrafficLogEEnable();
	public String  getNetTrafficTag();
	public void    logError(String tag, String message);
}
