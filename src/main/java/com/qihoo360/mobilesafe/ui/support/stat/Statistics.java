/*
 * Keeps usage counters per key in the ued_pref preference file and builds report strings from
 * them. Three sampling switches gate this: plain, stage and full. loadStatRate sets each switch on
 * or off from configured rates with a random draw; the log methods then add to or set a counter
 * when the matching switch is on. getReportStr and getReportStrV5 join the positive counters
 * behind a device and network header, and resetStatistics deletes counters. Each switch also
 * requires user_experience_plan, and the switch keys default to false.
 */
package com.qihoo360.mobilesafe.ui.support.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Date;
import java.util.Random;

import unnamed.AppBootstrap;
import unnamed.AppSettingsCompat;
import unnamed.CommonUtils2;
import unnamed.DeviceInfo;
import unnamed.OptConfigReader;
import unnamed.StatsReporter;

public class Statistics {
    private static final String TAG = "Statistics";

    private static final boolean MULTI_PROCESS_ENABLED = true;
    
    /**
     * Counters are kept in this file; the switches and rates are stored through the
     * AppSettingsCompat overloads that take no file name.
     */
    private static final String XML_FILE_NAME = "ued_pref";

    public static final String MODULE_ID_UPGRADE = "00";            //升级
    public static final String MODULE_ID_MAIN_SCREEN = "01";        //首屏
    public static final String MODULE_ID_PHONE_EXAM = "02";         //手机体检
    public static final String MODULE_ID_BLOCK_RECORD = "03";       //拦截记录
    public static final String MODULE_ID_SYS_OPT = "04";            //系统优化
    public static final String MODULE_ID_ANTI_THEFT = "05";         //防盗保护
    public static final String MODULE_ID_PHONE_MALWARE = "06";      //手机木马
    public static final String MODULE_ID_POWER_CTL = "07";
    public static final String MODULE_ID_APP_MANAGER = "08";        //软件管理
    public static final String MODULE_ID_APP_MARKET = "09";
    public static final String MODULE_ID_NET_TRAFFIC = "10";        //流量管理
    public static final String MODULE_ID_MOBILE_BACKUP = "11";
    public static final String MODULE_ID_PRIVAE_SPACE = "12";       //私密空间
    public static final String MODULE_ID_SHIELD = "13";
    public static final String MODULE_ID_AD_BLOCK = "14";           //广告拦截
    public static final String MODULE_ID_NET_PROTECTION = "15";
    public static final String MODULE_ID_BAR_CODE = "16";           //扫码
    public static final String MODULE_ID_SECURITY_PAY = "17";       //安全支付
    public static final String MODULE_ID_TOOL_BOX = "18";
    public static final String MODULE_ID_SETTING = "19";            //设置
    public static final String MODULE_ID_FLOAT_WINDOW = "20";       //悬浮窗口
    public static final String MODULE_ID_USER_CENTER = "21";        //用户中心
    public static final String MODULE_ID_CALL_SHOW = "22";          //来电秀
    public static final String MODULE_ID_STRONG_BOX = "23";         //移动保险柜
    public static final String MODULE_ID_CONTACTS = "24";
    public static final String MODULE_ID_BD_CHANNEL = "25";
    public static final String MODULE_ID_ROOT = "26";               //ROOT
    public static final String MODULE_ID_BROWSER_Lite = "27";       //浏览器活动统计
    public static final String MODULE_ID_MAIN_NOTIFICATION = "28";  //状态栏
    public static final String MODULE_ID_GUARD_PAY = "29";          //守护支付
    public static final String MODULE_ID_PROFILE = "37";
    public static final String MODULE_ID_SOFTWAREMANAGEMENT = "36"; //软件管理模块
    public static final String MODULE_ID_SECURITY_TOOLS = "38";     //安全工具
    
    /**
     * This id is three characters long and starts with "00", so passing prefix "00" to
     * getReportStr or resetStatistics also matches keys that begin with "001".
     */
    public static final String MODULE_ID_MEMORY = "001";            //内存
    
    /**
     * Setting keys for the three sampling switches and for the rates their current values were
     * drawn from.
     */
    private static final String STAT_ENABLE = "stat_enable";
    private static final String STAT_RATE = "stat_rate";
    private static final String STAGE_STAT_ENABLE = "stage_stat_enable";
    private static final String STAGE_STAT_RATE = "stage_stat_rate";
    private static final String FULL_STAT_ENABLE = "full_stat_enable";
    private static final String FULL_STAT_RATE = "full_stat_rate";

