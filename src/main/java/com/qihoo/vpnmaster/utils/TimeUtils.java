/*
 * Static helpers that parse and format dates with SimpleDateFormat patterns and do millisecond
 * arithmetic for hour, minute and day differences. Formatting uses the device's default time zone
 * and locale, because every formatter is built with only a pattern.
 */
package com.qihoo.vpnmaster.utils;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    //计算时分信息时用到
    public static class TimeDetail {
        // 小时
        public long    hour;
        // 分钟
        public long     minute;
        public TimeDetail(long hour,long minute){
               this.hour = hour;
               this.minute = minute;
        }
    }
    /**
     * yyyy-MM-dd
     */
    public static final String Y_M_D_FORMAT="yyyy-MM-dd";
    /**
     * MM/dd
     */
    public static final String MD_FORMAT="MM/dd";
    /**
     * HH:mm
     */
    public static final String HM_FORMAT="HH:mm";
    /**
     * yyyy/MM/dd
     */
    public static final String YMD_FORMAT="yyyy/MM/dd";

    /**
     * 日期转换
     * @param times
     * @param format
     * @return
     */
    public static long convertoTime(String times, String format) {
        // A new formatter is built on each call, so calls from different threads share no state.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // If parsing fails the method returns 0, so a caller cannot tell a failed parse from the
        // epoch.
        long time = 0;
        try {
            time = sdf.parse(times).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    //计算时分信息时用到
    public static TimeDetail calculateTimeDiff(long last, long current) {
        // For diff = 5,430,000 ms (1h 30m 30s): hour = 1, minute = 90 - 60 = 30, second = 30,
        // which is not above 30, so the result is 1:30. At 31 s it would round to 1:31. A value of
        // 59m45s gives minute 60, which carries into hour as 1:00.
        long diff = current - last;
        long hour = diff / (60 * 60 * 1000);
        long minute = (diff / (60 * 1000)) - hour * 60;
        long second = ((diff - (hour * 60 * 60 * 1000) - (minute * 60 * 1000))) / 1000;
        if (second > 30) {
            minute += 1;
            if (minute == 60) {
                hour += 1;
                minute = 0;
            }
        }
        return new TimeDetail(hour,minute);
    }

    /**
     * 返回小时
     * @param current
     * @return
     */
    public static float calculateHour(long current){
        // For example, 5,400,000 ms gives 1.5 hours.
        return current * 1.0f/(60*60*1000);
    }

    /**
     * 计算时间差
     * @param last
     * @param current
     */
    public static long calculateOffsetDay(long last,long current){
        // Counts whole 24-hour periods and ignores order and calendar boundaries, so 36 hours
        // gives 1 day.
        return Math.abs(current-last)/(24*60*60*1000);
    }

    /**
     * 格式化时间
     */
    public static String calculateDate(long time, String format){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    /**
     * 按天数偏移后格式化时间
     */
    public static String calculateoffsetDate(long time, int days,String format){
        // The 1000L turns the product into a long. A positive days value moves the time into the
        // past, e.g. days = 1 subtracts 86,400,000 ms.
        long offsetTime =time-(days*24*60*60*1000L);
        Date date = new Date(offsetTime);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    public static String convertToTime(long milliseconds, String format){
        Date date=new Date(milliseconds);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }
    /**
     * 返回本月已过去的天数（不含今天）
     */
    public static  long getCurrentMonthPostDay(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.DATE starts at 1, so on the first of the month this returns 0.
        return (calendar.get(Calendar.DATE)-1);
    }

    public static String getCurrentDate(){
        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        // Passing true to format3339 gives only the date part in RFC 3339 form, without a time.
        return time.format3339(true);
    }
}
