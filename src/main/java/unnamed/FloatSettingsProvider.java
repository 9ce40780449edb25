/*
 * Settings and logging contract: typed key lookups with defaults, several log-saving variants that
 * differ in which type, user, event and sub-type fields they carry, enable checks for the whole
 * feature, a numbered feature or an SmsInfo, and listing of names, keys and values by prefix.
 */
package unnamed;

import android.content.Context;

public interface FloatSettingsProvider {
    int queryInt(String key, String defValue);
    String queryString(String key, int defValue);
    void saveString(Context context, String value);
    void saveLog(Context context, String logType, int flags, int userId, int eventId);
    void saveLogWithTag(Context context, String logType, int flags, int userId, int eventId,
                        String subType);
    void saveStringWithType(Context context, String logType, int flags, String numberPart);
    boolean isEnabled(Context context);
    boolean isFeatureEnabled(Context context, int feature);
    boolean isAllowed(Context context, SmsInfo smsInfo);
    String[] listNames(String prefix);
    int getIntValue(Context context, int defaultVal);
    int getIntByKey(Context context, String key);
    void saveLogEntry(Context context, String key, int flags, int userId, int eventId,
                      String subType);
    String[] listValues(String prefix);
    String getStringByKey(Context context, String key);
    String[] listKeys(String prefix);
}
