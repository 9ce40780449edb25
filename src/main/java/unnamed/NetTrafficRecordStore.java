/*
 * Persistence contract for keyed traffic records. It offers several insert and save variants that
 * differ in which category, action, result, flag and info values they carry, counts and deletes
 * bounded by timestamp or category, and per-key lookups, marks and time updates. It also saves and
 * removes whole pattern collections in bulk. How each method maps to storage is left to
 * implementations.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public interface NetTrafficRecordStore {
	long insertRecordFull(Context context, String key, String source, String destination, int category,
    int action, long timestamp, int result, String info1, String info2);
	
	void saveRecord(Context context, String key, long timestamp, int category, int action, int result,
            String info1, int flag, String info2);
	
	void saveIntValue(Context context, String key, int value, String info1);
	
	Uri insertUri(Context context, SmsInfo smsInfo, boolean include);
	
	boolean isSet(Context context, int category);
	
	long insertRecord(Context context, String key, int category, int action, String info1,
			int flag1, int flag2, String info2, String info3, int flag3);
	
	boolean matches(Context context, String key, String pattern, int category);
	
	long getLongValue(Context context, String key, long timestamp);
	
	boolean containsAll(Context context, String[] keys);
	
	int getCountByTime(Context context, long minTime);
	
	long getLongByKey(Context context, String key);

	int getCountByTimeAndType(Context context, long minTime, int category);
	
	/**
	 * The raw ConcurrentHashMap and CopyOnWriteArraySet parameters carry no element types, so
	 * implementations must cast the entries themselves.
	 */
	void saveMap(Context context, ConcurrentHashMap patterns);
	
	void saveMapWithType(Context context, ConcurrentHashMap patterns,
            int category);

	int deleteByTime(Context context, long timestamp);
	
	void deleteByType(Context context, int category);
	
	void deleteByKey(Context context, String key);
	
	void deleteByKeyAndTime(Context context, String key, long timestamp);
	
	void saveSet(Context context, CopyOnWriteArraySet patterns, int category);

	void removeMap(Context context, ConcurrentHashMap patterns);
	
	void removeMapWithType(Context context, ConcurrentHashMap patterns,
            int category);
	
	void removeSet(Context context, CopyOnWriteArraySet patterns, int category);

	void markKey(Context context, String key);
	
	void markKeyWithTime(Context context, String key, long timestamp);
	
	void updateTime(Context context, String key, long timestamp);
	
	boolean hasKey(Context context, String key);
	
	String getStringByKeyAlt(Context context, String key);
}
