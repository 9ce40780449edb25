/*
 * Engine interface for contacts and numbers. Contact data is loaded from XML text or a file and
 * then searched by typed or 12-key input, with matches written into collections the caller
 * supplies. Other calls look up yellow-page names, locations and spam ratings for numbers, score
 * SMS content, and return keys and pinyin. The nested classes are plain result holders with public
 * fields.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;

import java.util.Collection;
import java.util.Map;
import java.util.ArrayList;

public interface INativeManager {
	//////////////////////////////////////////////////////////////////////
	//contacts
	boolean contactsInit(Context context) ;

	String contactsGetName( int id ) ;

	String contactsGetNumber( int id, int index ) ;

	String contactsGetOutputPhoneticText( int id, int index ) ;

	/**
	 * Writes into the two maps the caller supplies and signals success through the boolean.
	 */
	boolean contactsLoadFromData( String xmlDatas, Map data_names_result, Map data_phones_result ) ;

	boolean contactsLoadFromFile( String xml_data_file ) ;

	/**
	 * Matches go into the three caller-supplied collections; the raw types leave the element types
	 * to the implementation.
	 */
	boolean contactsSearchByUserInput( String keyboard_input, Collection name_result, Collection number_result, Collection phonetic_result ) ;

	boolean contactsSearchByUserInput12Key( Collection keys, Collection name_result, Collection number_result, Collection phonetic_result ) ;

	String contactsGetQueryPhoneticText( Collection queryPhoneticIds ) ;

	//////////////////////////
	//ypage
	String ypageLookup( String number, String name ) ;
	INativeManager.CityResult getLocationInfo2( String number ) ;
	/**
	 * Returns a bare String array; getLocationInfo2 returns named province, city and provider
	 * fields.
	 */
	@Deprecated
	String[] getLocationInfo( String number ) ;
	INativeManager.SpamResult isSpamCall2( String number ) ;
	INativeManager.SpamResult isIncomingSpamCall2( String number ) ;

	int smsIsSpam( String content, String type ) ;

	////////////////////////
	void deleteDir( String path ) ;
	
	String getDesKey();
	
	String getUrlKey();

	String[] getPinyins( int i ) ;

	String getPinyin( int i ) ;

    /**
     * Adds nothing to ContactsMatchOutput; it exists to tag name matches by type.
     */
    public class ContactsNameOutput extends INativeManager.ContactsMatchOutput
    {
    }

    /**
     * Public fields with no constructor; strings stay null and ints stay 0 until the producer sets
     * them.
     */
    public class SpamResult
    {
    	public String number ;
    	public int security ;
    	public String type ;
    	public int markedTimes ;
    	public int action ;
    }

    /**
     * Extends the shared match fields with phonetic data; query_phonetic_ids is a raw ArrayList.
     */
    public class ContactsPhoneticOutput extends INativeManager.ContactsMatchOutput
    {
    	public byte index ;
    	public byte phonetic_flag ;
    	public String name_match_positions ;
    	public String input_phonetic_texts ;
    	public ArrayList query_phonetic_ids ;
    }

    /**
     * Base for the name, number and phonetic outputs; id ties a match back to a contact.
     */
    public class ContactsMatchOutput
    {
    	public int id ;
    	public byte match_flag ;
    	public byte suffix_pos ;
    }

    public class ContactsNumberOutput extends INativeManager.ContactsMatchOutput
    {
    	public byte index ;
    }

    /**
     * Three strings, each null until set.
     */
    public class CityResult
    {
    	public String province ;
    	public String city ;
    	public String provider ;
    }
}
