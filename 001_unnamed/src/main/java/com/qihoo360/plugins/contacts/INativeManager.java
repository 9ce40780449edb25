package com.qihoo360.plugins.contacts;

import android.content.Context;

import java.util.Collection;
import java.util.Map;

public interface INativeManager {
	//////////////////////////////////////////////////////////////////////
	//contacts
	boolean contactsInit(Context context) ;

	/**
	 * Contacts are addressed by an int id, and number and phonetic lookups add an index.
	 */
	String contactsGetName( int id ) ;

	String contactsGetNumber( int id, int index ) ;

	String contactsGetOutputPhoneticText( int id, int index ) ;

	/**
	 * The Map and Collection parameters are raw types, so their element types are not checked at
	 * compile time.
	 */
	boolean contactsLoadFromData( String xmlDatas, Map data_names_result, Map data_phones_result ) ;

	boolean contactsLoadFromFile( String xml_data_file ) ;

	boolean contactsSearchByUserInput( String keyboard_input, Collection name_result, Collection number_result, Collection phonetic_result ) ;

	boolean contactsSearchByUserInput12Key( Collection keys, Collection name_result, Collection number_result, Collection phonetic_result ) ;

	String contactsGetQueryPhoneticText( Collection queryPhoneticIds ) ;

	//////////////////////////
	//ypage
	String ypageLookup( String number, String name ) ;
	INativeManager$CityResult getLocationInfo2( String number ) ;
	/**
	 * Deprecated; getLocationInfo2 returns province, city and provider as named fields instead of
	 * an array.
	 */
	@Deprecated
	String[] getLocationInfo( String number ) ;
	/**
	 * Two separate spam checks exist, one general and one for incoming calls.
	 */
	INativeManager$SpamResult isSpamCall2( String number ) ;
	INativeManager$SpamResult isIncomingSpamCall2( String number ) ;

	int smsIsSpam( String content, String type ) ;

	////////////////////////
	void deleteDir( String path ) ;
	
	String getDesKey();
	
	String getUrlKey();

	/**
	 * This returns every pinyin for the index, while getPinyin returns a single String.
	 */
	String[] getPinyins( int i ) ;

	String getPinyin( int i ) ;
}
