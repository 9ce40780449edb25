/*
 * Holds per-slot settings for a time-window traffic discount and decides whether the discount
 * applies now. Each value lives in TrafficPreferences under a key from QuotaKeys.buildSimKey, and
 * the monthly quota goes through MonthQuota. checkDiscountExceeded compares this cycle's traffic
 * with the quota and calls updateDiscountPeriod, which stores or clears an exceed deadline.
 * shouldApplyDiscount needs the clock inside the start/end window and no live deadline.
 */
package unnamed;

import android.content.Context;
import android.text.format.Time;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;

import java.util.Calendar;

public class NetDiscountConfig {

    private static long getExceedTime(Context context, int slot) {
        return TrafficPreferences.getInstance().getLong(QuotaKeys.buildSimKey("net_discount_exceeds", slot), 0L);
    }

    private static void setExceedTime(Context context, int slot, long time) {
        TrafficPreferences.getInstance().setLong(QuotaKeys.buildSimKey("net_discount_exceeds", slot), time);
    }

    public static boolean isWarned(Context context, int slot) {
        return TrafficPreferences.getInstance().getBoolean(QuotaKeys.buildSimKey("net_discount_warned", slot), false);
    }

    public static void setWarned(Context context, int slot, boolean flag) {
        TrafficPreferences.getInstance().setBoolean(QuotaKeys.buildSimKey("net_discount_warned", slot), flag);
    }

    /**
     * True only while a stored deadline is set and has not yet passed; a stored 0 means no
     * deadline.
     */
    public static boolean isInDiscountPeriod(Context context, int slot) {
        long exceedTime = getExceedTime(context, slot);
        long now = System.currentTimeMillis();
        return exceedTime > 0 && now <= exceedTime;
    }

    /**
     * 更新流量获取时间
     *
     * @param context
     * @param exceeded true 已超过，false未超过
     */
    public static void updateDiscountPeriod(Context context, int slot, boolean exceeded) {
        // Returns without writing when the stored state already matches, so a deadline, once set,
        // is not moved by later calls in the same cycle.
        if (exceeded == isInDiscountPeriod(context, slot)) {
            return;
        }

        if (exceeded) {
            int clrDay = TrafficSettings.getClearDate(context, slot);

            Calendar calendar = Calendar.getInstance();
            int dateOfToday = calendar.get(Calendar.DATE);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            // The deadline is 00:00 on the next clear day. With clear day 5, on the 3rd it falls
            // on the 5th of this month, and on the 5th or later it falls on the 5th of next month.
            if (dateOfToday < clrDay) {
                calendar.set(year, month, clrDay, 0, 0);
            } else {
                calendar.set(year, month, clrDay, 0, 0);
                calendar.add(Calendar.MONTH, 1);
            }
            long newTrafficMark = calendar.getTimeInMillis();
            setExceedTime(context, slot, newTrafficMark);
        } else {
            // Clearing stores 0, which isInDiscountPeriod reads as no deadline.
            setExceedTime(context, slot, 0L);
        }
    }

    public static void setStatEnabled(boolean enable, int slot) {
        TrafficPreferences.getInstance().setBoolean(QuotaKeys.buildSimKey("net_discount_stat", slot), enable);
    }

    public static boolean isStatEnabled(int slot) {
        return TrafficPreferences.getInstance().getBoolean(QuotaKeys.buildSimKey("net_discount_stat", slot), false);
    }

    public static int getDiscountMode(int slot, int defVal) {
        return TrafficPreferences.getInstance().getInt(QuotaKeys.buildSimKey("discount_mode", slot), defVal);
    }

    public static void setDiscountMode(int mode, int slot) {
        // Only modes 1 and 2 are accepted; any other value throws before anything is stored.
        if ((mode != 1) && (mode != 2)) {
            throw new RuntimeException("Invalid mode : " + mode);
        }
        TrafficPreferences.getInstance().setInt(QuotaKeys.buildSimKey("discount_mode", slot), mode);
    }

    public static String getStartTime(int slot, String def) {
        return TrafficPreferences.getInstance().getString(QuotaKeys.buildSimKey("net_discount_start", slot), def);
    }

