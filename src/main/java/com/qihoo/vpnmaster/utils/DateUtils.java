package com.qihoo.vpnmaster.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the saving screen's day list.
 */
public class DateUtils {

    /** The clock time of a moment in milliseconds, as HH:mm. */
    public static String getDateToStringTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** Today's year (1), day of month (2) or month (3) as a number text. */
    public static String getCurrentDate(int part) {
        String pattern = part == 1 ? "yyyy" : part == 2 ? "d" : "M";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
