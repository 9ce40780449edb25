package com.qihoo360.plugins.contacts;

public class INativeManager$ContactsNumberOutput extends INativeManager$ContactsMatchOutput
{
	/**
	 * The index is a byte, so values above 127 wrap to negative.
	 */
	public byte index ;
}
