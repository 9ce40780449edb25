/*
 * Maps SIM ownership fields (province, city, operator and category) and a clear-date field to
 * stored key names. Two operator infos are compared through getOperatorValue, indexed by the enum
 * ordinal. The base class reports source 0 and has no values.
 */
package com.qihoo.nettraffic.simsetting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IOperatorInfo 
{
	public static Map operatorKeyMap = new HashMap();
	static 
	{
		operatorKeyMap.put( IOperatorInfo.OperatorInfoFields.Province, "sim_ownership_province");
		operatorKeyMap.put( IOperatorInfo.OperatorInfoFields.City, "sim_ownership_city");
		operatorKeyMap.put( IOperatorInfo.OperatorInfoFields.Operator, "sim_ownership_operator");
		operatorKeyMap.put( IOperatorInfo.OperatorInfoFields.Category, "sim_ownership_category");
		operatorKeyMap.put( IOperatorInfo.OperatorInfoFields.ClearDate, "net_manage_gprs_month_day");
	}
	   
	
	public int getSource() 
	{
		return 0;
	}
	
	
	public boolean hasValue(int index)
	{
		return false;
	}
	
	public String getOperatorValue(int index)
	{
		return null;
	}

	/**
	 * The same instance is equal, and ClearDate is never compared. A field that is null on both
	 * sides counts as equal, but null against a value differs, for example Province null against
	 * "X".
	 */
	public static boolean isSameOperator(IOperatorInfo info1, IOperatorInfo info2) {

		if (info1 == info2) {
			return true;
		}

		Iterator iterator = operatorKeyMap.keySet().iterator();
		while (iterator.hasNext()) {
			IOperatorInfo.OperatorInfoFields infoFields = (IOperatorInfo.OperatorInfoFields) iterator
					.next();
			if (infoFields == IOperatorInfo.OperatorInfoFields.ClearDate) {
				continue;
			}
			String str1 = info1.getOperatorValue(infoFields.ordinal());
			String str2 = info2.getOperatorValue(infoFields.ordinal());
			// Together, the two checks make the test give the same result whichever info comes
			// first.
			if (!(str1 == null && str2 == null)) {
				if (str1 != null && !str1.equals(str2)) {
					return false;
				}
				if (str2 != null && !str2.equals(str1)) {
					return false;
				}
			}

		}
		return true;
	}

    public static enum OperatorInfoFields {
        Province,
        City,
        Operator,
        Category,
        ClearDate;
    }
}
