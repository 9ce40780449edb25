/*
 * Holds the per-SIM state for one traffic-report prompt: a random offset after 16:00 at which to
 * prompt, and whether the prompt has already been shown. Both values persist through
 * TrafficPreferences under keys built from the type. The constructor reloads them, and
 * scheduleNext and markPrompted write them back.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class ReportPrompt {
    /**
     * ReportPromptManager reads type, remainingMillis and prompted directly.
     */
    int type = 0;
    /**
     * Despite the name, this is an offset after 16:00 on the clear day, not a countdown.
     */
    long remainingMillis = 0;
    boolean prompted = false;

    private Context context;
    private SimpleDateFormat dateFormat = null;

    public ReportPrompt(Context context, int type) {
        this.context = context;
        this.type = type;
        loadState();
    }

    private void loadState() {
        String timeKey = QuotaKeys.buildSimKey("traffic_report_prompt_time", type);
        this.remainingMillis = TrafficPreferences.getInstance().getLong(timeKey, 0);

        String sentKey = QuotaKeys.buildSimKey("traffic_report_has_prompted", type);
        this.prompted = TrafficPreferences.getInstance().getBoolean(sentKey, false);
    }

    public void scheduleNext() {
        Calendar calendar = TrafficUtils.getCalendar();

        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int clearDay = TrafficSettings.getClearDate(context, type);

        boolean isClearDay = (currentDay == clearDay);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // Inside the 16:00–21:00 window on the clear day, the offset is drawn between the time
        // already elapsed and 5 h, so it never lands before now. For example, at 18:00 elapsed is
        // 2 h and the offset falls in [2 h, 5 h).
        if (isClearDay && currentHour >= 16 && currentHour < 21) {
            long now = calendar.getTimeInMillis();

            calendar.set(Calendar.HOUR_OF_DAY, 16);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            long elapsed = now - calendar.getTimeInMillis();

            long remaining = 5 * 60 * 60 * 1000L - elapsed;
            remainingMillis = elapsed + (long) (Math.random() * remaining);
        } else {
            // Otherwise any offset in [0, 5 h) after 16:00 can be drawn.
            remainingMillis = (long) (Math.random() * (5 * 60 * 60 * 1000L));
        }

        String timeKey = QuotaKeys.buildSimKey("traffic_report_prompt_time", type);
        TrafficPreferences.getInstance().setLong(timeKey, remainingMillis);

        // A new schedule always re-arms the prompt.
        prompted = false;
        String sentKey = QuotaKeys.buildSimKey("traffic_report_has_prompted", type);
        TrafficPreferences.getInstance().setBoolean(sentKey, prompted);
    }

    public void markPrompted() {
        prompted = true;
        String sentKey = QuotaKeys.buildSimKey("traffic_report_has_prompted", type);
        TrafficPreferences.getInstance().setBoolean(sentKey, prompted);
    }

    @Override
    public String toString() {
        return "(" + type + "," + (remainingMillis / 1000) + "," + prompted + ")";
    }
}