    public static void logFull(Context context, String key) {
        log(context, key, null, null, true);
    }

    /**
     * A plain count with no time window, the same as calling log(context, key, null, null, false).
     */
    public static void log(Context context, String key) {
        log(context, key, null);
    }

    public static void log(Context context, String key, Date endTime) {
        log(context, key, null, endTime);
    }

    public static void log(Context context, String key, Date startTime, Date endTime) {
        log(context, key, startTime, endTime, false);
    }

    /**
     * Passing any date makes this a stage count. The stage switch then decides, fullStatEnabled is
     * ignored, and the counter grows only if the current time is neither before startTime nor
     * after endTime. For example, with startTime null and endTime set to yesterday, the current
     * time is after endTime and the call is dropped. With no dates, the full or plain switch
     * decides and the count grows by one.
     */
    public static void log(Context context, String key, Date startTime, Date endTime, boolean fullStatEnabled) {
        boolean isTimeQuantified = (endTime != null || startTime != null);

        if (isTimeQuantified) {
            if (!isStageStatEnabled(context))
                return;

            // before and after are strict comparisons, so a call made exactly at either boundary
            // is still counted.
            Date currentTime = new Date();

            boolean discardTheLog = false;
            if (startTime != null)
                discardTheLog = currentTime.before(startTime);

            if (!discardTheLog && endTime != null)
                discardTheLog = currentTime.after(endTime);

            if (!discardTheLog) {
                String sharedPrefKey = getSharedPrefKey(key);
                // A key that is not stored yet reads as 0, so the first log stores 1.
                int count = AppSettingsCompat.getInt(context, sharedPrefKey, 0, XML_FILE_NAME);
                ++count;
                AppSettingsCompat.putInt(context, sharedPrefKey, count, XML_FILE_NAME);
            }
        } else {
            if (fullStatEnabled) {
                if (!isFullStatEnabled(context))
                    return;
            } else {
                if (!isStatEnabled(context))
                    return;
            }

            String sharedPrefKey = getSharedPrefKey(key);
            int count = AppSettingsCompat.getInt(context, sharedPrefKey, 0, XML_FILE_NAME);
            ++count;
            AppSettingsCompat.putInt(context, sharedPrefKey, count, XML_FILE_NAME);
        }
    }

    /**
     * The value variants store the given value instead of incrementing it, so logging 5 twice
     * leaves 5.
     */
    public static void logFull(Context context, String key, int value) {
        log(context, key, value, null, null, true);
    }

    public static void log(Context context, String key, int value) {
        log(context, key, value, null);
    }

    public static void log(Context context, String key, int value, Date endTime) {
        log(context, key, value, null, endTime);
    }

    public static void log(Context context, String key, int value, Date startTime, Date endTime) {
        log(context, key, value, startTime, endTime, false);
    }

    public static void log(Context context, String key, int value, Date startTime, Date endTime, boolean fullStatEnabled) {
        boolean isTimeQuantified = (endTime != null || startTime != null);

        if (isTimeQuantified) {
            if (!isStageStatEnabled(context))
                return;

            Date currentTime = new Date();

            boolean discardTheLog = false;
            if (startTime != null)
                discardTheLog = currentTime.before(startTime);

            if (!discardTheLog && endTime != null)
                discardTheLog = currentTime.after(endTime);

            // This overwrites the counter; a stored 0 or negative value is left out of reports by
            // getData.
            if (!discardTheLog)
                AppSettingsCompat.putInt(context, getSharedPrefKey(key), value, XML_FILE_NAME);
        } else {
            if (fullStatEnabled) {
                if (!isFullStatEnabled(context))
                    return;
            } else {
                if (!isStatEnabled(context))
                    return;
            }

            AppSettingsCompat.putInt(context, getSharedPrefKey(key), value, XML_FILE_NAME);
        }
    }

    /**
     * A null or empty prefix becomes a null array, which selects every key.
     */
    public static String getReportStr(Context context, String prefix) {
        String[] prefixes = null;
        if (!TextUtils.isEmpty(prefix))
            prefixes = new String[]{prefix};
        return getReportStr(context, prefixes);
    }

