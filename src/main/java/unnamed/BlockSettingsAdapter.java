/*
 * Implements FloatSettingsProvider mostly by delegating to AppSettingsCompat, CommonUtils2 and
 * MissedSmsUtil. Several methods just return fixed values (null arrays, -1) or have empty bodies,
 * and getStringByKey throws NotSupportException. isFeatureEnabled checks whether the current local
 * time falls inside a quiet window stored per column, and it handles windows that cross midnight.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.nettraffic.commonlibs.NotSupportException;

import java.util.Calendar;

class BlockSettingsAdapter implements FloatSettingsProvider {

    @Override
    public String queryString(String key, int cardIndex) {
        return AppSettingsCompat.withCardSuffix(key, cardIndex);
    }

    @Override
    public int getIntByKey(Context context, String key) {
        return CommonUtils2.readFileVersion(context, key);
    }


    @Override
    public boolean isAllowed(Context context, SmsInfo smsInfo) {
        return MissedSmsUtil.isDuplicateSms(context, smsInfo);
    }

    @Override
    public String[] listNames(String prefix) {
        // Returns null rather than an empty array, as listKeys and listValues also do, so callers
        // must check for null.
        return null;
    }

    @Override
    public String getStringByKey(Context context, String key) {
        throw new NotSupportException();
    }

    @Override
    public void saveStringWithType(Context context, String key, int targetCardIndex,
                                   String packageName) {
    }

    @Override
    public String[] listKeys(String prefix) {
        return null;
    }

    @Override
    public int queryInt(String key, String value) {
        // Returns -1 for every key and value.
        return -1;
    }

    @Override
    public String[] listValues(String prefix) {
        return null;
    }

    @Override
    public void saveLogWithTag(Context context, String packageName, int cardIndex,
                               int targetCardIndex, int blockType, String phonenumber) {

        if (AppSettingsCompat.putBoolean(context, "show_block_notify_sms",
                true)) {
        }
    }

    @Override
    public boolean isEnabled(Context context) {
        return AppSettingsCompat.isBlockSettingSynced(context);
    }

    @Override
    public void saveLog(Context context, String packageName, int cardIndex, int column1,
                        int column2) {
        if (!AppSettingsCompat.putBoolean(context,
                "show_block_notify_call", true)) {
        }
    }

    @Override
    public void saveString(Context context, String key) {
        if (TextUtils.isEmpty(AppSettingsCompat.getString(context, "cloud_block_area"))) {
            if (!TextUtils.isEmpty(key)) {
            }
        }
    }

    @Override
    public int getIntValue(Context context, int column) {
        // The column picks which stored quiet-mode setting is read, and the same column is used by
        // isFeatureEnabled.
        return AppSettingsCompat.getUndisturbMode(context, column);
    }

    @Override
    public void saveLogEntry(Context context, String packageName, int cardIndex, int column1,
                             int column2, String info) {
            // Sets show_block_notify_sms to true on every call. saveLogWithTag writes the same
            // key.
            AppSettingsCompat.putBoolean(context, "show_block_notify_sms", true);
    }

    @Override
    public boolean isFeatureEnabled(Context context, int column) {
        // Times are packed as (hour << 6) | minute; a start after the end wraps past midnight.
        Calendar c = Calendar.getInstance();
        // Minutes are below 64, so shifting the hour by 6 bits keeps the order of times. For
        // example, 23:30 packs to 23*64+30 = 1502.
        int currentTime = (c.get(Calendar.HOUR_OF_DAY) << 6) | c.get(Calendar.MINUTE);
        int startTime = (AppSettingsCompat.getUndisturbStartHour(context, column) << 6)
                | AppSettingsCompat.getUndisturbStartMinute(context, column);
        int endTime = (AppSettingsCompat.getUndisturbEndHour(context, column) << 6)
                | AppSettingsCompat.getUndisturbEndMinute(context, column);
        // Example: a window of 08:00 (512) to 18:00 (1152) takes this branch. At 12:00 (768) the
        // time lies between the two ends, so the result is true.
        if (startTime < endTime) {
            if (currentTime >= startTime && currentTime <= endTime) {
                return true;
            }
        } else {
            // Example: a window of 22:00 (1408) to 07:00 (448) comes here. At 23:30 (1502) the
            // first test holds, but at 12:00 (768) neither test holds and the result is false. If
            // start equals end, every time satisfies one of the two tests.
            if (currentTime >= startTime || currentTime <= endTime) {
                return true;
            }
        }
        return false;
    }

}
