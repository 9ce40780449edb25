package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.telephony.SmsMessageBase;
import com.android.internal.telephony.cdma.SmsMessage;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.mobilesafe.receiver.MessageReceiver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 拦截相关工具类
 */
public class BlockUtils {

    /**
     * 判断一个号码是否可以被拦截
     * 
     * @param number 指定的电话号码
     * @return 可拦截返回true, 否则返回false(包括空)
     */
    public static boolean isBlockableNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        if (ContactsHelper.isContact(number)) {
            return false;
        }

        boolean flag = true;
        switch (number.charAt(0)) {
        case '+':
        case '0':
            flag = false;
            break;
        case '1':
            flag = number.startsWith("12520") ? false : !isMobilePrefix(number);
            break;
        }

        return flag;
    }

    /**
     * 判断号码是否为电信运营商正规的手机号码
     * 
     * @return true : 是 false : 否
     */
    private static boolean isMobilePrefix(String phone) {
        if (phone == null || phone.length() < 7) {
            return false;
        }
        char num1 = phone.charAt(0);
        char num2 = phone.charAt(1);
        return num1 == '1' && (num2 == '3' || num2 == '4' || num2 == '5' || num2 == '8' || num2 == '7');
    }

    public static Uri insertCallLog(Context context, String displayNumber, long date, long duration, int type,
            int read, int simId, String expandValues) {
        // insert the call log
        ContentValues mValues = new ContentValues();
        mValues.put(CallLog.Calls.NUMBER, displayNumber);
        mValues.put(CallLog.Calls.DATE, date);
        mValues.put(CallLog.Calls.DURATION, duration);
        mValues.put(CallLog.Calls.TYPE, type);
        mValues.put(CallLog.Calls.NEW, read);

        DualMainEntry.getDualTelephony().setSimId(BaseDualTelephony.SysIdType.CALL, mValues, simId);
        DualMainEntry.getDualTelephony().setExpandValues(BaseDualTelephony.SysIdType.CALL, null, mValues, expandValues);

        return context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, mValues);
    }

    /**
     * 关闭指定的cursor, 安全模式
     * 
     * @param cursor 如果传入null的cursor,或者已经关闭的会被静默&安全处理
     */
    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否符合通配规则
     * 
     * @param rulePhone 规则电话本
     * @param matchPhone 被匹配电话
     * @return 满足返回true，否则false
     */
    public static boolean matchesWildcardNumber(String rulePhone, String matchPhone) {
        // 普通类型规则电话
        if (rulePhone == null || rulePhone.length() == 0) {
            return false;
        }
        // 被匹配电话
        if (matchPhone == null || matchPhone.length() == 0) {
            return false;
        }
        if (rulePhone.charAt(0) == '+') {
            if (matchPhone.charAt(0) != '+') {
                return false;
            }
            rulePhone = rulePhone.substring(1);
            matchPhone = matchPhone.substring(1);
        }
        String regex = "^";
        for (int i = 0; i < rulePhone.length(); i++) {
            char rc = rulePhone.charAt(i);
            if (rc == '*' || rc == '?') {
                regex += ".";
            }
            regex += rc;
        }
        regex += "$";
        boolean match = false;
        try {
            match = Pattern.matches(regex, matchPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return match;
    }

    public static char toHalfWidthChar(char c) {
        if ((c >= 0xFF10 && c <= 0xFF19) || (c >= 0xFF21 && c <= 0xFF3A) || (c >= 0xFF41 && c <= 0xFF5A)) {
            return (char)(c - 0xFEE0);
        }
        return c;
    }

    public static boolean isDigitChar(char c) {
        return (c >= '0' && c <= '9');
    }

    public static boolean isAsciiLetter(char c) {
        // Letter A - Z or a - z
        return ((c >= 65 && c <= 90) || (c >= 97 && c <= 122));
    }

    public static boolean isCjkChar(char c) {
        return (c >= 0x4e00 && c <= 0x9fa5);
    }

    /**
     * 返回一个字符串是否是纯数字串
     * 
     * @param str 待验证的字符串
     * @return 是纯数字串返回true, 否则false
     */
    public static boolean isNumericString(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int len = str.length();
        char ch;
        for (int i = 0; i < len; i++) {
            ch = str.charAt(i);
            if (Character.isDigit(ch) || ch == '+') {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * 将号码中的无用字符去除
     */
    public static String normalizeNumber(String number) {
        String trim = extractDigits(number);
        if (number.length() > 0 && number.charAt(0) == '+') {
            trim = "+" + trim;
        }
        return trim;
    }

    public static String extractDigits(String number) {
        StringBuffer out = new StringBuffer();
        for (int i = 0, len = number.length(); i < len; i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9')
                out.append(c);
        }
        return out.toString();
    }

    private static byte[] md5Digest(byte[] in) {
        MessageDigest digester = null;
        try {
            digester = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] digest = null;
        if (digester != null) {
            digester.update(in);
            digest = digester.digest();
        }
        return digest;
    }

    private static final String HEX = "0123456789abcdef";

    public static String toHexString(byte[] digest) {
        String result = null;
        if (digest != null) {
            final StringBuilder hexStr = new StringBuilder(2 * digest.length);
            for (byte b : digest) {
                hexStr.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
            }
            result = hexStr.toString();
        }
        return result;
    }

    /**
     * 返回以MD5哈希的十六进制字符串
     * 
     * @param in 待编码的字节流
     * @return 如果流为空, 则返回长度为0的字符串
     */
    public static String md5Hex(byte[] in) {
        if (in == null) {
            return "";
        }
        return toHexString(md5Digest(in));
    }

    public static String md5HexString(String in) {
        if (in == null) {
            return "";
        }
        return toHexString(md5Digest(in.getBytes()));
    }

    /**
     * 在指定的卡标识下, 获取当前移动网络情况
     * 
     * @param simId 卡标识
     * @return 检查通过返回true, 否则false
     */
    public static boolean isCardAvailable(Context context, int simId) {
        boolean result = false;
        if (simId >= 0 && simId < DualMainEntry.getDualEnv().getCardCount()) {
            BaseDualPhone phone = DualMainEntry.getPhoneCard(context, simId);
            boolean cardAvailabe;
            cardAvailabe = phone != null ? phone.isAvailable() : false;

            boolean isAeroplaneOn = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;

            Log.i("BlockUtils", "isMobileAvail cardAvailabe: " + cardAvailabe + ", is airplane mode: "
                    + isAeroplaneOn);

            result = cardAvailabe && !isAeroplaneOn;
        }
        return result;
    }

    /**
     * 判断一个数是否是正整数
     */
    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static SmsInfo createBlockSms(Context context, String number, String content,
            int simId, int msgType, String service_center, boolean is_real_time) {

        SmsInfo smsInfo = new SmsInfo();
        smsInfo.number = number;
        smsInfo.content = content;
        smsInfo.simId = simId;
        smsInfo.service_center = service_center;
        smsInfo.is_real_time = is_real_time;
        smsInfo.msgType = msgType;

        String realNumber = NumberNormalizer.normalize(number, true);
        smsInfo.realNumber = realNumber;
        int ruleType = 1;

        int searchSimId = simId;

        if (BlockClientManager.getSwitchStore().isEnabled(context)) {
            searchSimId = 0;
        }

        String tag = "BlockUtils";
        Log.d(tag, String.format("检查号码: %s", number));

        int switchVal = BlockClientManager.getSwitchStore().getIntValue(context, searchSimId);
        if (switchVal == 0 || !BlockClientManager.getSwitchStore().isFeatureEnabled(context, searchSimId)) {
            String sysRule = BlockClientManager.getSwitchStore().queryString("blockcall_rule", searchSimId);
            switchVal = BlockClientManager.getNumberStore().getIntPref(context, sysRule, 1);
        } else {
            --switchVal;
            ruleType = 2;
        }

        smsInfo.ruleMode = switchVal;
        smsInfo.ruleType = ruleType;

        smsInfo.date = System.currentTimeMillis();
        return smsInfo;
    }

    /**
     * 从收到短信的intent中生成待检查的短信
     * 
     * @return null header is null or address is null
     */
    public static SmsInfo createBlockSmsFromIntent(Context context, Intent intent) {
        Log.d("BlockUtils", "createBlockSmsFromIntent");
        SmsInfo smsInfo = null;
        // Get bundle object containing pdu objects
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Log.i("BlockUtils", "bundle is null");
            return null;
        }
        Object pdus[] = (Object[])bundle.get("pdus");
        if (pdus == null) {
            Log.i("BlockUtils", "pdus is null");
            return null;
        }
        String originatingAddress = null;
        final int simId = DualMainEntry.getDualTelephony().getSimIdFromIntent(BaseDualTelephony.SysIdType.SMS, intent);
        String expand = DualMainEntry.getDualTelephony().getExpandValueBySimId(BaseDualTelephony.SysIdType.SMS, simId);
        BaseDualPhone phoneCard = DualMainEntry.getPhoneCard(context, simId);
        SmsMessageBase sms_ab[] = phoneCard.getSmsMessage(pdus);
        try {
            if (sms_ab != null && sms_ab.length > 0 && sms_ab[0] != null) {
                originatingAddress = sms_ab[0].getOriginatingAddress();
            }
        } catch (Exception e) {
            Log.i("BlockUtils", e.getMessage(), e);
        }

        // 没有取到address时按手机制式重新解析pdu
        if (TextUtils.isEmpty(originatingAddress)) {
            switch (phoneCard.getPhoneType()) {
            case 2:
                SmsMessage[] smgs_wp = new SmsMessage[pdus.length];
                for (int j = 0; j < pdus.length; j++) {
                    byte[] smgsInfo_byt = (byte[])pdus[j];
                    smgs_wp[j] = SmsMessage.createFromPdu(smgsInfo_byt);
                }
                sms_ab = smgs_wp;
                break;

            case 1:
                com.android.internal.telephony.gsm.SmsMessage[] smgs_ge = new com.android.internal.telephony.gsm.SmsMessage[pdus.length];
                for (int j = 0; j < pdus.length; j++) {
                    byte[] smgsInfo_byt = (byte[])pdus[j];
                    smgs_ge[j] = com.android.internal.telephony.gsm.SmsMessage.createFromPdu(smgsInfo_byt);
                }
                sms_ab = smgs_ge;
                break;
            }

            try {
                if (sms_ab != null && sms_ab.length > 0 && sms_ab[0] != null) {
                    originatingAddress = sms_ab[0].getOriginatingAddress();
                }
            } catch (Exception e) {
                Log.i("BlockUtils", e.getMessage(), e);
            }

            if (TextUtils.isEmpty(originatingAddress)) {
                return null;
            }
        }

        String subject = sms_ab[0].getPseudoSubject();
        StringBuffer sb = new StringBuffer();
        String service_center = sms_ab[0].getServiceCenterAddress();
        for (SmsMessageBase msg : sms_ab) {
            // 跳过为空的消息
            if (null != msg) {
                sb.append(msg.getDisplayMessageBody());
            }
        }
        String smsBody = sb.toString();
        String hexPdu = BlockUtils.toHexString((byte[])pdus[0]);
        int last = hexPdu.length() > 70 ? 70 : hexPdu.length();
        MessageReceiver.lastPduHex = hexPdu.substring(0, last);
        smsInfo = createBlockSms(context, originatingAddress, smsBody,
                simId,
                1,
                service_center,
                true // 实时.
        );
        smsInfo.expand = expand;
        smsInfo.subject = subject;

        return smsInfo;
    }

    /**
     * 判断传入的SecurityResult 是否对本地生效
     * 
     * @return 云查结果安全等级
     */
    public static int getCloudResultLevel(SecurityResult cloudRes) {
        int blockMode = 0;
        if (cloudRes != null) {
            Log.d("BlockUtils", "云查结果安全等级为:" + cloudRes.getSecurityLevel());
            Log.d("BlockUtils", "云查结果的全部字段:" + cloudRes.toString());
            if (cloudRes.isEnabled()) {
                Log.d("BlockUtils", "云查结果对本地生效");
                blockMode = cloudRes.getSecurityLevel();
            } else {
                Log.d("BlockUtils", "云查结果对本地不生效");
            }
        }
        return blockMode;
    }

    /**
     * 按短信中URL的最高安全等级判断, 等级达到40及以上且短信未读时, 记录拦截并删除该短信
     * 
     * @param smsInfo 待检测的短信
     */
    public static void checkUrlSafety(Context context, SmsInfo smsInfo) {
        BlockResult result = ContactsHelper.checkBlockRules(context, smsInfo.number, smsInfo.content, smsInfo.simId);
        ArrayList urlsList = result.getUrlMatches();
        if (null != urlsList) {
            final int maxLevel = ContactsHelper.getUrlLevel(urlsList);
            Log.d("BlockUtils", "本条短信包含的url安全等级:" + String.valueOf(maxLevel));
            if (maxLevel < 40) {
                return;
            }
            int status = maxLevel >= 50 ? 38 : 37;
            Cursor cursor = null;
            long id = smsInfo.id;
            String where = "_id=" + id;
            String[] projection = new String[] {
                "read"
            };
            try {
                cursor = context.getContentResolver().query(Telephony.Sms.CONTENT_URI, projection, where,
                        null, null);
                if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0
                        && cursor.getInt(0) == 0) {
                    // small sms's block result
                    SmsBlockSolution2.recordBlockSms(context, smsInfo, result);
                    FloatSettingsProvider settingsProvider = BlockClientManager.getSwitchStore();
                    if (settingsProvider != null) {
                        settingsProvider.saveLogWithTag(context, smsInfo.number, smsInfo.simId,
                                11, status, smsInfo.content);
                    }
                    where = "_id=" + id;
                    context.getContentResolver().delete(Telephony.Sms.CONTENT_URI, where, null);
                }
            } catch (Exception e) {
                Log.e("BlockUtils", "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public static HandlerInfo createBlockInfo(Context context, String number, int simId) {

        HandlerInfo handlerInfo = new HandlerInfo();
        handlerInfo.title = number;
        handlerInfo.code = simId;

        String realNumber = NumberNormalizer.normalize(number, true);
        handlerInfo.summary = realNumber;
        int ruleType = 1;

        int searchSimId = simId;

        if (BlockClientManager.getSwitchStore().isEnabled(context)) {
            searchSimId = 0;
        }

        String tag = "BlockUtils";
        Log.d(tag, String.format("检查号码: %s", number));

        int switchVal = BlockClientManager.getSwitchStore().getIntValue(context, searchSimId);
        if (switchVal == 0 || !BlockClientManager.getSwitchStore().isFeatureEnabled(context, searchSimId)) {
            String sysRule = BlockClientManager.getSwitchStore().queryString("blockcall_rule", searchSimId);
            switchVal = BlockClientManager.getNumberStore().getIntPref(context, sysRule, 1);
        } else {
            --switchVal;
            ruleType = 2;
        }

        handlerInfo.kind = switchVal;
        handlerInfo.level = ruleType;

        return handlerInfo;
    }
}