    public static void setStartTime(String time, int slot) {
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("net_discount_start", slot), time);
    }

    public static String getEndTime(int slot, String def) {
        return TrafficPreferences.getInstance().getString(QuotaKeys.buildSimKey("net_discount_end", slot), def);
    }

    public static void setEndTime(String time, int slot) {
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("net_discount_end", slot), time);
    }

    public static long getMonthQuota(int slot) {
        return MonthQuota.getQuota(slot);
    }

    public static void setMonthQuota(Context context, int quota, int slot) {
        MonthQuota.saveQuota(context, quota, slot);
    }

    /**
     * Restores the defaults: stats off, mode 2, a window from 23:00 to 07:00, and quota -1, which
     * MonthQuota also writes to the database.
     */
    public static void resetDiscountConfig(Context context, int slot) {
        setStatEnabled(false, slot);
        setDiscountMode(2, slot);
        setStartTime("23:00", slot);
        setEndTime("07:00", slot);
        setMonthQuota(context, -1, slot);
        setDiscountEnabled(true, slot);
        TrafficSettings.setTrafficUsedWarnUpdateFlag(true, slot);
    }

    public static void setDiscountEnabled(boolean enable, int slot) {
        MonthQuota.setDiscountEnabled(enable, slot);
    }

    public static void checkDiscountExceeded(Context context, int slot) {
        int kind = NetworkUtils.getCardKind(slot);
        // Works only for card kind 1 with stats enabled for the slot; otherwise the stored
        // deadline is left as it is.
        if ((kind != 1) || (!isStatEnabled(slot))) {
            return;
        }
        int clrDay = TrafficSettings.getClearDate(context, slot);
        TrafficDbHelper2 handler = NetTrafficDbInstance.getDbInstance(context);
        double used = handler.getTrafficForCurrentCycle(TrafficTypeUtils.toSecondGroupCode(slot),
                -1, clrDay);
        // Used traffic is divided by 1024 before the subtraction. With quota 500 and 524288 used,
        // remain is 500 - 512 = -12, so the period starts. An unset quota of -1 leaves remain
        // negative for any non-negative usage.
        double remain = NetDiscountConfig.getMonthQuota(slot) - used / 1024.0;
        if (remain <= 0) {
            updateDiscountPeriod(context, slot, true);
        } else {
            updateDiscountPeriod(context, slot, false);
        }
    }

    /**
     * These read with a default of 0, so an unset mode is neither fixed nor period here, while
     * hasDiscount treats it as 2.
     */
    public static boolean isFixedMode(int slot) {
        return TrafficPreferences.getInstance().getInt(QuotaKeys.buildSimKey("discount_mode", slot), 0) == 1;
    }

    public static boolean isPeriodMode(int slot) {
        return TrafficPreferences.getInstance().getInt(QuotaKeys.buildSimKey("discount_mode", slot), 0) == 2;
    }

    public static boolean isInDiscountTime(int slot) {
        Time now = new Time();
        now.setToNow();
        return isTimeInRange(now.hour, now.minute, slot);
    }

    public static boolean shouldApplyDiscount(Context context, int slot) {
        // The discount applies only inside the daily time window and while no exceed deadline is
        // active.
        if (isInDiscountTime(slot) && (!isInDiscountPeriod(context, slot))) {
            return true;
        }
        return false;
    }

    public static int getStartHour(int slot) {
        // Parses the text before the colon of the stored "HH:MM"; null, blank or unparsable text
        // keeps 23.
        String start = getStartTime(slot, "23:00");
        int hour = 23;
        if ((start == null) || start.trim().equals("")) {
            return hour;
        } else {
            String[] time = start.split(":");
            try {
                String h = time[0];
                hour = Integer.parseInt(h);
            } catch (Throwable ignore) {
            }
        }
        return hour;
    }

    public static int getStartMinute(int slot) {
        // Reads the text after the colon; text with no colon or no number there gives 0.
        String start = getStartTime(slot, "23:00");
        int minute = 0;
        if ((start == null) || start.trim().equals("")) {
            return minute;
        } else {
            String[] time = start.split(":");
            try {
                String m = time[1];
                minute = Integer.parseInt(m);
            } catch (Throwable ignore) {
            }
        }
        return minute;
    }

    public static int getEndHour(int slot) {
        // Parses in the same way as the start, with 7 as the default hour.
        String end = getEndTime(slot, "07:00");
        int hour = 7;
        if ((end == null) || end.trim().equals("")) {
            return hour;
        } else {
            String[] time = end.split(":");
            try {
                String h = time[0];
                hour = Integer.parseInt(h);
            } catch (Throwable ignore) {
            }
        }
        return hour;
    }

    public static int getEndMinute(int slot) {
        String end = getEndTime(slot, "07:00");
        int minute = 0;
        if ((end == null) || end.trim().equals("")) {
            return minute;
        } else {
            String[] time = end.split(":");
            try {
                String m = time[1];
                minute = Integer.parseInt(m);
            } catch (Throwable ignore) {
            }
        }
        return minute;
    }

    public static boolean isTimeInRange(int hour, int minute, int slot) {
        int startHour = getStartHour(slot);
        int startMin = getStartMinute(slot);
        int endHour = getEndHour(slot);
        int endMin = getEndMinute(slot);

        // When the start and end hours differ, a window that crosses midnight takes hours after
        // the start or before the end; otherwise it takes the hours strictly between them. In the
        // start and end hours, the minute is compared instead. For 23:00 to 07:00, 02:15 and 23:00
        // are inside, 07:00 is inside and 07:01 is not.
        if (startHour != endHour) {
            if ((startHour > endHour)) {
                if ((hour > startHour) || (hour < endHour)) {
                    return true;
                }
            }
            if ((startHour < endHour)) {
                if ((hour > startHour) && (hour < endHour)) {
                    return true;
                }
            }

            if (hour == startHour) {
                if (minute >= startMin) {
                    return true;
                }
            }
            if (hour == endHour) {
                if (minute <= endMin) {
                    return true;
                }
            }
        }

        // With the same start and end hour, an ordered minute pair is an inclusive range within
        // that hour, such as 10:20 to 10:40. Equal start and end minutes match no time at all.
        if (startHour == endHour) {
            if (startMin < endMin) {
                if ((hour == startHour) && (minute >= startMin) && (minute <= endMin)) {
                    return true;
                }
            }
            // 起止在同一小时且跨天：其它小时都在范围内
            if (startMin > endMin) {
                // With 10:40 to 10:20, 10:30 is outside, but 10:50, 10:10 and 14:30 are inside.
                if ((hour != startHour) || (minute >= startMin) || (minute <= endMin)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void setTrafficDiscountTime(boolean enable, int slot) {
        String keyON = QuotaKeys.buildSimKey("net_traffic_discount_time", slot);
        TrafficPreferences.getInstance().setBoolean(keyON, enable);
    }

    public static float getDiscountRate() {
        return DiscountRate.getRate();
    }

    /** Mode 2 is no leisure-time plan. */
    public static boolean hasDiscount(int slot) {
        // An unset mode reads as 2, so a slot with no saved mode has no discount.
        return getDiscountMode(slot, 2) != 2;
    }

    public static boolean isDiscountQuotaSet(int slot) {
        // The unset value -1 and a quota of 0 both count as not set.
        return getMonthQuota(slot) > 0;
    }
}
