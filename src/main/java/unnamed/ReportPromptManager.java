/*
 * Owns the two ReportPrompt instances (type 0 and type 1) and decides, from the current time and
 * each type's clear day, whether a prompt is due. A due check marks the prompt as shown, so it
 * fires at most once until resetPrompt schedules the next one.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReportPromptManager {
    private final Context context;

    private ReportPrompt firstPrompt = null;
    private ReportPrompt secondPrompt = null;

    private SimpleDateFormat dateFormat = null;

    public ReportPromptManager(Context context) {
        this.context = context;

        firstPrompt = new ReportPrompt(context, 0);
        secondPrompt = new ReportPrompt(context, 1);
    }

    public boolean shouldPrompt(int type) {
        return isPromptDue(getPrompt(type));
    }

    public void resetPrompt(int type) {
        getPrompt(type).scheduleNext();
    }

    private boolean isPromptDue(ReportPrompt prompt) {
        // A prompt that was already shown, or whose offset is 0 or less, is never due.
        if (prompt == null || prompt.prompted || prompt.remainingMillis <= 0) {
            return false;
        }

        boolean result = false;
        Calendar calendar = TrafficUtils.getCalendar();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // Hours 16 through 21 inclusive pass this check. Offsets from scheduleNext stay under 5 h,
        // so they fall before 21:00.
        if (currentHour >= 16 && currentHour <= 21) {
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int clearDay = TrafficSettings.getClearDate(this.context, prompt.type);

            if (currentDay == clearDay) {
                calendar.set(Calendar.HOUR_OF_DAY, 16);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                long startTime = calendar.getTimeInMillis();
                long now = TrafficUtils.currentTimeMillis();

                // The prompt is due once more time than the offset has passed since 16:00 today.
                // For example, an offset of 2.5 h becomes due just after 18:30.
                result = now - startTime > prompt.remainingMillis;
                if (result) {
                    prompt.markPrompted();
                }
            }
        }
        return result;
    }

    private ReportPrompt getPrompt(int type) {
        // Any type other than 1 selects the first prompt.
        return type == 1 ? secondPrompt : firstPrompt;
    }
}
