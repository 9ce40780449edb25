/*
 * Maps the single API query field, QUERY_TPYE, to the stored key name "api_query_type" in a static
 * map.
 */
package com.qihoo.nettraffic.simsetting;

import java.util.HashMap;
import java.util.Map;

public class IAPIQueryConfigInfo 
{
	public static Map queryKeyMap = new HashMap();
	static 
	{
	   queryKeyMap.put(IAPIQueryConfigInfo.APIQueryFields.QUERY_TPYE, "api_query_type");
	}

    public static enum APIQueryFields {
        QUERY_TPYE
    }
}
