/*
 * Pairs a numeric cloud error code with its message text.
 */
package com.qihoo360.plugins.backup;

public class YunpanErrMsg {
	public int error;
	public String errorMsg;
	public YunpanErrMsg(int error,String msg){
		this.error = error;
		this.errorMsg = msg;
	}
}
