package com.qihoo360.plugins.contacts;

public class INativeManager$SpamResult
{
	public String number ;
	/**
	 * The int fields default to 0 and the strings to null until filled.
	 */
	public int security ;
	public String type ;
	public int markedTimes ;
	public int action ;
}
