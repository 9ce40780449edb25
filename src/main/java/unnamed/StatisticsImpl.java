package unnamed;

import android.content.Context;

import com.qihoo360.plugins.contacts.IStatistics;

import java.util.Date;

/**
 * The modules' usage statistics: each event is counted by StatsReporter under its tag (and
 * function id); nothing is sent anywhere.
 */
public class StatisticsImpl implements IStatistics {

    @Override
    public void log(Context c, String tag) {
        StatsReporter.report(c, tag);
    }

    @Override
    public void log(Context c, String tag, int functionID) {
        StatsReporter.report(c, tag + "_" + functionID);
    }

    @Override
    public void log(Context c, String tag, Date timeSent) {
        log(c, tag);
    }

    @Override
    public void log(Context c, String tag, Date timeSent, Date timeReceived) {
        log(c, tag);
    }

    @Override
    public void resetStatistics(Context c, String lastBackupId) {
        StatsReporter.collect(c);
        c.getSharedPreferences("stats_events", 0).edit().putString("backup_id", lastBackupId).apply();
    }

    @Override
    public void logFull(Context context, String uploadtime) {
        StatsReporter.report(context, "full_" + uploadtime);
    }

    @Override
    public String getBackupId() {
        return AppContextHolder.appContext.getSharedPreferences("stats_events", 0).getString("backup_id", null);
    }

    @Override
    public void log(Context context, String lastBackupId, int functionID, Date timeSent) {
        log(context, lastBackupId, functionID);
    }

    @Override
    public void log(Context context, String lastBackupId, int functionID, Date timeSent, Date timeReceived) {
        log(context, lastBackupId, functionID);
    }

    @Override
    public boolean isStatEnabled(Context context) {
        return true;
    }

    @Override
    public String getReportStr(Context context, String id) {
        return id + "=" + context.getSharedPreferences("stats_events", 0).getInt(id, 0);
    }
}
