package com.qihoo360.plugins.contacts;

public class INativeManager$ContactsMatchOutput
{
	public int id ;
	/**
	 * Flag and position fields are bytes, so values above 127 read as negative.
	 */
	public byte match_flag ;
	public byte suffix_pos ;
}