    /**
     * Returns "" when every switch is off or no counter is positive. For key "0101" with count 3
     * and key "0402" with count 1, Sdt is "01013.04021". The device id passes through
     * CommonUtils2.encodeString and Sci carries AppBootstrap.getNetworkType, while Suv and Svr are
     * fixed literals.
     */
    public static String getReportStr(Context context, String[] prefixes) {
        String reportStr = "";

        // Any one of the three switches is enough to report, and the report then includes counters
        // logged under all three kinds.
        if (isStatEnabled(context) || isStageStatEnabled(context) || isFullStatEnabled(context)) {
            String data = getData(context, prefixes);
            if (!"".equals(data)) {
                    reportStr += "Smid=" +
                            CommonUtils2.encodeString(DeviceInfo.getDeviceId(context)) +
                            "&Suv=164&Svr=1.2.2" +
                            "&Sci=" +
                            AppBootstrap.getNetworkType(context) +
                            "&Sdt=" +
                            data;
            }
        }
        return reportStr;
    }

    public static void resetStatistics(Context context, String prefix) {
        String[] prefixes = null;
        if (!TextUtils.isEmpty(prefix))
            prefixes = new String[]{prefix};
        resetStatistics(context, prefixes);
    }

    /**
     * When prefixes are given, a key is removed if it starts with any of them; with null, every
     * non-empty listed key is removed.
     */
    public static void resetStatistics(Context context, String[] prefixes) {
        String[] keys = AppSettingsCompat.getStringArray(context, XML_FILE_NAME);
        if (keys != null) {
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    if (prefixes != null) {
                        boolean goodKey = false;
                        for (String prefix : prefixes) {
                            if (key.startsWith(prefix)) {
                                goodKey = true;
                                break;
                            }
                        }
                        if (!goodKey)
                            continue;
                    }
                    AppSettingsCompat.remove(context, getSharedPrefKey(key), XML_FILE_NAME);
                }
            }
        }
    }

    /**
     * Calls StatsReporter.collect first. It then walks the keys in the order getStringArray
     * returns them, using the same prefix filter as resetStatistics. For each positive count it
     * appends the key directly followed by the count, joining entries with '.'.
     */
    private static String getData(Context context, String[] prefixes) {
        StatsReporter.collect(context);

        StringBuilder sb = new StringBuilder();
        String[] keys = AppSettingsCompat.getStringArray(context, XML_FILE_NAME);
        if (keys != null) {
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    if (prefixes != null) {
                        boolean goodKey = false;
                        for (String prefix : prefixes) {
                            if (key.startsWith(prefix)) {
                                goodKey = true;
                                break;
                            }
                        }
                        if (!goodKey)
                            continue;
                    }
                    int count = AppSettingsCompat.getInt(context, getSharedPrefKey(key), 0, XML_FILE_NAME);

                    if (count > 0) {
                        if (sb.length() > 0)
                            sb.append(".");
                        sb.append(String.format("%s%d", key, count));
                    }
                }
            }
        }
        return sb.toString();
    }

    private static SharedPreferences getSharedPref(Context context) {
		return context.getSharedPreferences(XML_FILE_NAME, Context.MODE_PRIVATE);
	}

    /**
     * The "%s" format returns the key unchanged, so the stored preference name equals the logical
     * key.
     */
    private static String getSharedPrefKey(String key) {
        return String.format("%s", key);
    }

    /**
     * True only when user_experience_plan (default true) and stat_enable (default false) are both
     * true; the stage and full checks below follow the same pattern with their own keys.
     */
    public static boolean isStatEnabled(Context context) {
        boolean enabled = AppSettingsCompat.getBoolean(context, "user_experience_plan", true);
        if (enabled)
            enabled = AppSettingsCompat.getBoolean(context, STAT_ENABLE, false);
        return enabled;
    }

    private static void setStatEnabled(Context context, boolean statEnabled) {
        AppSettingsCompat.putBoolean(context, STAT_ENABLE, statEnabled);
    }

    private static void setStatRate(Context context, int statRate) {
        AppSettingsCompat.putInt(context, STAT_RATE, statRate);
    }

    private static int getStatRate(Context context) {
        return AppSettingsCompat.getInt(context, STAT_RATE, 0);
    }

    private static boolean isStageStatEnabled(Context context) {
        boolean enabled = AppSettingsCompat.getBoolean(context, "user_experience_plan", true);
        if (enabled)
            enabled = AppSettingsCompat.getBoolean(context, STAGE_STAT_ENABLE, false);
        return enabled;
    }

    private static void setStageStatEnabled(Context context, boolean stageStatEnabled) {
        AppSettingsCompat.putBoolean(context, STAGE_STAT_ENABLE, stageStatEnabled);
    }

    private static void setStageStatRate(Context context, int stageStatRate) {
        AppSettingsCompat.putInt(context, STAGE_STAT_RATE, stageStatRate);
    }

    private static int getStageStatRate(Context context) {
        return AppSettingsCompat.getInt(context, STAGE_STAT_RATE, 0);
    }

    public static boolean isFullStatEnabled(Context context) {
        boolean enabled = AppSettingsCompat.getBoolean(context, "user_experience_plan", true);
        if (enabled)
            enabled = AppSettingsCompat.getBoolean(context, FULL_STAT_ENABLE, false);
        return enabled;
    }

    private static void setFullStatEnabled(Context context, boolean fullStatEnabled) {
        AppSettingsCompat.putBoolean(context, FULL_STAT_ENABLE, fullStatEnabled);
    }

    private static void setFullStatRate(Context context, int fullStatRate) {
        AppSettingsCompat.putInt(context, FULL_STAT_RATE, fullStatRate);
    }

    private static int getFullStatRate(Context context) {
        return AppSettingsCompat.getInt(context, FULL_STAT_RATE, 0);
    }

    /**
     * Rates are percentages compared with nextInt(100), which returns 0 to 99. A rate of 30 turns
     * the switch on for draws 0 to 29, about 30% of devices; a rate of 100 always turns it on and
     * 0 never does. A switch is drawn again only when its rate differs from the stored rate, so
     * repeated calls with the same rate keep the earlier decision.
     */
    public static void loadStatRate(Context context, OptConfigReader optConfigReader) {
        int statRate = optConfigReader.getStatRate();
        int stageStatRate = optConfigReader.getStageStatRate();
        int fullStatRate = optConfigReader.getFullStatRate();

        // When all three rates are zero, every counter is cleared and all switches and stored
        // rates are set to off and zero.
        if (statRate == 0 && stageStatRate == 0 && fullStatRate == 0) {
            resetStatistics(context, (String) null);
            setStatEnabled(context, false);
            setStatRate(context, 0);
            setStageStatEnabled(context, false);
            setStageStatRate(context, 0);
            setFullStatEnabled(context, false);
            setFullStatRate(context, 0);
        } else {
            // A stored rate defaults to 0, so a first call with rate 0 skips the draw and the
            // switch keeps its default of false.
            if (statRate != getStatRate(context)) {
                if (statRate > new Random().nextInt(100))
                    setStatEnabled(context, true);
                else
                    setStatEnabled(context, false);
                setStatRate(context, statRate);
            }
            if (stageStatRate != getStageStatRate(context)) {
                if (stageStatRate > new Random().nextInt(100))
                    setStageStatEnabled(context, true);
                else
                    setStageStatEnabled(context, false);
                setStageStatRate(context, stageStatRate);
            }
            if (fullStatRate != getFullStatRate(context)) {
                if (fullStatRate > new Random().nextInt(100))
                    setFullStatEnabled(context, true);
                else
                    setFullStatEnabled(context, false);
                setFullStatRate(context, fullStatRate);
            }
            // If every switch is off after the draws, counters kept from earlier sampling are
            // removed.
            if (!isStatEnabled(context) && !isStageStatEnabled(context) && !isFullStatEnabled(context))
                resetStatistics(context, (String) null);
        }
    }

    /**
     * Carries the same content as getReportStr, but uses ':' after each field name and '|' between
     * fields instead of '=' and '&'.
     */
    public static String getReportStrV5(Context context, String[] prefixes) {
        String reportStr = "";

        if (isStatEnabled(context) || isStageStatEnabled(context) || isFullStatEnabled(context)) {
            String data = getData(context, prefixes);
            if (!"".equals(data)) {
                reportStr += "Smid:" +
                        CommonUtils2.encodeString(DeviceInfo.getDeviceId(context)) +
                        "|Suv:164|Svr:1.2.2" +
                        "|Sci:" +
                        AppBootstrap.getNetworkType(context) +
                        "|Sdt:" +
                        data;
            }
        }
        return reportStr;
    }
}
