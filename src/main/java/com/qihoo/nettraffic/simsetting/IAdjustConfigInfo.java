/*
 * Maps each adjust field to its stored key name. The fields are a query number and code for
 * traffic, balance, call duration, SMS and value-added service. Two configs are compared field by
 * field through getAdjustValue, indexed by the enum ordinal. The base class reports source 0 and
 * has no values, so only subclasses can make two configs compare equal.
 */
package com.qihoo.nettraffic.simsetting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IAdjustConfigInfo {

	/**
	 * Holds all ten fields. isSameAdjust iterates these keys, so a field left out here is never
	 * compared.
	 */
	public static Map adjustKeyMap = new HashMap();
	static 
	{
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.TRAFFIC_ADJUST_NUMBER, "query_traffic_number");
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.TRAFFIC_ADJUST_CODE, "query_traffic_code");
	   
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.BALANCE_ADJUST_NUMBER, "query_balance_number");
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.BALANCE_ADJUST_CODE, "query_balance_code");
	   
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.CALLDUR_ADJUST_NUMBER, "query_call_duration_number");
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.CALLDUR_ADJUST_CODE, "query_call_duration_code");
	   
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.SMS_ADJUST_NUMBER, "query_sms_count_number");
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.SMS_ADJUST_CODE, "query_sms_count_code");
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.SP_NUMBER, "query_vas_number");
	   adjustKeyMap.put( IAdjustConfigInfo.AdjustInfoFields.SP_CODE, "query_vas_code");
	}
	   
	
	/**
	 * The base version reports source 0.
	 */
	public int getSource() 
	{
		return 0;
	}
	
	
	public boolean hasAdjust(int index)
	{
		return false;
	}
	
	public String getAdjustValue(int index)
	{
		return null;
	}
	/**
	 * The same instance, including both null, is equal. Otherwise every field must be non-null on
	 * info1 and equal on both sides. Two distinct base instances return null for every field, so
	 * they compare unequal.
	 */
	public static boolean isSameAdjust(IAdjustConfigInfo info1, IAdjustConfigInfo info2)
	{
		if (info1 == info2) {
			return true;
		}
	
		Iterator iterator = adjustKeyMap.keySet().iterator();
		while (iterator.hasNext()) {
			IAdjustConfigInfo.AdjustInfoFields infoFields = (IAdjustConfigInfo.AdjustInfoFields) iterator
					.next();
			// The ordinal is the index passed to getAdjustValue; for example, SMS_ADJUST_NUMBER is
			// 6.
			String str1 = info1.getAdjustValue(infoFields.ordinal());
			String str2 = info2.getAdjustValue(infoFields.ordinal());
			// A field missing on either side counts as a difference.
			if (str1 == null || !str1.equals(str2)) {
				return false;
			}

		}
		return true;
	}

    public static enum AdjustInfoFields {
        TRAFFIC_ADJUST_NUMBER,
        TRAFFIC_ADJUST_CODE,
        BALANCE_ADJUST_NUMBER,
        BALANCE_ADJUST_CODE,
        CALLDUR_ADJUST_NUMBER,
        CALLDUR_ADJUST_CODE,
        SMS_ADJUST_NUMBER,
        SMS_ADJUST_CODE,
        SP_NUMBER,
        SP_CODE;
    }
}
