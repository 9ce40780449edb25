package com.qihoo360.plugins.contacts;

import java.util.ArrayList;

public class INativeManager$ContactsPhoneticOutput extends INativeManager$ContactsMatchOutput
{
	public byte index ;
	public byte phonetic_flag ;
	public String name_match_positions ;
	public String input_phonetic_texts ;
	/**
	 * This raw ArrayList stays null until assigned.
	 */
	public ArrayList query_phonetic_ids ;
}
