/*
 * Static facade the adjustment code uses for settings, device identifiers, crypto, HTTP and the
 * system SMS provider. Most methods delegate directly to TrafficSettings and other helpers. The
 * exceptions are fixed constants and the SMS provider work in syncSmsQueue, insertSms and
 * isSmsSeenSupported. syncSmsQueue stamps the last automatic SMS time that
 * AdjustDispatcher.recentlyChanged checks against its five-minute window.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;

import java.io.OutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.client.HttpClient;

public class TrafficApi {

    private static final String TAG = TrafficApi.class.getName();

    public static String queryPref(Context context, String key, String defVal) {
        return ConfigProperties.getProperty(context, key, defVal);
    }

    public static HttpClient newHttpClient(Context context) {
        return HttpRequestFacade.createHttpClient(context);
    }

    public static String getSimInfo(Context context, int index) {
        return NetworkUtils.buildStampedValue(context, index);
    }

    public static int getApiQueryType(int index) {
        return TrafficSettings.getApiQueryType(index);
    }

    /**
     * Fixed at 100 for every card; the index is ignored.
     */
    public static int getApiAdjustMode(int index) {
        return 100;
    }

    public static String getApiValidateNumber(int index) {
        return TrafficSettings.getApiValidateNumber(index);
    }

    /**
     * Fixed value 2, independent of any card.
     */
    public static int getTrafficSubType() {
        return 2;
    }

    public static String getVersionName() {
        return VersionInfo.getVersionName();
    }

    public static int getApiPollInterval() {
        return TrafficSettings.getApiPollInterval();
    }

    public static String getSimCategory(Context context, int index) {
        return TrafficSettings.getSimCategory(context, index);
    }

    public static String getSimCity(Context context, int index) {
        return TrafficSettings.getSimCity(context, index);
    }

    public static long getDiscountMonthQuota(int index) {
        return NetDiscountConfig.getMonthQuota(index);
    }

    /**
     * Argument order differs from setIntPref, which takes the value before the index.
     */
    public static int getIntPref(String key, int index, int defVal) {
        return TrafficSettings.getKeyedInt(key, index, defVal);
    }

    public static long getLastAutoSmsTime(int index) {
        return TrafficSettings.getLastAutoSmsTime(index);
    }

    public static String transformName(String key) {
        return NetworkUtils.buildSignature(key);
    }

    public static String getSimOperator(Context context, int index) {
        return TrafficSettings.getSimOperator(context, index);
    }

    public static String getSimProvince(Context context, int index) {
        return TrafficSettings.getSimProvince(context, index);
    }

    public static String getBalanceAdjustCode(Context context, int index) {
        return TrafficSettings.getBalanceAdjustCode(context, index);
    }

    public static String getBalanceAdjustNumber(Context context, int index) {
        return TrafficSettings.getBalanceAdjustNumber(context, index);
    }

    public static String getCalldurAdjustNumber(Context context, int index) {
        return TrafficSettings.getCalldurAdjustNumber(context, index);
    }

    public static String getCalldurAdjustCode(Context context, int index) {
        return TrafficSettings.getCalldurAdjustCode(context, index);
    }

    public static String getSmsAdjustCode(Context context, int index) {
        return TrafficSettings.getSmsAdjustCode(context, index);
    }

    public static String getSmsAdjustNumber(Context context, int index) {
        return TrafficSettings.getSmsAdjustNumber(context, index);
    }

    public static String getAdjustCode(Context context, int index) {
        return TrafficSettings.getAdjustCode(context, index);
    }

    public static String getAdjustNumber(Context context, int index) {
        return TrafficSettings.getAdjustNumber(context, index);
    }

    /**
     * Fixed separator "|".
     */
    public static String getFieldSeparator() {
        return "|";
    }

    public static long getMonthlyQuota(int index) {
        return GprsQuotaManager.getMonthlyQuota(index);
    }

    public static int getVersionCode() {
        return VersionInfo.getVersionCode();
    }

    public static long postRequest(HttpClient httpClient, String url, 
        byte[] postData, OutputStream out) {
        return HttpRequestFacade.postData(httpClient, url, postData, out);
    }

    public static boolean isAdjustEnabled() {
        return LogFacade.isEnabled();
    }

    public static boolean hasSimInfo(Context context, int index) {
        return TrafficSettings.hasSimInfo(context, index);
    }

    public static boolean isEarlyInMonth() {
        return AdjustTimeChecker.isEarlyInMonth();
    }

    /**
     * The last automatic SMS time is stamped before the query, so it is set even when the query
     * fails. The sort order expands to "_id DESC LIMIT 1", fetching only the newest message. Its
     * date and id are stored only when it belongs to this card and has type 1. Errors are
     * swallowed and the cursor is closed in finally.
     */
    public static void syncSmsQueue(Context context, int index) {
        Cursor cursor = null;
        TrafficSettings.setLastAutoSmsTime(System.currentTimeMillis(), index);

        try {
            String sortOrder = String.format("%1$s DESC LIMIT %2$d", "_id", 1);
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(getSmsInboxUri(), null, null, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int cardIndex = SimInfoFacade.readCursorInt(101, cursor);
                int smsId = cursor.getInt(cursor.getColumnIndex("_id"));

                if (cardIndex == index && type == 1) {
                    TrafficSettings.setSmsMaxIdDate(date);
                    TrafficSettings.setSmsMaxId(smsId);
                }
            }
        } catch (Exception e) { 
        } finally {
            AppListParser.closeQuietly(cursor);
        }
    }

    /**
     * Catching Throwable means a platform without this provider class yields null instead of
     * failing.
     */
    private static Uri getSmsInboxUri() {
        Uri uri = null;
        try {
            uri = Telephony.Sms.CONTENT_URI;
        } catch (Throwable e) { 
        }

        return uri;
    }

    /**
     * Returns -1 when the address or body is empty or the insert fails; otherwise it returns the
     * new row's id, parsed from the returned URI. The message is stored with type 1 and marked
     * read, and also marked seen when the provider has that column. SimInfoFacade processes the
     * values with the card index and url before the insert.
     */
    public static long insertSms(Context context, String address, 
        String title, String body, int index, String url) {
        long id = -1;

        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(body)) {
            ContentValues values = new ContentValues();
            values.put("type", 1);
            values.put("address", address);
            values.put("date", System.currentTimeMillis());
            values.put("subject", title);
            values.put("body", body);
            values.put("read", 1);

            if (isSmsSeenSupported(context)) {
                values.put("seen", 1);
            }

            SimInfoFacade.updateRecord(101, values, index);
            SimInfoFacade.updateUri(101, null, values, url);

            try {
                id = ContentUris.parseId(context.getContentResolver().
                    insert(Telephony.Sms.CONTENT_URI, values));
            } catch (Exception e) { }
        }

        return id;
    }

    /**
     * Probes by selecting the seen column: a provider without it throws, giving false. Any
     * non-null cursor gives true, even when no row has _id 1.
     */
    public static boolean isSmsSeenSupported(Context context) {
        boolean supported = false;
        Cursor cursor = null;
        
        try {
            cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, 
                new String[] {"seen"}, "_id=1", null, null);
            supported = cursor != null;
        } catch (Exception e) { 
        } finally
        {
            if (cursor != null) {
                AppListParser.closeQuietly(cursor);
            }
        }

        return supported;
    }

    public static String md5Hex(byte[] data) {
        return CryptoUtils.md5Hex(data);
    }

    public static String md5String(String value) {
        return CryptoUtils.md5String(value);
    }

    public static void sendQueueIntent(Context context, Intent intent) {
        BroadcastSender2.sendIntent(context, intent);
    }

    public static boolean scheduleSms(Context context, String address, String body,
        PendingIntent sentIntent, int index) {
        return SmsFacade.sendSms(context, address, body, sentIntent, index);
    }

    public static void setApiValidateNumber(String value, int index) {
        TrafficSettings.setApiValidateNumber(value, index);
    }

    public static void setApiPollInterval(int seconds) {
        TrafficSettings.setApiPollInterval(seconds);
    }

    public static void setIntPref(String key, int value, int index) {
        TrafficSettings.setKeyedInt(key, value, index);
    }

    public static void setRecentAdjustTrafficId(String id, int index) {
        TrafficSettings.setRecentAdjustTrafficId(id, index);
    }

    public static void setTrafficAdjustSendSmsFail(boolean flag, int index) {
        TrafficSettings.setTrafficAdjustSendSmsFail(flag, index);
    }

    public static String getLineNumber(Context context) {
        return DeviceInfo.readLine1Number(context);
    }

    public static String getImsi(Context context, int index) {
        return DeviceInfo.getImsi(context, index);
    }

    public static String getSimIccid(Context context, int index) {
        return DeviceInfo.getIccid(context, index);
    }

    public static byte[] toBytesWithKey(String value, String key) {
        return CryptoUtils.desEncryptBytes(value, key);
    }

    public static String toTextWithKey(byte[] data, byte[] key) {
        return CryptoUtils.desDecryptBytes(data, key);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decodeBase64(data);
    }

    public static long getSmsSchedule() {
        return TrafficSettings.getSmsSchedule();
    }

    /**
     * The same literal is used directly in AdjustReceiver's intents.
     */
    public static String getCardIndexKey() {
        return "card_index_extra";
    }

    /**
     * The first card maps to TYPE_NONE and the second to TYPE_DEFAULT, matching
     * NetTrafficStats.refresh.
     */
    public static int getCardOneIndex() {
        return SimInfoFacade.TYPE_NONE;
    }

    public static int getCardTwoIndex() {
        return SimInfoFacade.TYPE_DEFAULT;
    }

    /**
     * Query type 1 counts on its own. Type 2 counts only with a non-empty validate number. Any
     * other type gives false.
     */
    public static boolean hasSimData(int index) {
        return getApiQueryType(index) == 1 || 
            (getApiQueryType(index) == 2 && 
            !TextUtils.isEmpty(getApiValidateNumber(index)));
    }

}
