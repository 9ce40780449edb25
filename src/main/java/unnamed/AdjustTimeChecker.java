package unnamed;

import android.content.Context;

import java.util.Calendar;

/**
 * 调校时间限制检查器
 */
public class AdjustTimeChecker {
    /**
     * 检查是否在一天内
     */
    public static boolean isWithinOneDay() {
        // 86400000 ms is 24 hours. The getSmsSchedule value is compared as an interval.
        return TrafficApi.getSmsSchedule() < 86400000;
    }

    /**
     * 是否在1-3号之内
     */
    public static boolean isEarlyInMonth() {
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return dayOfMonth == 1 || dayOfMonth == 2 || dayOfMonth == 3;
    }

    /**
     * 时间检查: 距上次是否已超过间隔
     */
    public static boolean isElapsedSinceLast(Context context, long currentTime, int cardIndex) {
        boolean flag = false;

        long lastAdjustTime = TrafficApi.getLastAutoSmsTime(cardIndex);
        // An interval exactly equal to getSmsSchedule counts as not elapsed.
        if (currentTime - lastAdjustTime > TrafficApi.getSmsSchedule()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 是否在7点到23点之间
     */
    public static boolean isDaytimeHour(int hourOfDay) {
        // Hours 7 through 22 qualify, and 23 is excluded.
        return hourOfDay >= 7 && hourOfDay < 23;
    }
}
