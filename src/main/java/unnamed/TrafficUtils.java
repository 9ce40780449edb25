/*
 * Collects traffic-monitoring helpers: per-uid speed calculation, byte and speed formatting,
 * handling of incoming traffic SMS, SIM card checks and requests, and network and Wi-Fi lookups.
 * An incoming SMS passes from notifyTrafficSms through recordTraffic to dispatchSms. dispatchSms
 * adjusts the SMS schedule, can rebuild multi-part texts in the static segmentBuffers, and
 * forwards the result to AdjustDispatcher. Every size and speed formatter ends in formatNumber,
 * which uses four static NumberFormat instances built once in the static initializer. Card
 * requests go from checkAndRequest to requestCardData, which either broadcasts an API query or
 * falls back to queueOrSendSms, and mobile network lookups cache a reflective TelephonyManager
 * method in static fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.qihoo.nettraffic.opti.floatwindows.NetTrafficApkInfo;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrafficUtils {

    /**
     * Cached handle to the hidden TelephonyManager.getNetworkClass(int); it stays null until
     * getMobileNetworkType finds it, and stays null for good if that lookup fails.
     */
    static Method methodGetNetworkClass;

    /**
     * Set to true before the first lookup attempt, so a failed reflective lookup is made at most
     * once for the life of the class rather than on every call.
     */
    static boolean methodGetNetworkClassTried;

    private static final String TAG = TrafficUtils.class.getSimpleName();
    /**
     * Reassembly buffers for multi-part SMS: the key is the total part count m from an "(n/m)"
     * marker, and the value is a SparseArray from part number n to its text. Here only
     * handleSegmentedSms fills and clears it, and an entry stays until every part for that count
     * has arrived.
     */
    public static final SparseArray segmentBuffers = new SparseArray();
    /**
     * The four formatters use the default locale, so grouping separators and the decimal mark
     * follow that locale, and they round half-even. Only the maximum fraction digits are set, so
     * trailing zeros are dropped and 2.50 prints as "2.5".
     */
    private static NumberFormat noFractionFormat;
    private static NumberFormat oneFractionFormat;
    private static NumberFormat twoFractionFormat;
    private static NumberFormat threeFractionFormat;
    private static final long START_2005_MILLIS;
    private static Calendar cachedCalendar;
    private static long cachedMillis;
    private static int cachedInt;

    static {
        noFractionFormat = NumberFormat.getInstance();
        noFractionFormat.setMaximumFractionDigits(0);
        oneFractionFormat = NumberFormat.getInstance();
        oneFractionFormat.setMaximumFractionDigits(1);
        twoFractionFormat = NumberFormat.getInstance();
        twoFractionFormat.setMaximumFractionDigits(2);
        threeFractionFormat = NumberFormat.getInstance();
        threeFractionFormat.setMaximumFractionDigits(3);
        // GregorianCalendar months are zero-based, so month 0 is January, and the instant is fixed
        // in the default time zone when the class loads.
        GregorianCalendar start2005 = new GregorianCalendar(2005, 0, 1, 0, 0, 0);
        START_2005_MILLIS = start2005.getTimeInMillis();
        cachedCalendar = null;
        cachedMillis = 0L;
        cachedInt = -1;
    }

    /**
     * Takes epoch milliseconds and builds a new Calendar on each call, so it holds no shared
     * state.
     */
    public static int getHourOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // The result is 0 to 23 in the default time zone.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Turns two snapshots of per-uid byte counters into speeds in bytes per second over
     * intervalMs. Each LongPair holds two counters, and each counter is divided on its own before
     * the two results are added. The device-wide rate comes from netBytes minus lastNetBytes. Apps
     * that pass the filter go into appSpeeds and are summed, and the part of the total that the
     * sum does not cover becomes otherSpeed.
     */
    public static SpeedResult computeAppSpeeds(Context context, SparseArray lastUidStats, SparseArray uidStats, SparseIntArray uidTable, long netBytes, long lastNetBytes, long intervalMs) {
        SpeedResult result = new SpeedResult();
        ParcelableSparseArray appSpeeds = new ParcelableSparseArray();
        long appSpeedSum = 0L;
        long totalSpeed = 0L;
        PackageManager packageManager = context.getPackageManager();
        long otherSpeed;
        // A zero interval skips all division, and the result then has an empty app map and zero
        // for both speeds.
        if(intervalMs != 0L) {
            try {
                // Default for uids missing from lastUidStats, so a uid seen for the first time is
                // measured from zero and its whole counter value counts as traffic in this
                // interval.
                LongPair noTraffic = new LongPair(0L, 0L);

                // Only uids in the current snapshot are visited; a uid found only in lastUidStats
                // is ignored.
                for (int i = 0; i < uidStats.size(); ++i) {
                    int uid = uidStats.keyAt(i);
                    LongPair current = (LongPair)uidStats.valueAt(i);
                    LongPair previous = (LongPair)lastUidStats.get(uid, noTraffic);
                    // Each counter delta is clamped at zero, so a counter reset never gives a
                    // negative speed, and is then scaled to per-second with integer division.
                    // Example: deltas of 3000 and 1000 bytes over 2000 ms give 1500 + 500 = 2000
                    // bytes per second.
                    long speed = (Math.max(current.first - previous.first, 0L) * 1000L / intervalMs + Math.max(current.second - previous.second, 0L) * 1000L / intervalMs);
                    NetTrafficApkInfo apkInfo = new NetTrafficApkInfo(uid, speed);
                    long appSpeed = apkInfo.getTotalSpeed();
                    // A uid is reported only with a nonzero speed, a positive entry in uidTable and
                    // at least one package name. Uids left out here are also left out of the app
                    // sum.
                    if(appSpeed != 0L && uidTable.get(uid) > 0) {
                        // getPackagesForUid returns null for a uid with no installed package,
                        // which keeps such uids out of the map.
                        String[] packages = packageManager.getPackagesForUid(uid);
                        if (packages != null && packages.length > 0) {
                            appSpeeds.put(uid, apkInfo);
                            appSpeedSum += appSpeed;
                        }
                    }
                }
            } catch (Exception e) {}

            // Runs after the loop even when the loop threw, because the catch only ends the
            // per-uid pass, and apps collected before the exception stay in the map and the sum.
            // This difference is not clamped, so a shrinking device counter gives a negative
            // total, which the step below turns into an otherSpeed of 0.
            totalSpeed = (netBytes - lastNetBytes) * 1000L / intervalMs;
        }

        // Speed not attributed to any app; the total falls back to the app sum when it is smaller
        otherSpeed = totalSpeed - appSpeedSum;
        // Example: a total of 5000 and an app sum of 3000 give otherSpeed 2000 and a reported
        // total of 5000. A total of 2000 and an app sum of 3000 give otherSpeed 0 and a reported
        // total of 3000, so the reported total is never below the sum of the listed apps.
        if(otherSpeed < 0L) {
            otherSpeed = 0L;
        } else {
            appSpeedSum = totalSpeed;
        }

        result.otherSpeed = otherSpeed;
        result.appSpeeds = appSpeeds;
        result.totalSpeed = appSpeedSum;
        return result;
    }

    /**
     * digits is the number of fraction digits, 0 to 3; any other value uses 1. With truncate, half
     * a unit of the last digit is subtracted first and the result floored at 0. The formatter's
     * half-even rounding then acts close to truncation: 1.97 with one digit becomes 1.92 and
     * prints "1.9", not "2".
     */
    private static String formatNumber(double value, int digits, boolean truncate) {

        String formattedString;
        switch(digits) {
            case 0:
                double value0;
                if(truncate) {
                    value0 = value - 0.5D;
                    if(value0 < 0.0D) {
                        value0 = 0.0D;
                    }
                } else {
                    value0 = value;
                }
                // Example with 0 digits: 2.7 with truncation becomes 2.2 and prints "2", while
                // without truncation it rounds to "3". The floor at zero keeps small inputs such
                // as 0.3 from printing as "-0".
                formattedString = noFractionFormat.format(value0);
                break;
            case 1:
                double value1;
                if(truncate) {
                    value1 = value - 0.05D;
                    if(value1 < 0.0D) {
                        value1 = 0.0D;
                    }
                } else {
                    value1 = value;
                }
                formattedString = oneFractionFormat.format(value1);
                break;
            case 2:
                double value2;
                if(truncate) {
                    value2 = value - 0.005D;
                    if(value2 < 0.0D) {
                        value2 = 0.0D;
                    }
                } else {
                    value2 = value;
                }
                formattedString = twoFractionFormat.format(value2);
                break;
            case 3:
                double value3;
                if(truncate) {
                    value3 = value - 0.0005D;
                    if(value3 < 0.0D) {
                        value3 = 0.0D;
                    }
                } else {
                    value3 = value;
                }
                formattedString = threeFractionFormat.format(value3);
                break;
            // Any digit count outside 0 to 3, negative ones included, takes this branch and
            // behaves exactly like case 1.
            default:
                double valueDefault;
                if(truncate) {
                    valueDefault = value - 0.05D;
                    if(valueDefault < 0.0D) {
                        valueDefault = 0.0D;
                    }
                } else {
                    valueDefault = value;
                }
                formattedString = oneFractionFormat.format(valueDefault);
        }

        return formattedString;
    }

    /**
     * Chooses a unit and a digit count from fixed byte thresholds and always truncates. Below 1000
     * bytes it prints the raw count with "B", and from 1000 to 1023 bytes it prints K with two
     * digits. Above that it prints K with one digit below 100 KiB and none below 1000 K, with the
     * same three steps for M and G. Example: 1300 bytes is 1.2695 K and prints "1.2K", and
     * 1,024,000 bytes prints "0.97M". Values are cast to float first, so very large counts lose
     * precision before formatting.
     */
    public static String formatBytes(long bytes) {
        return bytes <= 0L?"0B": (bytes < 1000L ? bytes + "B": (bytes < 1024L ? formatNumber((float)bytes / 1024.0F, 2, true) + "K": (bytes < 102400L ? formatNumber((float)bytes / 1024.0F, 1, true) + "K": (bytes < 1024000L ? formatNumber((float)bytes / 1024.0F, 0, true) + "K": (bytes < 1048576L ? formatNumber((float)bytes / 1048576.0F, 2, true) + "M": (bytes < 104857600L ? formatNumber((float)bytes / 1048576.0F, 1, true) + "M": (bytes < 1048576000L ? formatNumber((float)bytes / 1048576.0F, 0, true) + "M": (bytes < 1073741824L ? formatNumber((float)bytes / 1073741824.0F, 2, true) + "G": (bytes < 107374182400L ? formatNumber((float)bytes / 1073741824.0F, 1, true) + "G": formatNumber((float)bytes / 1073741824.0F, 0, true) + "G")))))))));
    }

    /**
     * Unlike formatBytes, each step divides by 1024 once the value reaches 1000, up to P, and 1000
     * P or more stays in P. A null context returns an empty string and nothing is formatted. The
     * number and the unit become the two format arguments of a string resource, so the final text
     * follows that resource.
     */
    public static String formatSize(Context context, long bytes) {
        String suffix;
        String size;
        if(context == null) {
            suffix = "";
        } else {
            suffix = "B";
            double value = (double)bytes;
            if(value >= 1000.0D) {
                value /= 1024.0D;
                suffix = "K";
            }

            if(value >= 1000.0D) {
                value /= 1024.0D;
                suffix = "M";
            }

            if(value >= 1000.0D) {
                value /= 1024.0D;
                suffix = "G";
            }

            if(value >= 1000.0D) {
                value /= 1024.0D;
                suffix = "T";
            }

            if(value >= 1000.0D) {
                value /= 1024.0D;
                suffix = "P";
            }

            // The digit count shrinks as the value grows: two digits below 100, one below 1000,
            // and none only when P is passed. Example: 5,000,000 bytes is 4.7684 M, which
            // truncates to "4.76".
            if(value < 100.0D) {
                size = formatNumber(value, 2, true);
            } else {
                size = value < 1000.0D? formatNumber(value, 1, true): formatNumber(value, 0, true);
            }

            suffix = context.getResources().getString(IntValueFacade.getStringId(327710),size, suffix);
        }

        return suffix;
    }

    /**
     * Scales size the same way as formatSize and writes the number text into sizeStrings[0] and
     * the unit letter into sizeStrings[1], so the array needs at least two slots. With a null
     * array nothing is scaled and the raw size is returned as a double. fixForDisplay selects
     * fewer digits with truncation; otherwise more digits are kept and the formatter rounds
     * half-even.
     */
    public static double splitSize(long size, String[] sizeStrings, boolean fixForDisplay) {
        double value = (double)size;
        if(sizeStrings != null) {
            String unit = "B";
            double scaled;
            if(value >= 1000.0D) {
                scaled = value / 1024.0D;
                unit = "K";
            } else {
                scaled = value;
            }

            if(scaled >= 1000.0D) {
                scaled /= 1024.0D;
                unit = "M";
            }

            if(scaled >= 1000.0D) {
                scaled /= 1024.0D;
                unit = "G";
            }

            if(scaled >= 1000.0D) {
                scaled /= 1024.0D;
                unit = "T";
            }

            if(scaled >= 1000.0D) {
                scaled /= 1024.0D;
                unit = "P";
            }

            String formattedString;
            // A scaled value below 1 can only come from a value of 1000 to 1023 that was divided,
            // and size above 1 MiB limits this branch to M and larger units. Example:
            // 1,070,000,000 bytes is 0.9965 G, which prints "0.99" for display or "0.997" raw,
            // while 1,040,000 bytes (0.99 M) falls to the next branch and prints "0.9" for
            // display.
            if(scaled < 1.0D && size > 1048576L) {
                formattedString = formatNumber(scaled, fixForDisplay?2:3, fixForDisplay);
            } else if(scaled < 100.0D) {
                // Example: 1300 bytes is 1.2695 K, which prints "1.2" for display and "1.27" raw.
                formattedString = formatNumber(scaled, fixForDisplay?1:2, fixForDisplay);
            } else {
                formattedString = scaled < 1000.0D? formatNumber(scaled, 1, fixForDisplay): formatNumber(scaled, 0, fixForDisplay);
            }

            sizeStrings[0] = "" + formattedString;
            sizeStrings[1] = unit;
            // The return value is in the chosen unit, not in bytes.
            value = scaled;
        }

        return value;
    }

    /**
     * Display variant of splitSize. sizeStrings must not be null here, because its first slot is
     * read after the call. A result of "0", as for a size of 0, becomes "0.0", and any other text
     * is left unchanged.
     */
    public static double splitSizeForDisplay(long size, String[] sizeStrings) {
        double result = splitSize(size, sizeStrings, true);
        if(sizeStrings[0].equals("0")) {
            sizeStrings[0] = "0.0";
        }

        return result;
    }

    /**
     * Same scaling as the display variant, but with more digits and half-even rounding instead of
     * truncation; sizeStrings needs two slots.
     */
    public static double splitSizeRaw(long size, String[] sizeStrings) {
        return splitSize(size, sizeStrings, false);
    }

    /**
     * Binds only when the float window setting, the "float_windows_show_net" preference and the
     * "float_windows_show_over_notification" preference are all true; otherwise it does nothing.
     * The intent is restricted to this app's own package. Flag 1 is Context.BIND_AUTO_CREATE, so
     * the service is created if it is not running. Any use of enabled after binding is left to
     * FloatIconConnection.
     */
    public static void showFloatIcon(Context context, boolean enabled) {
        boolean isFloatWindowEnabled = NetTrafficPlugin.getInstance().getMobileSafeSettings().isFloatWindowEnable(context);
        boolean floatNetEnabled = TrafficPreferences.getInstance().getBoolean("float_windows_show_net", false);
        boolean floatNotificationEnabled = TrafficPreferences.getInstance().getBoolean("float_windows_show_over_notification", false);
        if(floatNetEnabled && isFloatWindowEnabled && floatNotificationEnabled) {
            Intent intent = (new Intent()).setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind")
                    .setPackage(context.getPackageName());
            FloatIconConnection floatIconConnection = new FloatIconConnection(enabled, context);
            context.bindService(intent, floatIconConnection, 1);
        }
    }

    /**
     * Recognises an SMS that confirms a traffic order. It returns true only when the order flag is
     * set, the sender equals the stored port exactly, and every comma-separated intercept field
     * occurs in smsBody. On success the pending send code is appended to the stored success codes,
     * the pending code and the SMS time are removed, and the refresh broadcast is sent only while
     * TrafficSettings.sendingFlag is set.
     */
    public static boolean isTrafficOrderComplete(Context context, String smsNumber, String smsBody) {
        boolean isOrderComplete = false;
        if(TrafficPreferences.getInstance().getBoolean("order_has_activity_new", false)) {
            String expectedPort = TrafficPreferences.getInstance().getString("traffic_order_port", null);
            if(!TextUtils.isEmpty(expectedPort) && expectedPort.equals(smsNumber)) {
                String interceptField = TrafficPreferences.getInstance().getString("traffic_order_intercept_field", null);
                if(!TextUtils.isEmpty(interceptField)) {
                    // String.split drops trailing empty parts, so "a,b," checks only "a" and "b",
                    // while an empty part in the middle, as in "a,,b", matches any body.
                    String[] interceptFields = interceptField.split(",");
                    String[] fieldArray = interceptFields;
                    int fieldCount = interceptFields.length;

                    for(int fieldIndex = 0; fieldIndex < fieldCount; ++fieldIndex) {
                        String field = fieldArray[fieldIndex];
                        // A single missing field ends the check with false and leaves all
                        // preferences untouched; smsBody must be non-null once this point is
                        // reached.
                        if(!smsBody.contains(field)) {
                            return isOrderComplete;
                        }
                    }

                    String successCode = TrafficPreferences.getInstance().getString("traffic_order_success_code", null);
                    // Example: a stored success code "A" and a send code "B" give "A|B"; with no
                    // stored code the result is just "B".
                    String newSuccessCode = successCode != null?successCode + "|":"";
                    String sendCode = TrafficPreferences.getInstance().getString("traffic_order_send_code", null);
                    newSuccessCode = newSuccessCode + sendCode;
                    TrafficPreferences.getInstance().setString("traffic_order_success_code", newSuccessCode);
                    TrafficPreferences.getInstance().remove("traffic_order_send_code");
                    TrafficPreferences.getInstance().remove("traffic_order_sms_time");
                    if(TrafficSettings.sendingFlag) {
                        Intent refresh = new Intent("com.qihoo360.trafficorder.REFREASH_HTML");
                        IPC.sendLocalBroadcast2PersistAndMainUI(context, refresh);
                    }

                    isOrderComplete = true;
                }
            }
        }

        return isOrderComplete;
    }

    /**
     * Acts only while charging is unavailable. The integer array resource needs at least two
     * entries. With shouldNotify the SMS schedule is set to the first entry. Otherwise a positive
     * schedule below the second entry is raised to it, and a schedule of zero or less is left
     * alone. Example with entries 7 and 3: a schedule of 1 becomes 3, while 0 and 5 stay as they
     * are.
     */
    private static void adjustDataLimit(Context context, boolean shouldNotify) {
        if (!ChargeUtil.isChargeAvailable()) {
            int[] limits = context.getResources().getIntArray(IntValueFacade.getArrayId(131081));
            if (shouldNotify == true) {
                TrafficSettings.setSmsSchedule((long) limits[0]);
            } else if (shouldNotify == false && TrafficSettings.getSmsSchedule() < limits[1] && TrafficSettings.getSmsSchedule() > 0L) {
                TrafficSettings.setSmsSchedule((long) limits[1]);
            }
        }

    }

    /**
     * The steps run in this order: schedule adjustment, then multi-part handling only when
     * AdjustDispatcher is not idle, then the order notification. The notification always receives
     * the original smsBody, even when the text was buffered as one part of a longer message.
     */
    public static void dispatchSms(Context context, String smsNumber, String smsExtra, String smsBody, int simCard, String sendForExh, boolean shouldNotify) {
        adjustDataLimit(context, shouldNotify);
        if (!AdjustDispatcher.isAdjustIdle()) {
            handleSegmentedSms(context, smsNumber, smsExtra, smsBody, simCard, sendForExh, shouldNotify);
        }
        if(shouldNotify) {
            OrderNotifier.notifyOrder(context, smsNumber, smsExtra, smsBody, simCard, sendForExh);
        }

    }

    public static void notifyTrafficSms(Context context, String smsNumber, String smsExtra, String smsBody, int simCard, String sendForExh){
        // The SMS is recorded with the current time before it is dispatched, and dispatch always
        // runs with shouldNotify true.
        recordTraffic(context, smsBody, System.currentTimeMillis());
        dispatchSms(context, smsNumber, smsExtra, smsBody, simCard, sendForExh, true);
    }

    public static void recordTraffic(Context context, String smsbody, long tiemstamp){
        AdjustProvider.recordSms(context, smsbody, tiemstamp);
    }

    // Collects multi-part messages marked "(n/m)" and forwards the joined text once all parts arrived
    private static void handleSegmentedSms(Context context, String smsNumber, String smsExtra, String smsBody, int simCard, String sendForExch, boolean shouldNotify) {
        // smsBody is the text parsed here; smsNumber and smsExtra are passed on unchanged.
        String text = smsBody.replaceAll("\n", "");
        // Trailing marker: "n/m" in ASCII or full-width parentheses at the end, with optional
        // whitespace after it. The first group is greedy, so "abc(1/2)(2/3)" gives content
        // "abc(1/2)", part 2 and count 3.
        Pattern pattern1 = Pattern.compile("^(.+)[\\(（](\\d+)/(\\d+)[\\)）]\\s*$");
        Matcher matcher1 = pattern1.matcher(text);
        int count;
        int partNumber;
        String content;
        if(matcher1.find()) {
            content = matcher1.group(1);
            // A \d+ run can hold more digits than an int; Integer.valueOf then throws
            // NumberFormatException, which this method does not catch.
            partNumber = Integer.valueOf(matcher1.group(2)).intValue();
            count = Integer.valueOf(matcher1.group(3)).intValue();
        } else {
            // Leading marker, as in "(1/2)hello", tried only when no trailing marker matched.
            Pattern pattenrn2 = Pattern.compile("^\\s*[\\(（](\\d+)/(\\d+)[\\)）](.+)$");
            Matcher matcher2 = pattenrn2.matcher(text);
            if(!matcher2.find()) {
                // Text with no marker is forwarded as the untouched smsBody, newlines included,
                // not as the copy with newlines removed.
                AdjustDispatcher.forwardToAdjustTask(context, smsNumber, smsExtra, smsBody, shouldNotify, simCard, sendForExch);
                return;
            }

            content = matcher2.group(3);
            partNumber = Integer.valueOf(matcher2.group(1)).intValue();
            count = Integer.valueOf(matcher2.group(2)).intValue();
        }

        // A count of 1, or a part number above the count, is forwarded at once as the content
        // without its marker and is not buffered. Example: "text(3/2)" forwards "text".
        if(count == 1 || partNumber > count) {
            AdjustDispatcher.forwardToAdjustTask(context, smsNumber, smsExtra, content, shouldNotify, simCard, sendForExch);
            return;
        }

        // Buffers are keyed only by the total count m, so parts of different messages with the
        // same m land in one buffer. For a repeated part number, the text that arrived first is
        // kept.
        SparseArray array = (SparseArray)segmentBuffers.get(count);
        if(array != null) {
            if(array.get(partNumber) == null) {
                array.put(partNumber, content);
            }
        } else {
            array = new SparseArray();
            array.put(partNumber, content);
            segmentBuffers.put(count, array);
        }

        int bufferCount = segmentBuffers.size();
        // Scans from the last index down, so removing a completed buffer does not shift the
        // indices still to be visited.
        for(int index = bufferCount - 1; index >= 0; --index) {
            int totalParts = segmentBuffers.keyAt(index);
            SparseArray parts = (SparseArray)segmentBuffers.valueAt(index);
            int partCount = parts.size();
            // A buffer is complete when it holds m entries. Example: parts 2, 3 and 1 of an
            // "(n/3)" message, arriving in that order, forward nothing on the first two calls and
            // the joined text on the third.
            if(totalParts == partCount) {
                // Parts are joined by part number from 1 to m, not in the order they arrived.
                StringBuilder builder = new StringBuilder((String)parts.get(1));

                for(int partIndex = 1; partIndex < partCount; ++partIndex) {
                    builder.append((String)parts.get(partIndex + 1));
                }

                // Removing the finished buffer lets the next message with the same count start
                // empty. The joined text is sent with the number, extra and card of the call that
                // completed it.
                segmentBuffers.remove(totalParts);
                AdjustDispatcher.forwardToAdjustTask(context, smsNumber, smsExtra, builder.toString(), shouldNotify, simCard, sendForExch);
            }
        }

    }

    /**
     * Same calendar day gives "H:mm", with the minute padded and the hour not. When the day after
     * time falls on now's day, it gets the yesterday prefix. Otherwise month and day are shown
     * without leading zeros. Example: 9:05 on the same day gives "9:05". The default time zone is
     * used throughout.
     */
    public static String formatDateTime(long time, long now) {
        // A new SimpleDateFormat is made on each call, and a plain comparison of the "yyyyMMdd"
        // strings of both instants decides which of the three forms is used.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String timeDay = formatter.format(Long.valueOf(time));
        String nowDay = formatter.format(Long.valueOf(now));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hourOfObj = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfObj = calendar.get(Calendar.MINUTE);
        // Minutes below 10 get a leading zero: 5 becomes "05", while 42 stays "42".
        String minuteOfAsString = String.format(minuteOfObj - 10 >= 0?"%s":"0%s", new Object[]{minuteOfObj});
        String stringToRet;
        if(timeDay.equals(nowDay)) {
            stringToRet = String.format("%s:%s", new Object[]{hourOfObj, minuteOfAsString});
        } else {
            // Adding one day rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Date nextDay = calendar.getTime();
            // Example: a time of 23:40 on one day with now on the next day gives the yesterday
            // form with "23:40". A time two days earlier, or on a later day than now, falls to the
            // month-day form.
            if(formatter.format(nextDay).equals(nowDay)) {
                stringToRet = String.format("昨天%s:%s", new Object[]{hourOfObj, minuteOfAsString});
            } else {
                // Example: month "03" and day "07" give "3月7日"; the year is never shown.
                String month = timeDay.substring(4, 6);
                String day = timeDay.substring(6, 8);
                stringToRet = String.format("%s月%s日", new Object[]{String.valueOf(Integer.parseInt(month)), String.valueOf(Integer.parseInt(day))});
            }
        }

        return stringToRet;
    }

    /**
     * Sends the UI update action with the card index under "card_index_extra" through IPC, without
     * checking whether the service is running.
     */
    public static void sendLocalBroadcast(Context context, int simCard) {
        Intent intent = new Intent("com.qihoo360.nettraffic.update_ui");
        intent.putExtra("card_index_extra", simCard);
        IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
    }

    /**
     * Unlike the card overload, this one sends nothing while the net traffic service is not
     * running.
     */
    public static void sendLocalBroadcast(Context context, String action) {
        if(TrafficSettings.isNetTrafficServiceRunning()) {
            Intent intent = new Intent(action);
            IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
        }

    }

    /**
     * Counts available SIM cards. On a two-slot device, each of cards 0 and 1 adds one when
     * available, giving 0 to 2. With one slot the count is 1 if card 0 is available and 0 if not.
     * Any other slot count gives 0.
     */
    public static int getActiveSimCount() {
        int simCount = 1;
        if(DualMainEntry.getDualEnv().getCardCount() == 2) {
            BaseDualPhone baseDualPhone = DualMainEntry.getPhoneCard(NetTrafficPlugin.getInstance().getAppContext(), 0);
            BaseDualPhone baseDualPhone2 = DualMainEntry.getPhoneCard(NetTrafficPlugin.getInstance().getAppContext(), 1);
            simCount = (baseDualPhone.isAvailable()?1:0) + (baseDualPhone2.isAvailable()?1:0);
        } else if(DualMainEntry.getDualEnv().getCardCount() == 1 && DualMainEntry.getPhoneCard(NetTrafficPlugin.getInstance().getAppContext(), 0).isAvailable()) {
            simCount = 1;
        } else {
            simCount = 0;
        }

        return simCount;
    }

    public static boolean areNonEmpty(String first, String second) {
        return isValidString(first) && isValidString(second);
    }

    /**
     * Rejects null, the empty string and the exact text "NULL"; the check is case-sensitive, so
     * "null" counts as valid.
     */
    public static boolean isValidString(String string) {
        return !TextUtils.isEmpty(string) && !"NULL".equals(string);
    }

    /**
     * Shortens the decimal text of a float toward limitChars characters. With 12.345f, whose text
     * is "12.345", limit 3 gives "12.3" and limit 2 gives "12". Limit 4 returns "12.345"
     * unchanged, because only an integer part of exactly limit or limit - 1 characters leads to a
     * cut. Text within the limit, or one character longer with a dot (such as "1.25" for limit 3),
     * is returned as is.
     */
    public static String truncateFloat(float floatNum, int limitChars) {
        String text = String.valueOf(floatNum);
        if(text.length() <= limitChars || text.length() == limitChars + 1 && text.contains(".")) {
            return text;
        } else if(!text.contains(".")) {
            return text;
        } else {
            String[] arr = text.split("\\.");
            if(arr[0].length() == limitChars) {
                return arr[0];
            } else {
                if(arr[0].length() == limitChars - 1) {
                    text = arr[0] + "." + arr[1].substring(0, 1);
                }

                return text;
            }
        }
    }

    /**
     * Splits a "key=value" line and returns the parts only when the value after the first "=" is
     * exactly "1". Example: "wifi=1" gives ["wifi", "1"] and "wifi=0" gives null. "key=" splits
     * into one part, so reading parts[1] throws and the catch returns null, as it also does for a
     * null line. "a=1=b" returns all three parts.
     */
    public static String[] parseEqualsPair(String line) {
        String[] pairs = null;

        try {
            if(line.contains("=")) {
                String[] parts = line.split("=");
                if ("1".equals(parts[1])) {
                    pairs = parts;
                }
            }
        } catch (Exception ignored) {
        }

        return pairs;
    }

    /**
     * Reads the "traffic.app" asset through AssetLoader and parses it with AppListParser. It
     * returns null when the asset cannot be opened, and it closes the stream afterwards, where a
     * failed close is only printed.
     */
    public static List loadTrafficApps(Context context) {
        List apps = null;
        InputStream trafficList = AssetLoader.open(context, "traffic.app");
        if(trafficList != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(trafficList);
            apps = AppListParser.parse(inputStreamReader);
        }

        if(trafficList != null) {
            try {
                trafficList.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return apps;
    }

    /**
     * Same flow as loadTrafficApps, for the "trafficproxy.app" asset.
     */
    public static List loadTrafficProxyApps(Context context) {
        List apps = null;
        InputStream trafficProxyList = AssetLoader.open(context, "trafficproxy.app");
        if(trafficProxyList != null) {
            InputStreamReader reader = new InputStreamReader(trafficProxyList);
            apps = AppListParser.parse(reader);
        }

        if(trafficProxyList != null) {
            try {
                trafficProxyList.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return apps;
    }

    /**
     * Decides whether traffic for packageName is counted. It returns true for this app's own
     * package, for the fixed name findPackageByUid gives to uid Integer.MAX_VALUE, for packages
     * DeviceInfo reports as not installed, and for the fixed name findPackageByUid gives to
     * unmatched uids. Any other installed package needs a non-null pckg. It then counts if pckg
     * contains it, or else if list is non-null and contains it.
     */
    public static boolean shouldCountPackage(Context context, String packageName, List pckg, List list) {
        boolean counted = true;
        if(!NetTrafficPlugin.getInstance().getAppContext().getPackageName().equals(packageName) && !"com.qihoo360.apptraffic.delpkg".equals(packageName)) {
            boolean installed = DeviceInfo.isInstalled(context, packageName);
            if(installed && !"com.qihoo360.apptraffic.appstoreusb".equals(packageName)) {
                if(pckg == null) {
                    return false;
                } else if(pckg.contains(packageName)) {
                    return true;
                } else if(list == null) {
                    return false;
                } else {
                    if(!list.contains(packageName)) {
                        counted = false;
                    }

                    return counted;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Maps a uid to a package name. Integer.MAX_VALUE and uids below 10000, the platform's first
     * application uid, each map to their own fixed name. Any other uid takes the packageName of
     * the first ApplicationInfo in packages with that uid, so with a shared uid the list order
     * decides, and a third fixed name is returned when none matches. packages is read only for
     * those other uids and must then be non-null.
     */
    public static String findPackageByUid(PackageManager pm, List packages, int uid) {
        Iterator iterator;
        String packageName;
        if(uid == Integer.MAX_VALUE) {
            packageName = "com.qihoo360.apptraffic.delpkg";
        } else if(uid < 10000) {
            packageName = "com.qihoo360.apptraffic.syspkg";
        } else {
            iterator = packages.iterator();

            while(true) {
                if(iterator.hasNext()) {
                    ApplicationInfo info = (ApplicationInfo)iterator.next();
                    if(info.uid != uid) {
                        continue;
                    }

                    packageName = info.packageName;
                    break;
                }

                packageName = "com.qihoo360.apptraffic.appstoreusb";
                break;
            }
        }

        return packageName;
    }

    /**
     * When needsCardQuery holds, it sends a system-wide broadcast of the API adjust action with
     * the card index and is_auto set to 0, and returns false; otherwise it returns the result of
     * queueOrSendSms.
     */
    public static boolean requestCardData(Context context, int simCard) {
        boolean result = false;
        Intent intent;
        if(needsCardQuery(context, simCard)) {
            intent = new Intent(StringConstants.apiAdjustAction());
            intent.putExtra("card_index_extra", simCard);
            intent.putExtra("is_auto", 0);
            context.sendBroadcast(intent);
        } else {
            result = queueOrSendSms(context, simCard);
        }

        return result;
    }

    public static boolean needsCardQuery(Context context, int simCard) {
        int queryType = TrafficSettings.getApiQueryType(simCard);
        // True when isCardReady passes and the card is not yet matched for the query type stored
        // for it.
        return isCardReady(context, simCard) && !isCardMatched(context, simCard, queryType);
    }

    /**
     * Checks run in a fixed order, and the first that fails shows its toast and ends the call with
     * false: service running, no other card adjusting, mobile available, data connected. If this
     * card is already adjusting, only a toast is shown and true is returned. A supported card, or
     * one with both an adjust code and a number, queues an SMS task of type 1 and returns true.
     * Otherwise a tip chosen by whether a balance code and number exist is shown, a task of type
     * 278 is queued, and false is returned.
     */
    public static boolean queueOrSendSms(Context context, int simCard) {
        boolean state = false;
        if(!TrafficSettings.isNetTrafficServiceRunning()) {
            ToastHelper.showToast(context, IntValueFacade.getStringId(327694), 1);
            ToastHelper.showToast(context, IntValueFacade.getStringId(327694), 1);
        } else if (AdjustProvider.isAnotherCardAdjusting(context, simCard)) {
            ToastHelper.showToast(context, IntValueFacade.getStringId(327695), 1);
        } else if (!NetTrafficPlugin.getInstance().getPhoneUtils().isMobileAvail(context, simCard)) {
            ToastHelper.showToast(context, IntValueFacade.getStringId(327696), 1);
        } else if (!NetTrafficPlugin.getInstance().getSysUtils().isDataConnectedForDoubleCards(context)) {
            ToastHelper.showToast(context, IntValueFacade.getStringId(327709), 1);
        } else if (AdjustProvider.isAdjusting(context, simCard)) {
            ToastHelper.showToast(context, IntValueFacade.getStringId(327697), 1);
            state = true;
        } else if (AdjustTypeFlags.isCardSupported(simCard) || areNonEmpty(TrafficSettings.getAdjustCode(context, simCard), TrafficSettings.getAdjustNumber(context, simCard))) {
            Intent intent = new Intent("com.qihoo360.nettraffic.queue_smstask");
            intent.putExtra("card_index_extra", simCard);
            intent.putExtra("queue_sms_type", 1);
            IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
            ToastHelper.showToast(context, IntValueFacade.getStringId(327693), 1);
            state = true;
        } else {
            if (!areNonEmpty(TrafficSettings.getBalanceAdjustCode(context, simCard), TrafficSettings.getBalanceAdjustNumber(context, simCard))) {
                ToastHelper.showTip(context, context.getString(IntValueFacade.getStringId(327691)), 1);
            } else {
                ToastHelper.showTip(context, context.getString(IntValueFacade.getStringId(327692)), 1);
            }

            Intent intent = new Intent("com.qihoo360.nettraffic.queue_smstask");
            intent.putExtra("card_index_extra", simCard);
            intent.putExtra("queue_sms_type", 278);
            IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
        }

        return state;
    }

    public static boolean checkAndRequest(Context context, int simCard){
        // Without stored SIM info for the card, it opens the SIM settings screen instead of making
        // a request and returns false. Flag 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a
        // start from a context that is not an Activity needs.
        if (!TrafficSettings.hasSimInfo(context, simCard)) {
            Intent intent = new Intent();
            intent.putExtra("card_index_extra", simCard);
            intent.addFlags(268435456);
            NetTrafficNavigatorFacade.openSimOwnershipSettings(context, intent);
            return false;
        } else {
            return requestCardData(context, simCard);
        }
    }

    public static boolean isCardReady(Context context, int simCard) {
        int chargeState = ChargeUtil.getChargeFlag(simCard, 1);

        // All three must hold: a discount mode other than 2, statistics enabled for the card, and
        // a charge flag of 0.
        return NetDiscountConfig.getDiscountMode(simCard, 2) != 2 && NetDiscountConfig.isStatEnabled(simCard) && chargeState == 0;
    }

    /**
     * Resolves a value through two parallel string arrays: the operator name is looked up in the
     * first array, and the entry at the same index in the second array is returned. The name comes
     * from the stored SIM operator, then from the stored operator name, and, when that is empty,
     * from the first array's entry at getOperatorType (0 to 2). It returns null when the name
     * matches no entry.
     */
    public static String getOperatorName(Context context, int simCard) {
        String simOperator = TrafficSettings.getSimOperator(context, simCard);
        String[] operator_names = context.getResources().getStringArray(IntValueFacade.getArrayId(131074));
        String name;
        if (simOperator == null) {
            simOperator = TrafficSettings.getOperatorName(context, simCard);
            name = simOperator;
            if (TextUtils.isEmpty(simOperator)) {
                name = operator_names[getOperatorType(context, simCard)];
            }
        } else {
            name = simOperator;
        }

        for(int i = 0; i < operator_names.length; ++i) {
            if(operator_names[i].equals(name)) {
                String[] carrier_types = context.getResources().getStringArray(IntValueFacade.getArrayId(131075));
                return carrier_types[i];
            }
        }

        return null;
    }

    /**
     * Reads the card's IMSI and checks for mobile country code 460, after which the next two
     * digits decide the type. 01 or 06 give 1, and 03 or 05 give 2. 00, 02, 07, any other code, a
     * null IMSI, an IMSI of four characters or fewer, or another country give 0.
     */
    public static int getOperatorType(Context context, int simCard) {
        BaseDualPhone phoneCard = DualMainEntry.getPhoneCard(context, simCard);
        int operatorType = 0;
        String imsi = phoneCard.getIMSI();
        if(imsi != null && imsi.length() > 4 && imsi.startsWith("460")) {
            imsi = imsi.substring(3, 5);
            if(!imsi.startsWith("00") && !imsi.startsWith("02") && !imsi.startsWith("07")) {
                if(imsi.startsWith("01") || imsi.startsWith("06")) {
                    operatorType = 1;
                } else if(imsi.startsWith("03") || imsi.startsWith("05")) {
                    operatorType = 2;
                }
            }
        }

        return operatorType;
    }

    public static void triggerMobilePayment(Context context){
        // The context argument is not passed on; the payment call receives null and true.
        NetTrafficPlugin.getInstance().getPayIPC().payMobile(null, true);
    }

    /**
     * Flag 2 needs a stored validate string of the form "code|imsi", with both sides non-blank and
     * the stored IMSI equal to the card's current IMSI. Flag 1 needs only a non-empty current
     * IMSI. Any other flag, or a failed flag 2 check, gives false. Example: with flag 2,
     * "123|46001" matches only while the card reports the IMSI "46001".
     */
    public static boolean isCardMatched(Context context, int simCard, int flag) {
        boolean matched = false;
        if(flag == 2) {
            String validateNumber = TrafficSettings.getApiValidateNumber(simCard);
            if(validateNumber == null || validateNumber.trim().equals("")) {
                return matched;
            }

            // indexOf finds the first "|", so the stored IMSI is everything after it, including
            // any later "|".
            int i = validateNumber.indexOf("|");
            if(i != -1) {
                String vcode = validateNumber.substring(0, i);
                String storedImsi = validateNumber.substring(i + 1, validateNumber.length());
                String imsi = DeviceInfo.getImsi(context, simCard);
                if(vcode != null && !vcode.trim().equals("")) {
                    if(storedImsi != null && !storedImsi.trim().equals("")) {
                        if(flag != 1 && flag != 2) {
                            return matched;
                        }

                        if(storedImsi.equals(imsi)) {
                            return true;
                        }
                    }
                }
            }
        }

        if(flag == 1) {
            String imsi1 = DeviceInfo.getImsi(context, simCard);
            if(!TextUtils.isEmpty(imsi1)) {
                return true;
            }
        }

        return matched;
    }

    /**
     * Uses the same "code|imsi" parse as the flag 2 case of isCardMatched, but also needs the
     * card's stored vcode value to be 2.
     */
    public static boolean hasAllocatedOrder(Context context, int simCard) {
        boolean state = false;
        String phoneNumbers = TrafficSettings.getApiValidateNumber(simCard);
        if(phoneNumbers == null || phoneNumbers.trim().equals("")) {
            return state;
        }

        int i = phoneNumbers.indexOf("|");
        if(i != -1) {
            String vcode = phoneNumbers.substring(0, i);
            String storedImsi = phoneNumbers.substring(i + 1, phoneNumbers.length());
            String imsi = DeviceInfo.getImsi(context, simCard);
            if(vcode != null && !vcode.trim().equals("")) {
                if(storedImsi != null && !storedImsi.trim().equals("")) {
                    int vcodeInt = TrafficSettings.getApiVcode(simCard);
                    if(vcodeInt == 2) {
                        if(storedImsi.equals(imsi)) {
                            return true;
                        }
                    }
                }
            }
        }

        return state;
    }

    /**
     * Shows a toast and stops if another card or this card is adjusting; otherwise it makes the
     * request and discards the result of requestCardData.
     */
    public static void checkCardStatus(Context context, int simCard) {
        if(AdjustProvider.isAnotherCardAdjusting(context, simCard)) {
            ToastHelper.showToast(context, IntValueFacade.getStringId(327695), 1);
        } else if(AdjustProvider.isAdjusting(context, simCard)) {
            ToastHelper.showToast(context, IntValueFacade.getStringId(327697), 1);
        } else {
            requestCardData(context, simCard);
        }

    }

    /**
     * True only when the card's vcode is 1 or 2, mobile is available for the card, and no validate
     * number is stored.
     */
    public static boolean needsActivation(Context context, int simCard){
        boolean hasVcode;
        int vcodeInt = TrafficSettings.getApiVcode(simCard);
        if(vcodeInt == 1 || vcodeInt == 2) {
            hasVcode = true;
        } else {
            hasVcode = false;
        }

        boolean needed = false;
        String validateNumber = TrafficSettings.getApiValidateNumber(simCard);
        boolean mobileAvailable = NetTrafficPlugin.getInstance().getPhoneUtils().isMobileAvail(context, simCard);
        if(mobileAvailable && TextUtils.isEmpty(validateNumber) && hasVcode) {
            needed = true;
        }

        return needed;
    }

    /**
     * Returns "(" + card name + ")" only on a two-slot device that has at least one active SIM and
     * where this card is available. Otherwise it returns an empty string, so callers can append it
     * unconditionally.
     */
    public static String getCardLabel(Context context, int simCard) {
        StringBuffer label = new StringBuffer();
        BaseDualPhone baseDualPhone = DualMainEntry.getPhoneCard(context, simCard);
        if(DualMainEntry.getDualEnv().getCardCount() == 2 && NetworkUtils.countActiveSims(context) != 0 && baseDualPhone.isAvailable()) {
            label.setLength(0);
            label.append("(");
            label.append(DualCardUtil.getCardName(NetTrafficPlugin.getInstance().getAppContext(), simCard));
            label.append(")");
        }

        return label.toString();
    }

    /**
     * Sends no broadcast. When the network is unavailable and needsActivation is true, it opens
     * the net auth dialog with the card index, the cancel type and the new-task flag; otherwise it
     * does nothing.
     */
    public static void sendCancelBroadcast(Context context, int simCard, int cancelType) {
        boolean networkAvailable = NetworkStatus.isNetworkAvailable(context);
        Intent intent;
        if(!networkAvailable && needsActivation(context, simCard)) {
            intent = new Intent();
            intent.putExtra("card_index_extra", simCard);
            intent.putExtra("cancel_type", cancelType);
            intent.addFlags(268435456);
            NetTrafficNavigatorFacade.openNetAuthDialog(context, intent);
        }
    }

    public static boolean isEnabled() {
        return true;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Caps only from above at 999999; negative values pass through unchanged.
     */
    public static double clampDouble(double value) {
        return value > 999999.0D ? 999999.0D : value;
    }

    /**
     * Long version of clampDouble, with the same upper cap.
     */
    public static long clampLong(long value) {
        return value > 999999L ? 999999L : value;
    }

    /**
     * Returns 1 for connected Wi-Fi, which takes priority over mobile data, and the
     * getMobileNetworkType value for connected mobile data. It returns 0 otherwise, including when
     * the service or the network info is missing.
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                netType = 1;
            } else {
                NetworkInfo networkInfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfoMobile != null) {
                    if (networkInfoMobile.isConnected()) {
                        netType = getMobileNetworkType(context);
                    } else {
                        netType = 0;
                    }
                }
            }
        }
        return netType;
    }

    /**
     * Returns the connected network's SSID with one quote character removed from each end
     * independently, accepting straight double, straight single and curly quotes. Example:
     * "\"home\"" gives home. SSIDs of two characters or fewer become empty, and a null or missing
     * value gives "".
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ssid = "";
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                ssid = info.getSSID();
                if (!TextUtils.isEmpty(ssid)) {
                    if (ssid.length() > 2) {
                        char c1 = ssid.charAt(0);
                        char c2 = ssid.charAt(ssid.length() - 1);
                        if (c1 == '"' || c1 == '\'' || c1 == '“' || c1 == '”') {
                            ssid = ssid.substring(1);
                        }
                        if (c2 == '"' || c2 == '\'' || c2 == '“' || c2 == '”') {
                            ssid = ssid.substring(0, ssid.length() - 1);
                        }
                    } else {
                        ssid = "";
                    }
                }
            }
        }

        if (TextUtils.isEmpty(ssid)) {
            ssid = "";
        }

        return ssid;
    }

    /**
     * Casts the float speed to whole bytes, dropping any fraction, formats it with
     * splitSizeForDisplay and appends "/s". Example: 1300.7 gives "1.2K/s".
     */
    public static String formatSpeed(float speedSize) {
        double speedTemp = (double) speedSize;
        String unitTemp = null;
        String[] speedArray = new String[2];
        speedTemp = TrafficUtils.splitSizeForDisplay((long) speedTemp, speedArray);
        unitTemp = speedArray[1] + "/s";
        return speedArray[0] + unitTemp;
    }

    /**
     * Returns the platform connection info as is, without the quote stripping that getWifiSsid
     * does.
     */
    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    // Strips surrounding quotes and cuts the text at a display width of 8 (wide characters count twice)
    public static String trimToWidth(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }

        String ssid = "";
        int width = 0;
        ssid = origin;
        if (!TextUtils.isEmpty(ssid)) {
            // Quotes are removed only from strings longer than two characters; shorter strings
            // keep them.
            if (ssid.length() > 2) {
                char c1 = ssid.charAt(0);
                char c2 = ssid.charAt(ssid.length() - 1);
                if (c1 == '"' || c1 == '\'' || c1 == '“' || c1 == '”') {
                    ssid = ssid.substring(1);
                }
                if (c2 == '"' || c2 == '\'' || c2 == '“' || c2 == '”') {
                    ssid = ssid.substring(0, ssid.length() - 1);
                }
            }
        }
        int max_width = 8;
        int len = ssid.length();
        // Characters below 256 count as width 1 and all others as 2. The character that makes the
        // width reach 8 is kept, so seven narrow characters followed by a wide one keep all eight
        // at width 9, while "abcdefghij" becomes "abcdefgh".
        for (int i = 0; i < ssid.length(); i++) {
            if (ssid.charAt(i) < 256) {
                width = width + 1;
            } else {
                width = width + 2;
            }

            if (width >= max_width) {
                len = i + 1;
                break;
            }
        }

        if (len != ssid.length()) {
            ssid = ssid.substring(0, len);
        }

        return ssid;
    }

    // SSID两边奇怪的引号去掉
    public static String trimAndTruncate(String origin, int _maxCount) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        String ssid = "";
        if (!TextUtils.isEmpty(origin)) {
            ssid = origin;
            if (ssid.length() > 2) {
                char c1 = ssid.charAt(0);
                char c2 = ssid.charAt(ssid.length() - 1);
                if (c1 == '"' || c1 == '\'' || c1 == '“' || c1 == '”') {
                    ssid = ssid.substring(1);
                }
                if (c2 == '"' || c2 == '\'' || c2 == '“' || c2 == '”') {
                    ssid = ssid.substring(0, ssid.length() - 1);
                }
            }
        }
        // After quote stripping, the result is cut to its first _maxCount characters, and
        // _maxCount must not be negative when the text is longer, or substring throws. Example:
        // "\"HomeNetwork\"" with 4 gives Home.
        if (ssid.length() > _maxCount) {
            ssid = ssid.substring(0, _maxCount);
        }
        return ssid;
    }

    // SSID两边奇怪的引号去掉
    public static String stripQuotes(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        String ssid = "";
        if (!TextUtils.isEmpty(origin)) {
            ssid = origin;
            // Only strings longer than two characters are stripped, each end independently, so
            // "'a'" gives a while "''" is returned unchanged, unlike getWifiSsid, which blanks
            // short values.
            if (ssid.length() > 2) {
                char c1 = ssid.charAt(0);
                char c2 = ssid.charAt(ssid.length() - 1);
                if (c1 == '"' || c1 == '\'' || c1 == '“' || c1 == '”') {
                    ssid = ssid.substring(1);
                }
                if (c2 == '"' || c2 == '\'' || c2 == '“' || c2 == '”') {
                    ssid = ssid.substring(0, ssid.length() - 1);
                }
            }
        }
        return ssid;
    }

    /**
     * Returns 0 when the connectivity service or mobile info is missing, or when mobile data is
     * not connected. Otherwise it returns a class taken from the cached reflective method or,
     * failing that, from mapNetworkTypes.
     */
    public static int getMobileNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 0;
        }

        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo == null) {
            return 0;
        }

        int networkType = 0;
        int iType = networkInfo.getSubtype(); //TelephonyManager.NETWORK_TYPE_XX
        if (networkInfo.isConnected()) {
            try {
                // The hidden TelephonyManager.getNetworkClass is looked up only once
                if (methodGetNetworkClass == null && !methodGetNetworkClassTried) {
                    // The flag is set before the lookup, so if forName or getMethod throws, later
                    // calls go straight to the fallback instead of repeating the reflection.
                    methodGetNetworkClassTried = true;
                    Class<?> tmClass = Class.forName("android.telephony.TelephonyManager");
                    Method method = tmClass.getMethod("getNetworkClass", int.class);
                    methodGetNetworkClass = method;
                }
                if (methodGetNetworkClass != null) {
                    // The subtype is passed as the argument. Method.invoke ignores the receiver
                    // for a static method, and a non-static one would throw
                    // IllegalArgumentException, which the catches below turn into the fallback.
                    Object ret = methodGetNetworkClass.invoke(TelephonyManager.class, iType);
                    if (ret instanceof Integer) {
                        networkType = ((Integer) ret).intValue();
                        // The returned integer is shifted up by one and clamped to the range 2 to
                        // 4: 0 becomes 2, 2 becomes 3 and 9 becomes 4. Any Integer result
                        // therefore leaves networkType non-zero, and the fallback below is
                        // skipped.
                        networkType += 1;
                        networkType = Math.max(2, networkType);
                        networkType = Math.min(4, networkType);
                    }
                }
            } catch (NoSuchMethodException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
            // Zero means the reflection failed or returned no Integer, so the subtype is mapped
            // directly, with 2 as the value for subtypes not listed.
            if (networkType == 0) {
                networkType = mapNetworkTypes(iType, 2);
            }
        }
        return networkType;
    }

    /**
     * Maps platform network subtypes: GPRS, EDGE, CDMA, 1xRTT, iDEN and GSM give 2; the UMTS,
     * EVDO, HSPA and eHRPD family gives 3; LTE gives 4; and UNKNOWN gives 0. Any other subtype
     * returns the networktype argument unchanged, so with the caller's 2 a newer subtype counts as
     * 2. A connected network that reports subtype 0 therefore yields 0.
     */
    private static int mapNetworkTypes(int itype, int networktype){
        switch (itype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:  //1
            case TelephonyManager.NETWORK_TYPE_EDGE:  //2
            case TelephonyManager.NETWORK_TYPE_CDMA:  //4
            case TelephonyManager.NETWORK_TYPE_1xRTT:  //7
            case TelephonyManager.NETWORK_TYPE_IDEN:  //11
            case TelephonyManager.NETWORK_TYPE_GSM:  //16
                networktype = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:   //3
            case TelephonyManager.NETWORK_TYPE_EVDO_0: //5
            case TelephonyManager.NETWORK_TYPE_EVDO_A:  //6
            case TelephonyManager.NETWORK_TYPE_HSDPA:   //8
            case TelephonyManager.NETWORK_TYPE_HSUPA:   //9
            case TelephonyManager.NETWORK_TYPE_HSPA:    //10
            case TelephonyManager.NETWORK_TYPE_EVDO_B: //12
            case TelephonyManager.NETWORK_TYPE_EHRPD: //14
            case TelephonyManager.NETWORK_TYPE_HSPAP:   //15
                networktype = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:  //13
                networktype = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:  //0
                networktype = 0;
                break;
            default:
                break;
        }
        return networktype;
    }
}
