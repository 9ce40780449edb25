package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.quota.TrafficQuota;
import com.qihoo.nettraffic.ui.bean.GlobalTraffic;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.nettraffic.uidstat.entity.UidRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrafficDbHelper2
{
    private static final String TAG = TrafficDbHelper2.class.getSimpleName();
    private static final Uri daemonUri = Uri.parse("content://com.qihoo360.daemon");
    /**
     * The daemon base URI with the netstat path segment appended; it is public so other code can
     * address that path.
     */
    public static final Uri netstatUri = Uri.withAppendedPath(daemonUri, "netstat");
    /**
     * Set only by setContext. Every provider call goes through it, so it must be set first; most
     * methods catch the resulting exception and return their fallback value, but queryWhiteList
     * lets it reach the caller.
     */
    private Context context;
    /**
     * A day number from NetworkUtils.getDaysSince2005. resetLastDay and refreshLastDay store it,
     * and isDayChanged compares against it. recreateAppTable sets it to 0, so isDayChanged then
     * reports a change unless today's day number is also 0.
     */
    private int lastDay;
    /**
     * Produces the eight-digit day strings stored in the date columns. Strings in this shape sort
     * by day whether compared as text or as numbers, and both the bound ? arguments and the
     * inlined dates below rely on that.
     */
    final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * A six-digit year-month prefix. The cycle methods append a two-digit day to it to build
     * yyyyMMdd bounds, and quota rows are keyed by it alone.
     */
    final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");

    /**
     * Queries on this path pass a complete SELECT statement as the selection string, with
     * selectionArgs filling its ? placeholders.
     */
    private final Uri rawQueryUri = Uri.parse(TrafficQueries.contentUri + "net_raw_query");
    private final Uri bytesUri = Uri.parse(TrafficQueries.contentUri + "bytes");
    private final Uri lockBytesUri = Uri.parse(TrafficQueries.contentUri + "lock_bytes");
    private final Uri quotaUri = Uri.parse(TrafficQueries.contentUri + "quota");
    private final Uri trafficWarnUri = Uri.parse(TrafficQueries.contentUri + "traffic_warn");
    private final Uri gprsCloseUri = Uri.parse(TrafficQueries.contentUri + "gprs_close");
    private final Uri serviceRunUri = Uri.parse(TrafficQueries.contentUri + "service_run");
    /**
     * Same path as bytesUri; only updateOrInsertBytes uses this field.
     */
    private final Uri bytesTableUri = Uri.parse(TrafficQueries.contentUri + "bytes");

    private ContentResolver resolver = null;
    private final Uri antiLeakUri = Uri.parse(TrafficQueries.contentUri + "antileak");

    /**
     * Does no setup, so setContext has to be called before any method that touches the provider.
     */
    public TrafficDbHelper2()
    {
    }

    public void setContext(Context paramContext)
    {
        this.context = paramContext;
    }

    /**
     * Stores the same day number that isDayChanged later compares against, so right after this
     * call isDayChanged is false for the rest of the day.
     */
    public void resetLastDay()
    {
        this.lastDay = NetworkUtils.getDaysSince2005((Calendar) null);
    }

    /**
     * Returns the highest id among bytes rows whose dev equals paramInt. It returns 0 when no row
     * matches, when the query throws (a null cursor fails on moveToLast and lands in the catch),
     * or when the highest id is negative.
     */
    public int getLastId(int paramInt)
    {
        int i = 0;
        Cursor localCursor = null;
        String[] columns = new String[1];
        columns[0] = "id";
        String[] arrayOfString = new String[1];
        arrayOfString[0] = String.valueOf(paramInt);
        try
        {
            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = this.bytesUri;
            // Sorting ascending by id lets moveToLast land on the highest id.
            localCursor = resolver.query(uri, columns, "dev=?", arrayOfString, "id");
            if (localCursor.moveToLast())
                i = localCursor.getInt(0);
        } catch (Exception exc) {
            i = 0;
        } finally {
            AppListParser.closeQuietly(localCursor);
        }
        int j = 0;
        // Negative ids, such as the -1 correction rows written by updateTrafficAtDate, are
        // reported as 0.
        if (i >= 0)
            j = i;
        return j;
    }

    /**
     * Sums dev's traffic from daysAgo days before today through today, both ends inclusive, with
     * type following sumTraffic's codes. daysAgo 0 gives today's total alone, and daysAgo 6 covers
     * seven days.
     */
    public double getTrafficForDaysAgo(int dev, int type, int daysAgo)
    {
        Calendar calendar = Calendar.getInstance();
        String enDate = this.dayFormat.format(calendar.getTime());
        // The end date is formatted before the calendar moves back, so the end bound stays today.
        calendar.add(Calendar.DATE, (0 - daysAgo));
        String startDate = this.dayFormat.format(calendar.getTime());
        return sumTraffic(dev, type, startDate, enDate);
    }

    /**
     * A value of -1 keeps today's value for that field, and month is the zero-based Calendar.MONTH
     * value. The default Calendar is lenient, so an overlarge day rolls forward: day 31 in a
     * 30-day month gives the 1st of the next month, and setting a 30-day month while today is the
     * 31st does the same.
     */
    public String formatDate(int year, int month, int day)
    {
        Calendar calendar = Calendar.getInstance();
        if (year != -1)
            calendar.set(Calendar.YEAR, year);
        if (month != -1)
            calendar.set(Calendar.MONTH, month);
        if (day != -1)
            calendar.set(Calendar.DAY_OF_MONTH, day);
        return this.dayFormat.format(calendar.getTime());
    }

    /**
     * Runs the statement from buildTrafficSql and returns one NamedValue per row, with value the
     * SUM(rx+tx) for that date and name the date string. If anything throws, the list keeps only
     * the rows already read, possibly none.
     */
    public ArrayList queryTrafficList(String startDate, String endDate, int dev)
    {
        ArrayList localArrayList = new ArrayList();
        Cursor cursor = null;
        try
        {
            String str = buildTrafficSql(startDate, endDate, dev);
            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = this.rawQueryUri;
            // The dates and dev codes are written into the statement text, so no selection
            // arguments are passed.
            cursor = resolver.query(uri, null, str.toString(), null, null);
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    NamedValue namedValue = new NamedValue();
                    namedValue.value = cursor.getDouble(0);
                    namedValue.name = cursor.getString(1);
                    localArrayList.add(namedValue);
                }
                while (cursor.moveToNext());
            }
        } catch(Exception e) {
        } finally {
            AppListParser.closeQuietly(cursor);
        }
        return localArrayList;
    }

    /**
     * Builds SELECT SUM(rx+tx),date FROM bytes with an inclusive date range, id!=-1, an optional
     * OR list of dev codes, GROUP BY date and an optional ORDER BY. Example: dev 0x1005 adds AND (
     * dev=0 or dev=2 ), then GROUP BY date ORDER BY date DESC.
     */
    private String buildTrafficSql(String startDate, String endDate, int dev)
    {
        boolean appended = false;
        StringBuffer localStringBuffer = new StringBuffer();
        String countId = "rx";
        String sumId = "tx";
        String suma = String.format("SUM(%s+%s)", countId, sumId);
        Object[] objArray = new Object[2];
        objArray[0] = suma;
        objArray[1] = "date";
        String sqlPart = String.format("SELECT %s,%s", objArray);
        localStringBuffer.append(sqlPart);
        localStringBuffer.append(" FROM ").append("bytes");
        String dateId = "date";
        objArray = new Object[4];
        objArray[0] = dateId;
        objArray[1] = startDate;
        objArray[2] = dateId;
        objArray[3] = endDate;
        // The dates go in unquoted, so SQLite compares them as numbers; yyyyMMdd values keep the
        // same order either way.
        sqlPart = String.format(" WHERE %s>=%s AND %s<=%s", objArray);
        localStringBuffer.append(sqlPart);
        String idstr = "id";
        objArray = new Object[2];
        objArray[0] = idstr;
        objArray[1] = Integer.valueOf(-1);
        // Leaves out the id -1 correction rows that updateTrafficAtDate writes, so this per-day
        // list shows only measured rows, unlike sumTraffic.
        sqlPart = String.format(" AND %s!=%d", objArray);
        localStringBuffer.append(sqlPart);
        // the low six bits select which dev codes are included
        if ((dev & 0x3F) != 0)
        {
            localStringBuffer.append(" AND (");
            String deviceId = "dev";
            // Bit-to-code mapping: 0x1 gives 0, 0x2 gives 101, 0x4 gives 2, 0x8 gives 103, 0x10
            // gives 1 and 0x20 gives 200.
            if ((dev & 0x1) != 0)
            {
                objArray = new Object[2];
                objArray[0] = deviceId;
                objArray[1] = Integer.valueOf(0);
                sqlPart = String.format(" %s=%d ", objArray);
                localStringBuffer.append(sqlPart);
                appended = true;
            }
            if ((dev & 0x2) != 0)
            {
                // appended records whether a term is already in the list, so "or" goes only
                // between terms and the first selected bit never gets a leading "or".
                if (appended)
                    localStringBuffer.append("or");
                objArray = new Object[2];
                objArray[0] = deviceId;
                objArray[1] = Integer.valueOf(101);
                sqlPart = String.format(" %s=%d ", objArray);
                localStringBuffer.append(sqlPart);
                appended = true;
            }
            if ((dev & 0x4) != 0)
            {
                if (appended)
                    localStringBuffer.append("or");
                objArray = new Object[2];
                objArray[0] = deviceId;
                objArray[1] = Integer.valueOf(2);
                sqlPart = String.format(" %s=%d ", objArray);
                localStringBuffer.append(sqlPart);
                appended = true;
            }
            if ((dev & 0x8) != 0)
            {
                if (appended)
                    localStringBuffer.append("or");
                objArray = new Object[2];
                objArray[0] = deviceId;
                objArray[1] = Integer.valueOf(103);
                sqlPart = String.format(" %s=%d ", objArray);
                localStringBuffer.append(sqlPart);
                appended = true;
            }
            if ((dev & 0x10) != 0)
            {
                if (appended)
                    localStringBuffer.append("or");
                objArray = new Object[2];
                objArray[0] = deviceId;
                objArray[1] = Integer.valueOf(1);
                sqlPart = String.format(" %s=%d ", objArray);
                localStringBuffer.append(sqlPart);
                appended = true;
            }
            if ((dev & 0x20) != 0)
            {
                if (appended)
                    localStringBuffer.append("or");
                objArray = new Object[2];
                objArray[0] = deviceId;
                objArray[1] = Integer.valueOf(200);
                sqlPart = String.format(" %s=%d ", objArray);
                localStringBuffer.append(sqlPart);
            }
            // Wrapping the OR list in parentheses keeps it from binding to the earlier AND terms.
            localStringBuffer.append(")");
        }
        localStringBuffer.append(" GROUP BY ");
        localStringBuffer.append("date");
        // the high bits select the ordering
        if ((dev & 0xF000) != 0)
        {
            // 0x1000 orders by date and 0x2000 by the summed total. Once any 0xF000 bit is set, a
            // direction is appended: ASC when 0x200 is set, otherwise DESC.
            if ((dev & 0x1000) != 0)
                localStringBuffer.append(" ORDER BY ").append("date");
            if ((dev & 0x2000) != 0)
                localStringBuffer.append(" ORDER BY ").append(suma);
            if ((dev & 0x200) != 0)
                localStringBuffer.append(" ASC");
            else
                localStringBuffer.append(" DESC");
        }
        return localStringBuffer.toString();
    }

    /**
     * Uses the current moment; getCycleTraffic explains how the range is chosen.
     */
    public double getTrafficForCurrentCycle(int dev, int event, int clearDate)
    {
        Calendar calendar = Calendar.getInstance();
        return getCycleTraffic(dev, event, clearDate, calendar);
    }

    /**
     * paramInt1 is the dev code, paramInt2 the column code for sumTraffic and paramInt3 the
     * cycle's start day of the month. The given Calendar is copied so the caller's instance never
     * moves.
     */
    public double getCycleTraffic(int paramInt1, int paramInt2, int paramInt3, Calendar paramCalendar)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(paramCalendar.getTimeInMillis());
        // Before the start day, the cycle began in the previous month. With start day 10 and
        // current day 5, the range runs from day 10 of last month to day 9 of this month; with
        // current day 12, it runs from day 10 of this month to day 9 of next month.
        if (calendar.get(Calendar.DAY_OF_MONTH) < paramInt3)
        {
            StringBuffer endBuffer = new StringBuffer(monthFormat.format(calendar.getTime()));
            String en_date = endBuffer.append(TrafficSettings.twoDigitFormat.format(paramInt3 - 1)).toString();
            // The month steps back only after the end prefix is formatted. add may clamp the day,
            // for example from the 31st into a 30-day month, but only year and month are
            // formatted, so the clamp does not matter.
            calendar.add(Calendar.MONTH, -1);
            StringBuffer startBuffer = new StringBuffer(monthFormat.format(calendar.getTime()));
            String start_date = startBuffer.append(TrafficSettings.twoDigitFormat.format(paramInt3)).toString();
            return sumTraffic(paramInt1, paramInt2, start_date, en_date);
        }
        StringBuffer startBuffer = new StringBuffer(monthFormat.format(calendar.getTime()));
        String start_date = startBuffer.append(TrafficSettings.twoDigitFormat.format(paramInt3)).toString();
        calendar.add(Calendar.MONTH, 1);
        StringBuffer endBuffer = new StringBuffer(monthFormat.format(calendar.getTime()));
        String en_date = endBuffer.append(TrafficSettings.twoDigitFormat.format(paramInt3 - 1)).toString();
        return sumTraffic(paramInt1, paramInt2, start_date, en_date);
    }

    /**
     * Sums dev's traffic from dayOfMonth of the given zero-based month through dayOfMonth - 1 of
     * the next month. A dayOfMonth past the month's end rolls the lenient calendar into the
     * following month, and that month then becomes the start prefix.
     */
    public double getMonthTraffic(int dev, int event, int year, int month, int dayOfMonth)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        StringBuffer dateBuffer = new StringBuffer(simpleDateFormat.format(calendar.getTime()));
        String startTime = dateBuffer.append(TrafficSettings.twoDigitFormat.format(dayOfMonth)).toString();
        // The start string is built before this step, so the one-month shift affects only the end
        // prefix.
        calendar.add(Calendar.MONTH, 1);
        dateBuffer = new StringBuffer(simpleDateFormat.format(calendar.getTime()));
        String endTIme = dateBuffer.append(TrafficSettings.twoDigitFormat.format((dayOfMonth - 1))).toString();
        return sumTraffic(dev, event, startTime, endTIme);
    }

    /**
     * event 0 sums rx, 1 sums tx, and -1 or any other value sums rx+tx over an inclusive date
     * range. No id filter is applied, so totals include the id -1 correction rows, which
     * updateTrafficAtDate relies on. Any exception, including a null cursor, gives 0.0.
     */
    private double sumTraffic(int dev, int event, String startTime, String endTIme)
    {
        Cursor cursor = null;
        double total = 0.0D;
        String where_clause;
        switch (event)
        {
            case -1:
                where_clause = "SELECT SUM(rx+tx) FROM bytes WHERE dev=? AND date>=? AND date<=?";
                break;
            case 0:
                where_clause = "SELECT SUM(rx) FROM bytes WHERE dev=? AND date>=? AND date<=?";
                break;
            case 1:
                where_clause = "SELECT SUM(tx) FROM bytes WHERE dev=? AND date>=? AND date<=?";
                break;
            default:
                where_clause = "SELECT SUM(rx+tx) FROM bytes WHERE dev=? AND date>=? AND date<=?";
                break;
        }
        // The order matches the three placeholders: dev, then start date, then end date.
        String ids[] = {String.valueOf(dev),
                startTime, endTIme};
        try
        {
            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = this.rawQueryUri;
            cursor = resolver.query(uri, null, where_clause, ids, null);
            if (cursor.moveToFirst())
                total = cursor.getDouble(0);
        } catch (Exception localException) {
            total = 0.0D;
        } finally {
            AppListParser.closeQuietly(cursor);
        }
        return total;
    }

    /**
     * Corrects the cycle that contains the current moment; see updateTrafficAtDate.
     */
    public void updateCycleTraffic(int dev, double lastTotal, int clearDate)
    {
        Calendar calendar = Calendar.getInstance();
        updateTrafficAtDate(dev, lastTotal, clearDate, calendar);
    }

    /**
     * Removes dev's id -1 correction rows inside the cycle around calendar, found from clearDate.
     * Unless lastTotal is -1, it then inserts new corrections so that today's sum and the current
     * cycle's sum come out at lastTotal. The recomputed sums use the current time and the clear
     * date stored in TrafficSettings, not the arguments.
     */
    public void updateTrafficAtDate(int dev, double lastTotal, int clearDate, Calendar calendar)
    {
        String where = TAG + "Base";
        Calendar calendar2 = Calendar.getInstance();
        // A copy, so the caller's calendar is not moved by the month steps below.
        calendar2.setTimeInMillis(calendar.getTimeInMillis());
        int day_of_month = calendar2.get(Calendar.DAY_OF_MONTH);
        String enDate;
        String startTime;
        // Formatted before the calendar moves, so it is the target day; any correction for that
        // day is dated with it.
        String day = dayFormat.format(calendar2.getTime());
        // Same branch rule as getCycleTraffic: before clearDate the range starts in the previous
        // month, otherwise it starts this month.
        if (day_of_month < clearDate)
        {
            StringBuffer buffer = new StringBuffer(monthFormat.format(calendar2.getTime()));
            enDate = buffer.append(TrafficSettings.twoDigitFormat.format(clearDate - 1)).toString();
            calendar2.add(Calendar.MONTH, -1);
            buffer = new StringBuffer(monthFormat.format(calendar2.getTime()));
            startTime = buffer.append(TrafficSettings.twoDigitFormat.format(clearDate)).toString();
        } else {
            StringBuffer startBuffer = new StringBuffer(monthFormat.format(calendar2.getTime()));
            startTime = startBuffer.append(TrafficSettings.twoDigitFormat.format(clearDate)).toString();
            calendar2.add(Calendar.MONTH, 1);
            StringBuffer endBuffer = new StringBuffer(monthFormat.format(calendar2.getTime()));
            enDate = endBuffer.append(TrafficSettings.twoDigitFormat.format(clearDate - 1)).toString();
        }
        try
        {
            Uri localUri = this.bytesUri;
            String whereClause = "id=? AND dev=? AND date>=? AND date<=?";
            String[] argsArray = new String[] {
                    String.valueOf(-1), String.valueOf(dev),
                    startTime, enDate };
            // Deleting first means the sums read below exclude earlier corrections in this range,
            // so repeated calls replace the correction instead of stacking new ones on it.
            this.context.getContentResolver().delete(localUri, whereClause, argsArray);
        }
        catch (Exception e){}

        // Passing -1 only removes corrections and adds none.
        if (lastTotal != -1.0D)
        {
            // Despite the variable name, start and end are both today, so this is today's total
            // after the old corrections were removed.
            double totalEndOfYesterday = getTrafficForDaysAgo(dev, -1, 0);
            double totalThisCycle = getTrafficForCurrentCycle(dev, -1, TrafficSettings.getClearDate(this.context, TrafficTypeUtils.toSimTypeFromCode(dev)));
            double newEndOfYesterdayTraffic = 0.0D;
            double newTotalThisCycle;

            // A negative correction dated today is written only when today's total exceeds
            // lastTotal by more than 0.01. Example: lastTotal 500 and today 600 give -100, so
            // today's sum becomes 500.
            if (totalEndOfYesterday - lastTotal > 0.01D)
                newEndOfYesterdayTraffic = lastTotal - totalEndOfYesterday;
            // Whatever is still missing goes on the cycle's first day. Continuing the example with
            // a cycle total of 800: 500 - 800 - (-100) = -200, and 800 - 100 - 200 = 500. With
            // today 100 and cycle 300, the today correction is 0 and the cycle correction is +200.
            newTotalThisCycle = lastTotal - totalThisCycle - newEndOfYesterdayTraffic;
            // rows with id -1 hold the correction applied on top of the measured traffic
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("id", Integer.valueOf(-1));
            localContentValues.put("dev", Integer.valueOf(dev));
            localContentValues.put("tx", Integer.valueOf(0));
            // The corrections are stored in rx with tx 0, so rx-only sums include them and tx-only
            // sums do not.
            if (newEndOfYesterdayTraffic != 0.0D)
            {
                localContentValues.put("rx", Double.valueOf(newEndOfYesterdayTraffic));
                localContentValues.put("date", day);
                try
                {
                    ContentResolver localContentResolver = this.context.getContentResolver();
                    Uri localUri2 = this.bytesUri;
                    ContentValues localContentValues2 = localContentValues;
                    localContentResolver.insert(localUri2, localContentValues2);
                }
                catch (Exception i){}
            }
            // The same ContentValues is reused: rx and date are overwritten, while id -1, dev and
            // tx 0 carry over from above.
            localContentValues.put("rx", Double.valueOf(newTotalThisCycle));
            localContentValues.put("date", startTime);
            try
            {
                ContentResolver localContentResolver = this.context.getContentResolver();
                Uri localUri1 = this.bytesUri;
                ContentValues localContentValues1 = localContentValues;
                localContentResolver.insert(localUri1, localContentValues1);
            }
            catch (Exception j) { }
            localContentValues.clear();
        }
    }

    /**
     * Sends DELETE FROM bytes as the selection of a query on the net_exec_sql path. This removes
     * every bytes row, correction rows included, and the returned cursor is not read.
     */
    public void clearBytes()
    {
        try
        {
            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = Uri.parse(TrafficQueries.contentUri + "net_exec_sql");
            String SQL = "DELETE FROM bytes";
            String[] selectionArgs = null;
            resolver.query(uri, null, SQL, selectionArgs, null);
        }
        catch (Exception localException){}
    }

    /**
     * Adds one lock_bytes row per call. ltime is the value queryLockedAppTraffic matches exactly
     * and the lower bound of the range queries; utime is their upper bound. Insert failures are
     * dropped.
     */
    public void insertLockBytes(String pkg, long rx, long tx, long ltime, long utime)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("pkg", pkg);
        localContentValues.put("rx", Long.valueOf(rx));
        localContentValues.put("tx", Long.valueOf(tx));
        localContentValues.put("ltime", Long.valueOf(ltime));
        localContentValues.put("utime", Long.valueOf(utime));
        try
        {
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri localUri = this.lockBytesUri;
            ContentValues localValues = localContentValues;
            localContentResolver.insert(localUri, localValues);
        }
        catch (Exception e) {}
    }

    /**
     * Sums rx and tx per pkg over lock_bytes rows whose ltime equals the argument and returns
     * packages with rx+tx of at least 1024, largest first. The caller must close the cursor, which
     * is null if the query threw.
     */
    public Cursor queryLockedAppTraffic(long ltime)
    {
        ContentResolver resolver = null;
        Cursor localCursor = null;
        try
        {
            resolver = this.context.getContentResolver();
            Uri uri = this.rawQueryUri;
            // The innermost SELECT filters by ltime, the middle one groups per pkg, and the outer
            // one applies the 1024 cut on the computed total before ordering.
            String localStringBuffer = "SELECT id,t_rx,t_tx,(t_rx+t_tx) AS total,pkg, ltime FROM (SELECT id,SUM(rx) AS t_rx,SUM(tx) AS t_tx,pkg, ltime FROM (SELECT id, pkg, rx, tx, ltime FROM lock_bytes WHERE ltime=" +
                    ltime + ") GROUP BY pkg) WHERE total>=1024 ORDER BY total DESC";
            localCursor = resolver.query(uri, null, localStringBuffer, null, null);
        }
        catch (Exception localException){}
        return localCursor;
    }

    /**
     * Delegates with the same arguments.
     */
    public ParcelableSparseArray getUidTraffic(Long paramLong1, Long paramLong2, Integer paramInteger, boolean paramBoolean)
    {
        return queryUidTraffic(paramLong1, paramLong2, paramInteger, paramBoolean);
    }

    /**
     * paramLong1 and paramLong2 are start and end day numbers, paramInteger an optional uid, and
     * paramBoolean switches the uid test from = to <=. The start bound becomes an hduid with hour
     * 0 and uid 0, the end bound one with hour 24 and uid 0. With no bounds and no uid, where
     * stays null and every app_mf row is requested. On failure the empty array created at the top
     * is returned.
     */
    public ParcelableSparseArray queryUidTraffic(Long paramLong1, Long paramLong2, Integer paramInteger, boolean paramBoolean)
    {
        ParcelableSparseArray localParcelableSparseArray = new ParcelableSparseArray();
        String hduid = "hduid";
        String where = null;
        // A single bound gives an open range and both bounds give a closed one.
        if ((paramLong1 == null) || (paramLong2 == null))
        {
            if (paramLong1 != null)
            {
                Object[] hDate = new Object[2];
                hDate[0] = hduid;
                hDate[1] = Long.valueOf(UidTraffic.combineHourDateUid(paramLong1.intValue(), 0, 0));
                where = String.format(Locale.US, "(%s >= %d)", hDate);
            } else if (paramLong2 != null) {
                Object[] hDate = new Object[2];
                hDate[0] = hduid;
                hDate[1] = Long.valueOf(UidTraffic.combineHourDateUid(paramLong2.intValue(), 24, 0));
                where = String.format(Locale.US, "(%s <= %d)", hDate);
            }
        } else {
            Object[] hDate = new Object[4];
            hDate[0] = hduid;
            hDate[1] = Long.valueOf(UidTraffic.combineHourDateUid(paramLong1.intValue(), 0, 0));
            hDate[2] = hduid;
            hDate[3] = Long.valueOf(UidTraffic.combineHourDateUid(paramLong2.intValue(), 24, 0));
            where = String.format(Locale.US, "(%s >= %d) AND (%s <= %d)", hDate);
        }
        // the uid sits in the low 32 bits of hduid
        if (paramInteger != null)
        {
            // The uid test is joined with AND after a date range, or used alone when there is
            // none.
            if (where != null)
                where += " AND ";
            else
                where = "";
            // true keeps every row whose masked uid is at most paramInteger, for example all uids
            // up to 10000, instead of one exact uid.
            if (paramBoolean)
            {
                Object[] hDate = new Object[3];
                hDate[0] = hduid;
                // 4294967295 is 0xFFFFFFFF, the low-32-bit mask. SQLite binds & tighter than <=
                // and =, so the mask is applied before the comparison.
                hDate[1] = Long.valueOf(4294967295L);
                hDate[2] = Long.valueOf(paramInteger.intValue());
                String str = "(%s & %d <= %d)";
                where += String.format(Locale.US, str, hDate);
            }
            else
            {
                Object[] hDate = new Object[3];
                hDate[0] = hduid;
                hDate[1] = Long.valueOf(4294967295L);
                hDate[2] = Long.valueOf(paramInteger.intValue());
                where += String.format(Locale.US, "(%s & %d = %d)", hDate);
            }
        }

        Cursor localCursor = null;
        try
        {
            Uri appModelFUri = Uri.parse(TrafficQueries.contentUri + "app_mf");
            localCursor = this.context.getContentResolver().query(appModelFUri, null, where, null, null);
            // What CreateFromCursor returns replaces the empty array, so that value is what
            // callers receive.
            localParcelableSparseArray = UidTraffic.CreateFromCursor(localCursor);
        }
        catch (Exception localException){}
        finally
        {
            AppListParser.closeQuietly(localCursor);
        }
        // SQLiteDatabase.releaseMemory asks SQLite to free memory it is not using, after what can
        // be a large scan.
        SQLiteDatabase.releaseMemory();
        return localParcelableSparseArray;
    }

    /**
     * Uses the same filter rules as queryUidTraffic but returns one UidRecord per row in cursor
     * order. The list is empty when nothing matches, the cursor is null or the query throws.
     */
    public List queryUidRecords(Long paramLong1, Long paramLong2, Integer paramInteger, boolean paramBoolean)
    {
        ArrayList localArrayList = new ArrayList();
        String where = null;
        String hduid = "hduid";
        if ((paramLong1 == null) || (paramLong2 == null))
        {
            if (paramLong1 != null)
            {
                long hduidValue = UidTraffic.combineHourDateUid(paramLong1.intValue(),0 , 0);
                where = String.format(Locale.US, "(%s >= %d)", hduid, hduidValue);
            }
            else if (paramLong2 != null)
            {
                long hduidValue = UidTraffic.combineHourDateUid(paramLong2.intValue(), 24, 0);
                where = String.format(Locale.US, "(%s <= %d)", hduid, hduidValue);
            }
        }
        else
        {
            long hduidStart = UidTraffic.combineHourDateUid(paramLong1.intValue(), 0, 0);
            long hduidEnd = UidTraffic.combineHourDateUid(paramLong2.intValue(), 24, 0);
            where = String.format(Locale.US, "(%s >= %d) AND (%s <= %d)", hduid, hduidStart, hduid, hduidEnd);
        }
        if (paramInteger != null)
        {
            if (where != null)
                where = where + " AND ";
            else
                where = "";
            // The uid filter is built the same way as in queryUidTraffic, including the 0xFFFFFFFF
            // mask.
            if (paramBoolean)
            {
                String str = "(%s & %d <= %d)";
                where = where + String.format(str, hduid, Long.valueOf(4294967295L), Long.valueOf(paramInteger.intValue()));
            }
            else
            {
                where = where + String.format("(%s & %d = %d)", hduid, Long.valueOf(4294967295L), Long.valueOf(paramInteger.intValue()));
            }
        }
        Cursor localCursor = null;
        try
        {
            Uri uri = Uri.parse(TrafficQueries.contentUri + "app_mf");
            localCursor = this.context.getContentResolver().query(uri, null, where, null, null);
            // The null check and moveToFirst together leave the list empty, with no exception,
            // when the provider returns nothing.
            if ((localCursor != null) && (localCursor.moveToFirst()))
            {
                do
                {
                    UidRecord uidRecord = new UidRecord(localCursor);
                    localArrayList.add(uidRecord);
                }
                while (localCursor.moveToNext());
            }
        }
        catch (Exception localException) { }
        finally
        {
            AppListParser.closeQuietly(localCursor);
        }
        SQLiteDatabase.releaseMemory();
        return localArrayList;
    }

    /**
     * Gets the clear day for the current SIM type and the cycle's two dates from
     * NetworkUtils.getCycleDates. Both dates are turned into day numbers and passed to
     * getTrafficByUid as an inclusive range.
     */
    public SparseArray getThisCycleTrafficByUid()
    {
        NetworkUtils localNetworkUtils = new NetworkUtils();
        int i = TrafficSettings.getClearDate(this.context, SimInfoFacade.getSimType(this.context));
        Date[] cycleDates = localNetworkUtils.getCycleDates(i);
        Date localDate1 = cycleDates[0];
        Calendar localCalendar = Calendar.getInstance();
        // One Calendar is reused for both conversions; each day number is read right after its
        // setTime.
        localCalendar.setTime(localDate1);
        int j = NetworkUtils.getDaysSince2005(localCalendar);
        Date localDate2 = cycleDates[1];
        localCalendar.setTime(localDate2);
        int k = NetworkUtils.getDaysSince2005(localCalendar);
        return getTrafficByUid(j, k);
    }

    /**
     * Walks the two-level result of getUidTraffic and sums totals and default traffic per inner
     * key m across all outer entries. The result maps each counter's type to {totalBytes,
     * lastBytes}. Example: two outer entries that both hold key 10000, with 100/40 and 50/0, give
     * {150, 40}.
     */
    public SparseArray getTrafficByUid(int paramInt1, int paramInt2)
    {
        SparseArray localSparseArray1 = new SparseArray();
        ParcelableSparseArray localParcelableSparseArray = getUidTraffic(Long.valueOf(paramInt1), Long.valueOf(paramInt2), null, false);
        SparseArray localSparseArray2 = new SparseArray();
        int i = localParcelableSparseArray.size();
        for (int j = 0; j < i; j++)
        {
            ParcelableSparseArray localParcelableSparseArray2 = (ParcelableSparseArray)localParcelableSparseArray.valueAt(j);
            for (int k = 0; k < localParcelableSparseArray2.size(); k++)
            {
                int m = localParcelableSparseArray2.keyAt(k);
                UidTraffic localUidTraffic = (UidTraffic)localParcelableSparseArray2.valueAt(k);
                long totalTraffic = localUidTraffic.getTotalTraffic();
                long defaultTraffic = localUidTraffic.getDefaultTraffic();
                // Entries with both values at zero are skipped, except key 2147483645, which gets
                // a counter whenever it appears.
                if ((totalTraffic != 0L) || (defaultTraffic != 0L) || (m == 2147483645))
                {
                    // The first time a key is seen it gets a counter, and later outer entries add
                    // to that same counter.
                    TrafficCounter localTrafficCounter = (TrafficCounter)localSparseArray2.get(m);
                    if (localTrafficCounter == null)
                    {
                        localTrafficCounter = new TrafficCounter(m);
                        localSparseArray2.put(m, localTrafficCounter);
                    }
                    if (localTrafficCounter != null)
                    {
                        localTrafficCounter.totalBytes += totalTraffic;
                        localTrafficCounter.lastBytes += defaultTraffic;
                    }
                }
            }
        }
        // The second pass turns each counter into a two-element long array.
        for (int j = 0; j < localSparseArray2.size(); j++)
        {
            TrafficCounter localTrafficCounter = (TrafficCounter)localSparseArray2.valueAt(j);
            long[] arrayOfLong = new long[2];
            arrayOfLong[0] = localTrafficCounter.totalBytes;
            arrayOfLong[1] = localTrafficCounter.lastBytes;
            localSparseArray1.put(localTrafficCounter.type, arrayOfLong);
        }
        return localSparseArray1;
    }

    /**
     * Same walk as getTrafficByUid, but entries are kept and summed on total traffic alone.
     * lastBytes is never added to here, so index 1 holds only what TrafficCounter starts with.
     */
    public SparseArray getTotalTrafficByUid(int paramInt1, int paramInt2)
    {
        SparseArray localSparseArray1 = new SparseArray();
        ParcelableSparseArray localParcelableSparseArray = getUidTraffic(Long.valueOf(paramInt1), Long.valueOf(paramInt2), null, false);
        SparseArray localSparseArray2 = new SparseArray();
        int i = localParcelableSparseArray.size();
        for (int j = 0; j < i; j++)
        {
            ParcelableSparseArray localParcelableSparseArray2 = (ParcelableSparseArray)localParcelableSparseArray.valueAt(j);
            for (int k = 0; k < localParcelableSparseArray2.size(); k++)
            {
                int m = localParcelableSparseArray2.keyAt(k);
                long totalTraffic = ((UidTraffic)localParcelableSparseArray2.valueAt(k)).getTotalTraffic();
                if ((totalTraffic != 0L) || (m == 2147483645))
                {
                    TrafficCounter localTrafficCounter = (TrafficCounter)localSparseArray2.get(m);
                    if (localTrafficCounter == null)
                    {
                        localTrafficCounter = new TrafficCounter(m);
                        localSparseArray2.put(m, localTrafficCounter);
                    }
                    if (localTrafficCounter != null)
                    {
                        localTrafficCounter.totalBytes += totalTraffic;
                    }
                }
            }
        }
        for (int j = 0; j < localSparseArray2.size(); j++)
        {
            TrafficCounter localTrafficCounter = (TrafficCounter)localSparseArray2.valueAt(j);
            long[] arrayOfLong = new long[2];
            arrayOfLong[0] = localTrafficCounter.totalBytes;
            arrayOfLong[1] = localTrafficCounter.lastBytes;
            localSparseArray1.put(localTrafficCounter.type, arrayOfLong);
        }
        return localSparseArray1;
    }

    /**
     * The same cycle-range setup as getThisCycleTrafficByUid, feeding getTotalTrafficByUid.
     */
    public SparseArray getThisCycleTotalByUid()
    {
        NetworkUtils localNetworkUtils = new NetworkUtils();
        int i = TrafficSettings.getClearDate(this.context, SimInfoFacade.getSimType(this.context));
        Date[] cycleDates = localNetworkUtils.getCycleDates(i);
        Date localDate1 = cycleDates[0];
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(localDate1);
        int j = NetworkUtils.getDaysSince2005(localCalendar);
        Date localDate2 = cycleDates[1];
        localCalendar.setTime(localDate2);
        int k = NetworkUtils.getDaysSince2005(localCalendar);
        return getTotalTrafficByUid(j, k);
    }

    /**
     * The stored value is not updated here, so this keeps returning true on a new day until
     * refreshLastDay or resetLastDay runs.
     */
    public boolean isDayChanged()
    {
        return NetworkUtils.getDaysSince2005((Calendar) null) != this.lastDay;
    }

    public int getLastDay()
    {
        return this.lastDay;
    }

    public void refreshLastDay()
    {
        this.lastDay = NetworkUtils.getDaysSince2005((Calendar) null);
    }

    /**
     * DateFormat.format accepts a Number and reads it as epoch milliseconds, so this returns
     * today's yyyyMMdd string.
     */
    public String getTodayString()
    {
        return this.dayFormat.format(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * paramArrayOfString must hold id, dev and date in that order to match the update's
     * placeholders. When no row is updated, contentValues alone is inserted, so the new row has
     * id, dev and date only if contentValues carries them. Any Throwable is dropped.
     */
    public void updateOrInsertBytes(ContentValues contentValues, String[] paramArrayOfString, int paramInt)
    {
        try
        {
            int i = this.context.getContentResolver().update(this.bytesTableUri, contentValues, "id=? AND dev=? AND date=?", paramArrayOfString);
            if (i <= 0)
            {
                this.context.getContentResolver().insert(this.bytesTableUri, contentValues);
            }
        }
        catch (Throwable localThrowable){}
    }

    /**
     * Does nothing for a null or empty array. Otherwise it queries the begin path, inserts rows,
     * queries the success path after the last insert, and queries the end path in finally. An
     * exception part way through skips only the success call.
     */
    public void replaceUidTraffic(ParcelableSparseArray paramParcelableSparseArray)
    {
        if ((paramParcelableSparseArray == null) || (paramParcelableSparseArray.size() <= 0))
            return;

        try
        {
            Uri uriBegin = Uri.parse(TrafficQueries.contentUri + "net_begin_transaction");
            context.getContentResolver().query(uriBegin, null, null,null, null);

            Uri uri = Uri.parse(TrafficQueries.contentUri + "net_uid_traffic_replace");
            for (int i = 0; i < paramParcelableSparseArray.size(); i++)
            {
                int j = paramParcelableSparseArray.keyAt(i);
                // get with the key read at index i returns the same entry as valueAt(i).
                UidTraffic uidTraffic = (UidTraffic)paramParcelableSparseArray.get(j);
                // Entries whose isDataValid is false are skipped completely. Each valid one
                // inserts one row per index from 0 to size() - 1 through toContentValues(k).
                if (uidTraffic.isDataValid())
                {
                    for (int k = 0; k < uidTraffic.size(); k++)
                    {
                        context.getContentResolver().insert(uri, uidTraffic.toContentValues(k));
                    }
                }
            }
            Uri setTransSucUri = Uri.parse(TrafficQueries.contentUri + "net_set_transaction_suc");
            context.getContentResolver().query(setTransSucUri, null, null, null,null);
        }
        catch (Exception localException)
        {
        }
        finally
        {
            try
            {
                Uri uri = Uri.parse(TrafficQueries.contentUri + "net_end_transaction");
                context.getContentResolver().query(uri, null, null, null,null);
            }
            catch (Exception localException2)
            {
            }
        }
    }

    /**
     * Reads the first app_mf row whose hduid equals paramLong exactly. It returns null when there
     * is no row, and also when the cursor is null, because moveToFirst then throws into the catch.
     */
    private UidTraffic queryUidTrafficByHduid(long paramLong)
    {
        Cursor cursor = null;
        UidTraffic uidTraffic = null;
        try
        {
            String str = "(%s = %d)";
            Object[] hDate = new Object[2];
            hDate[0] = "hduid";
            hDate[1] = Long.valueOf(paramLong);
            String where = String.format(Locale.US, str, hDate);
            Uri uri = Uri.parse(TrafficQueries.contentUri + "app_mf");
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(uri, null, where, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast())
            {
                uidTraffic = new UidTraffic(cursor);
            }
        }
        catch (Exception localException)
        {
            uidTraffic = null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return uidTraffic;
    }

    /**
     * For every app_mf record whose low 16 bits equal uid, combines its values into the record
     * with the same high 32 bits and 2147483647 in the low bits. An existing target is updated
     * through the replace path; otherwise a new target is created and inserted. The deletes sit in
     * finally, so they run whether or not the loop completed.
     */
    public void mergeUidTraffic(int uid)
    {
        Cursor cursor = null;
        try
        {
            Object[] formatArgs = new Object[3];
            formatArgs[0] = "hduid";
            formatArgs[1] = Integer.valueOf(65535);
            formatArgs[2] = Integer.valueOf(uid);
            // 65535 is 0xFFFF, so this matches rows where (hduid & 65535) = uid, for example any
            // hduid whose low 16 bits are 10123 when uid is 10123.
            String where = String.format(Locale.US, "(%s & %d = %d)", formatArgs);
            Uri uriApp = Uri.parse(TrafficQueries.contentUri + "app_mf");
            cursor = this.context.getContentResolver().query(uriApp, null, where, null,null);
            ParcelableSparseArray localParcelableSparseArray = UidTraffic.createDateListFromCursor(cursor);
            for (int i = 0; i < localParcelableSparseArray.size(); i++)
            {
                int key = localParcelableSparseArray.keyAt(i);
                UidTraffic localUidTrafficNew = (UidTraffic)localParcelableSparseArray.get(key);
                // keep the date part of hduid and replace the uid part
                long dateUid = (localUidTrafficNew.getDateUid() & 0xFFFFFFFF00000000L) + 2147483647L;
                // Example: a source whose high 32 bits hold day D maps to the hduid with D in the
                // high half and 2147483647 in the low half, so all sources from one day feed the
                // same target.
                UidTraffic localUidTrafficOld = queryUidTrafficByHduid(dateUid);
                if (localUidTrafficOld != null)
                {
                    // The new record's values are folded into the stored target, and the whole
                    // target is written back as a single row.
                    localUidTrafficOld.combineUidTraffic(localUidTrafficNew);
                    ContentResolver cr = context.getContentResolver();
                    Uri uriNetReplace = Uri.parse(TrafficQueries.contentUri + "net_uid_traffic_replace");
                    ContentValues value = localUidTrafficOld.toSingleContentValues();
                    cr.insert(uriNetReplace, value);
                }
                else
                {
                    // No target exists yet, so a UidTraffic built from dateUid receives the values
                    // and is inserted as a new row.
                    Uri appUri = Uri.parse(TrafficQueries.contentUri + "app_mf");
                    UidTraffic localUidTraffic3 = new UidTraffic(dateUid);
                    localUidTraffic3.combineUidTraffic(localUidTrafficNew);
                    context.getContentResolver().insert(appUri, localUidTraffic3.toSingleContentValues());
                }
            }
        }
        catch (Exception localException)
        {
        } finally {

            // The cursor is closed before the deletes, which change the same table.
            if (cursor != null)
                cursor.close();
            try
            {
                Object[] formatArgs = new Object[3];
                formatArgs[0] = "hduid";
                formatArgs[1] = Integer.valueOf(65535);
                formatArgs[2] = Integer.valueOf(uid);
                String where = String.format(Locale.US, "(%s & %d = %d)", formatArgs);
                Uri uri = Uri.parse(TrafficQueries.contentUri + "app_mf");
                // Removes the source rows under the same 16-bit test used to read them.
                this.context.getContentResolver().delete(uri, where, null);
                if (uid == TrafficSettings.lastTrafficRecord)
                {
                    formatArgs = new Object[3];
                    formatArgs[0] = "hduid";
                    // This test uses the full 32-bit mask, so it removes only rows whose low 32
                    // bits are exactly 2147483645.
                    formatArgs[1] = Long.valueOf(4294967295L);
                    formatArgs[2] = Integer.valueOf(2147483645);
                    where = String.format(Locale.US, "(%s & %d = %d)", formatArgs);
                    uri = Uri.parse(TrafficQueries.contentUri + "app_mf");
                    this.context.getContentResolver().delete(uri, where, null);
                }
            }
            catch (Exception localException1) {}

        }
    }

    /**
     * Sets the cutoff one year before now. Each of app_mf and ms_bytes is counted on rows at or
     * before the cutoff, and those rows are deleted only when there are more than 1000. Example:
     * 1200 old rows are all deleted, not only 200, while 900 are all kept.
     */
    public void cleanOldRecords()
    {
        Cursor localCursor0 = null;
        Calendar localCalendar = Calendar.getInstance();
        // The same calendar later supplies the ms_bytes cutoff day, so both tables use one point
        // in time.
        localCalendar.add(Calendar.YEAR, -1);
        // day number in the high 32 bits, all uid bits set in the low ones
        long yearAgoLimit = ((long) NetworkUtils.getDaysSince2005(localCalendar) << 32) + 4294967295L;
        Object[] hDate = new Object[2];
        hDate[0] = "hduid";
        hDate[1] = Long.valueOf(yearAgoLimit);
        String where = String.format(Locale.US, "(%s <= %d)", hDate);
        try
        {
            Uri localUri = Uri.parse(TrafficQueries.contentUri + "app_mf");

            localCursor0 = this.context.getContentResolver().query(localUri, null,
                    where, null, null);

            // A null cursor throws here and skips the app_mf delete. The ms_bytes step still runs
            // because it has its own try.
            if (localCursor0.getCount() > 1000)
            {
                String whereClause = "(%s <= %d)";
                Object[] arrayOfObject = new Object[2];
                arrayOfObject[0] = "hduid";
                arrayOfObject[1] = Long.valueOf(yearAgoLimit);
                String deleteWhere = String.format(Locale.US, whereClause, arrayOfObject);
                localUri = Uri.parse(TrafficQueries.contentUri + "app_mf");
                this.context.getContentResolver().delete(localUri, deleteWhere, null);
            }
        } catch(Exception e) {

        } finally {
            AppListParser.closeQuietly(localCursor0);
        }
        Object[] hdate_ = new Object[2];
        hdate_[0] = "date";
        // The day string is inlined unquoted below and compares as a number, which keeps yyyyMMdd
        // order.
        String mDayFormat = new StringBuffer(dayFormat.format(localCalendar.getTime())).toString();
        hdate_[1] = mDayFormat;
        String dateWhere = String.format("(%s <= %s)", hdate_);
        Cursor c = null;
        try
        {
            Uri localUri2 = Uri.parse(TrafficQueries.contentUri + "ms_bytes");
            c = this.context.getContentResolver().query(localUri2, null,
                    dateWhere, null, null);
            // Unlike the app_mf step, this one checks for a null cursor before counting.
            if (c != null && c.getCount() > 1000)
            {
                Uri localUri = Uri.parse(TrafficQueries.contentUri + "ms_bytes");
                this.context.getContentResolver().delete(localUri, dateWhere, null);
            }
        } catch(Exception e) {

        } finally {
            AppListParser.closeQuietly(c);
        }
    }

    /**
     * Drops and recreates app_mf, discarding every per-uid record. It then sets lastDay to 0 and
     * stores today's day number under net_traffic_db_clear_date. A failure in the first block
     * skips its remaining steps, while the ms_bytes wipe in the second block runs either way.
     */
    public void recreateAppTable()
    {
        try
        {
            String str = "DROP TABLE IF EXISTS app_mf";
            Uri uri;
            ContentResolver cr = context.getContentResolver();
            uri = Uri.parse(TrafficQueries.contentUri + "net_exec_sql");
            cr.query(uri, null, str, null,null);

            // The PRIMARY KEY on hduid allows only one row per hduid value. m, m_bg, m_fg and save
            // are BIGINTs that default to 0.
            String what = "CREATE TABLE IF NOT EXISTS app_mf (hduid BIGINT PRIMARY KEY, m BIGINT NOT NULL DEFAULT 0, m_bg BIGINT NOT NULL DEFAULT 0, m_fg BIGINT NOT NULL DEFAULT 0, save BIGINT NOT NULL DEFAULT 0);";
            uri = Uri.parse(TrafficQueries.contentUri + "net_exec_sql");
            context.getContentResolver().query(uri, null, what, null,null);
            // Makes isDayChanged report a change on the next check unless today's day number is
            // also 0.
            lastDay = 0;
            Calendar localCalendar = Calendar.getInstance();
            int i = NetworkUtils.getDaysSince2005(localCalendar);
            TrafficPreferences.getInstance().setInt("net_traffic_db_clear_date", i);

        }
        catch (Exception localException){}
        try
        {
            String cleanMsBytes = "DELETE FROM ms_bytes";
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(TrafficQueries.contentUri + "net_exec_sql");
            resolver.query(uri, null, cleanMsBytes, null,null);
        }
        catch (Exception localException2)
        {
            localException2.printStackTrace();
        }
    }

    /**
     * Deletes bytes rows for the two codes TrafficTypeUtils derives from dev, as two separate
     * statements. If the first throws, the second is not sent.
     */
    public void deleteBytesByDev(int dev)
    {
        String cacheSql1 = null;
        String cacheSql2 = null;
        try
        {
            Uri uri = Uri.parse(TrafficQueries.contentUri + "net_exec_sql");

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("DELETE FROM ").append("bytes");
            // The int code is appended straight into the statement text, which is why no selection
            // arguments are used.
            stringBuffer.append(" WHERE dev=").append(TrafficTypeUtils.toFirstGroupCode(dev));
            cacheSql1 = stringBuffer.toString();
            context.getContentResolver().query(uri, null, cacheSql1, null,null);

            StringBuffer stringBuffer2= new StringBuffer();
            stringBuffer2.append("DELETE FROM ").append("bytes");
            stringBuffer2.append(" WHERE dev=").append(TrafficTypeUtils.toSecondGroupCode(dev));
            cacheSql2 = stringBuffer2.toString();
            context.getContentResolver().query(uri, null, cacheSql2, null, null);
        }
        catch (Exception localException){}

    }

    /**
     * Empties ms_bytes, then deletes the app_mf rows whose low 16 bits equal this app's uid. The
     * argument supplies the package name and PackageManager, while the provider calls go through
     * the context field.
     */
    public void clearAppData(Context context)
    {
        try
        {
            String str = "DELETE FROM ms_bytes";
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri localUri = Uri.parse(TrafficQueries.contentUri + "net_exec_sql");
            localContentResolver.query(localUri, null, str, null,null);
            String packageName = "com.qihoo360.mobilesafe";
            try
            {
                // If getPackageName throws, the fixed name set above is used instead.
                packageName = context.getPackageName();
            }
            catch (Exception localException)
            {
            }
            PackageManager localPackageManager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for an unknown package. The outer
            // catch drops it, by which time ms_bytes is already empty.
            ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(packageName, 0);
            if (localApplicationInfo != null)
            {
                int i = localApplicationInfo.uid;
                String whereFormat = "(%s & %d = %d)";
                Object[] arrayOfObject = new Object[3];
                arrayOfObject[0] = "hduid";
                arrayOfObject[1] = Integer.valueOf(65535);
                arrayOfObject[2] = Integer.valueOf(i);
                String where = String.format(Locale.US, whereFormat, arrayOfObject);
                ContentResolver localContentResolver2 = this.context.getContentResolver();
                Uri localUri2 = Uri.parse(TrafficQueries.contentUri + "app_mf");
                localContentResolver2.delete(localUri2, where, null);
            }
        }
        catch (Exception localException)
        {
        }
    }

    /**
     * Selects the bytes rows with exactly this date, id and dev and builds the result with
     * GlobalTraffic.CreateFromCursor. It returns null on any exception.
     */
    public GlobalTraffic queryGlobalTraffic(String date, int id, int dev)
    {
        Cursor localCursor = null;
        GlobalTraffic localGlobalTraffic = null;
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = date;
        arrayOfObject[1] = Integer.valueOf(id);
        arrayOfObject[2] = Integer.valueOf(dev);
        // Locale.US keeps the %d digits ASCII. The date is inlined unquoted, so it compares as a
        // number.
        String str = String.format(Locale.US, "date = %s AND id = %d AND dev = %d", arrayOfObject);
        try
        {
            localCursor = context.getContentResolver().query(bytesUri, null, str, null, null);
            localGlobalTraffic = GlobalTraffic.CreateFromCursor(localCursor);
        }
        catch (Exception localException)
        {
            localGlobalTraffic = null;
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return localGlobalTraffic;
    }

    /**
     * Adds rx and tx to today's ms_bytes row for this type and sub_type, creating the row if none
     * is found. rx accumulates into the *_upload column and tx into *_download. Network type 0
     * reads and writes the net pair, and network type 1 the wifi pair.
     */
    public void updateMsBytes(long rx, long tx, int type, int subType)
    {
        // Negative deltas are treated as zero before the no-change check.
        if (rx < 0L)
            rx = 0L;
        if (tx < 0L)
            tx = 0L;
        // When both deltas are zero, nothing is read or written.
        if ((rx != 0L) || (tx != 0L))
        {
            if (NetworkUtils.getCardKind(SimInfoFacade.getSimType(this.context)) == 2)
            {
                // The cast truncates toward zero, so 7 becomes 3.
                tx = (long) (tx * 0.5D);
                rx = (long) (rx * 0.5D);
            }
            Calendar localCalendar = Calendar.getInstance();
            String today = dayFormat.format(localCalendar.getTime());
            // Chosen once, so the read below and the write after it use the same network type.
            int card = NetworkUtils.getCurrentNetworkType(context);
            String[] arrayOfString = new String[5];
            arrayOfString[0] = "id";
            arrayOfString[1] = "net_upload";
            arrayOfString[2] = "net_download";
            arrayOfString[3] = "wifi_upload";
            arrayOfString[4] = "wifi_download";
            String selection = "date=? AND type=? AND sub_type=?";
            String[] selectionArgs = new String[3];
            selectionArgs[0] = today;
            selectionArgs[1] = String.valueOf(type);
            selectionArgs[2] = String.valueOf(subType);
            Cursor localCursor = null;
            boolean rowFound = false;
            try
            {
                Uri localUri = Uri.parse(TrafficQueries.contentUri + "ms_bytes");
                // Columns come back in the order id, net_upload, net_download, wifi_upload,
                // wifi_download, so indexes 1-2 are the net pair and 3-4 the wifi pair. Sorting by
                // id makes the first row the lowest id.
                localCursor = this.context.getContentResolver().query(localUri, arrayOfString, selection, selectionArgs, "id");
                if ((localCursor != null) && (localCursor.moveToFirst()))
                {
                    // Example: a stored wifi_upload of 300 with rx 50 on network type 1 writes
                    // 350.
                    if (card == 1)
                    {
                        rx += localCursor.getLong(3);
                        tx += localCursor.getLong(4);
                    }
                    else
                    {
                        rx += localCursor.getLong(1);
                        tx += localCursor.getLong(2);
                    }
                    rowFound = true;
                }
            } catch(Exception e) {
                // A failed read is treated as no row, so the code below inserts instead of
                // updating.
                rowFound = false;
            } finally {
                AppListParser.closeQuietly(localCursor);
            }
            ContentValues localContentValues = new ContentValues();
            // Only the pair for the current network type is written, so the other pair keeps its
            // stored values on update.
            if (card == 0)
            {
                localContentValues.put("net_upload", Long.valueOf(rx));
                localContentValues.put("net_download", Long.valueOf(tx));
            }
            else
            {
                localContentValues.put("wifi_upload", Long.valueOf(rx));
                localContentValues.put("wifi_download", Long.valueOf(tx));
            }
            localContentValues.put("type", Integer.valueOf(type));
            localContentValues.put("sub_type", Integer.valueOf(subType));
            localContentValues.put("date", today);
            // The update uses the same selection as the read, so it applies to every row for this
            // date, type and sub_type.
            if (rowFound)
            {
                try
                {
                    Uri localUri1 = Uri.parse(TrafficQueries.contentUri + "ms_bytes");
                    this.context.getContentResolver().update(localUri1, localContentValues, selection, selectionArgs);
                }
                catch (Exception localException1)
                {
                }
            }
            else
            {
                try
                {
                    Uri localUri2 = Uri.parse(TrafficQueries.contentUri + "ms_bytes");
                    this.context.getContentResolver().insert(localUri2, localContentValues);
                }
                catch (Exception localException2)
                {
                }
            }
        }
    }

    /**
     * Returns the id, pkg and status rows of app_wl for one package. With no try/catch, provider
     * errors reach the caller, who also closes the cursor.
     */
    public Cursor queryWhiteList(String pkg)
    {
        String[] projection = new String[3];
        projection[0] = "id";
        projection[1] = "pkg";
        projection[2] = "status";
        String selection = "pkg=?";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = pkg;
        StringBuilder uriBuilder = new StringBuilder(TrafficQueries.contentUri).append("app_wl");
        Uri localUri = Uri.parse(uriBuilder.toString());
        ContentResolver localContentResolver = this.context.getContentResolver();
        return localContentResolver.query(localUri, projection, selection, selectionArgs, null);
    }

    /**
     * Sums rx+tx per pkg over lock_bytes rows lying wholly inside the window, with ltime at or
     * after start and utime at or before end, largest total first. A row that crosses either bound
     * is left out entirely. It returns null on failure, and the caller closes the cursor.
     */
    public Cursor queryLockTrafficTotal(long start, long end)
    {
        Cursor localCursor = null;
        String str = "SELECT id,SUM(rx+tx) AS total, pkg FROM lock_bytes WHERE ltime>=? and utime<=? GROUP BY pkg ORDER BY total DESC";
        try
        {
            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = this.rawQueryUri;
            String selection = str;
            String[] selectionArgs = new String[2];
            selectionArgs[0] = String.valueOf(start);
            selectionArgs[1] = String.valueOf(end);
            String sortOrder = null;
            localCursor = resolver.query(uri, null, selection, selectionArgs, sortOrder);
        }
        catch (Exception localException){}
        return localCursor;
    }

    /**
     * Returns one package's rows inside the same window, oldest ltime first. It returns null on
     * failure, and the caller closes the cursor.
     */
    public Cursor queryLockTrafficByPkg(String pkg, long start, long end)
    {
        Cursor localCursor = null;
        String str = "SELECT id,pkg,rx,tx,ltime,utime FROM lock_bytes WHERE ltime>=? and utime<=? AND pkg=? ORDER BY ltime ASC";
        try
        {
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri uri = this.rawQueryUri;
            String selections = str;
            String[] selectionArgs = new String[3];
            selectionArgs[0] = String.valueOf(start);
            selectionArgs[1] = String.valueOf(end);
            selectionArgs[2] = pkg;
            localCursor = localContentResolver.query(uri, null, selections, selectionArgs, null);
        }
        catch (Exception localException){}
        return localCursor;
    }

    private ContentResolver getResolver()
    {
        return this.context.getContentResolver();
    }

    /**
     * Unknown types are rejected with TrafficQuota.InvalidTypeException before any provider
     * access. The quota is keyed by the month in which the current cycle began: with clear day 15,
     * on the 10th it goes under the previous month's yyyyMM and on the 20th under this month's.
     */
    public void saveQuotaForMonth(int quota, int type, int simId)
    {
        if (!TrafficQuota.isValidType(type))
        {
            throw new TrafficQuota.InvalidTypeException();
        }
        Calendar localCalendar = Calendar.getInstance();
        int day = localCalendar.get(Calendar.DATE);
        // The day is read before the month step, and only year and month are formatted afterwards,
        // so a day clamped by add has no effect.
        if (day < TrafficSettings.getClearDate(this.context, simId))
            localCalendar.add(Calendar.MONTH, -1);
        String date = monthFormat.format(localCalendar.getTime());
        saveQuota(date, quota, type, simId);
    }

    /**
     * Inserts a quota for this month key, type and SIM if none exists. Otherwise only the
     * quota of the existing row is updated. Failures are ignored.
     */
    public void saveQuota(String date, int quota, int type, int simId)
    {
        try
        {
            // queryQuota can also delete rows while it scans for this key.
            TrafficQuota localTrafficQuota = queryQuota(date, type, simId);
            if (localTrafficQuota == null)
            {
                TrafficQuota newTrafficQuota = TrafficQuota.create(type, simId);

                newTrafficQuota.setDateAndQuota(date, quota);

                getResolver().insert(this.quotaUri, newTrafficQuota.toContentValues());
            }
            else
            {
                localTrafficQuota.setQuota(quota);
                // getDescription is passed as the update's where clause, so it decides which rows
                // receive the new quota.
                getResolver().update(this.quotaUri, localTrafficQuota.toContentValues(), localTrafficQuota.getDescription(), null);
            }

        } catch (Throwable localThrowable) {}
    }

    /**
     * Deletes whatever quota rows TrafficQuota.simIdSelection matches for this SIM id and drops
     * any Throwable.
     */
    public void deleteQuota(int paramInt)
    {
        try
        {
            getResolver().delete(this.quotaUri, TrafficQuota.simIdSelection(paramInt), null);

        } catch (Throwable localThrowable) {}
    }

    /**
     * Collects up to paramInt1 quotas for type paramInt2 and SIM paramInt3, newest first, starting
     * from the current calendar month rather than the cycle month saveQuotaForMonth uses. Months
     * with no quota are skipped, so the list can be shorter; any Throwable gives null.
     */
    public ArrayList getQuotaHistory(int paramInt1, int paramInt2, int paramInt3)
    {
        ArrayList localArrayList;
        try
        {
            localArrayList = new ArrayList();
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());

            Calendar localCalendar = Calendar.getInstance();
            String date = localSimpleDateFormat.format(localCalendar.getTime());

            TrafficQuota localTrafficQuota = queryQuota(date, paramInt2, paramInt3);
            if (localTrafficQuota != null)
                localArrayList.add(localTrafficQuota);
            // A paramInt1 of 1, 0 or less queries only the current month. For 3, the loop adds the
            // previous month and the one before it.
            if (paramInt1 > 1)
            {
                for (int i = 1; i < paramInt1; i++)
                {
                    // Stepping back from the 31st clamps the day but stays inside the target
                    // month, so no month is skipped.
                    localCalendar.add(Calendar.MONTH, -1);
                    date = localSimpleDateFormat.format(localCalendar.getTime());
                    localTrafficQuota = queryQuota(date, paramInt2, paramInt3);
                    if (localTrafficQuota != null)
                        localArrayList.add(localTrafficQuota);
                }
            }
        }
        catch (Throwable localThrowable)
        {
            localArrayList = null;
        }

        return localArrayList;
    }

    /**
     * Scans every quota row for the key in cursor order. A row that matches the one kept before it
     * triggers a delete with the row's own getWhereClause. Each non-null row becomes the kept one,
     * and the last is returned; null comes back when there are no rows, every row fails to parse,
     * or the query throws.
     */
    private TrafficQuota queryQuota(String date, int type, int simId)
    {
        TrafficQuota localTrafficQuota = null;
        Cursor localCursor = null;
        try
        {
            String where = TrafficQuota.buildWhereClause(date, type, simId);
            localCursor = getResolver().query(this.quotaUri, null, where, null,null);
            // A null cursor throws here, and the catch returns null.
            if (localCursor.getCount() > 0)
            {
                localCursor.moveToFirst();
                // keep the last row and remove earlier duplicates
                do
                {
                    TrafficQuota localQuota = TrafficQuota.fromCursor(localCursor);
                    if (localQuota != null)
                    {
                        if (localQuota.matches(localTrafficQuota))
                        {
                            Uri localUri = this.quotaUri;
                            String localString = localQuota.getWhereClause();
                            // What this removes depends on how narrow getWhereClause is for the
                            // current row.
                            getResolver().delete(localUri, localString, null);
                        }
                        // Replaced on every parsed row, so the value returned is the last row
                        // read.
                        localTrafficQuota = localQuota;
                    }
                }
                while (localCursor.moveToNext());
            }
        }
        catch (Throwable localThrowable)
        {
            if (localCursor != null)
                localCursor.close();
            return null;
        }
        if (localCursor != null)
            localCursor.close();
        return localTrafficQuota;
    }

    /**
     * Adds one traffic_warn row per call, each argument in its own column. deleteTrafficWarn later
     * prunes these rows by time and sim.
     */
    public void insertTrafficWarn(long used, long quota, long warn, int level, int actLevel, long time, int type, int netType, int isFree, int sim)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("used", Long.valueOf(used));
        localContentValues.put("quota", Long.valueOf(quota));
        localContentValues.put("warn", Long.valueOf(warn));
        localContentValues.put("level", Integer.valueOf(level));
        localContentValues.put("act_level", Integer.valueOf(actLevel));
        localContentValues.put("time", Long.valueOf(time));
        localContentValues.put("type", Integer.valueOf(type));
        localContentValues.put("nettype", Integer.valueOf(netType));
        localContentValues.put("isfree", Integer.valueOf(isFree));
        localContentValues.put("sim", Integer.valueOf(sim));
        try
        {
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri localUri = this.trafficWarnUri;
            ContentValues localValues = localContentValues;
            localContentResolver.insert(localUri, localValues);
        }
        catch (Exception localException)
        {
        }
    }

    /**
     * Removes this SIM's warnings older than keepDays days before the given time. Example: with
     * keepDays 15, everything earlier than 15 days before time is removed.
     */
    public void deleteTrafficWarn(long time, int keepDays, int sim)
    {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeInMillis(time);
        // Subtracting calendar days rather than a fixed millisecond count keeps the cutoff at the
        // same wall-clock time across daylight-saving changes.
        localCalendar.add(Calendar.DATE, (0 - keepDays));
        try
        {
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri localUri = this.trafficWarnUri;
            // The test is a strict <, so a warning exactly at the cutoff is kept.
            String selection = "time<? AND sim=?";
            String[] selectionArgs = new String[2];
            selectionArgs[0] = String.valueOf(localCalendar.getTimeInMillis());
            selectionArgs[1] = String.valueOf(sim);
            localContentResolver.delete(localUri, selection, selectionArgs);
        }
        catch (Exception localException)
        {
        }
    }

    public void insertGprsClose(long paramLong, boolean paramBoolean, int paramInt)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("time", Long.valueOf(paramLong));
        // Stored as 1 for true and 0 for false.
        localContentValues.put("success", Integer.valueOf(paramBoolean ? 1 : 0));
        localContentValues.put("type", Integer.valueOf(paramInt));
        try
        {
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri localUri = this.gprsCloseUri;
            ContentValues localValues = localContentValues;
            localContentResolver.insert(localUri, localValues);
        }
        catch (Exception localException)
        {
        }
    }

    /**
     * rand_data identifies a run. If a row exists and paramLong is after its start_time, every row
     * with that rand_data gets that start and end time paramLong. Otherwise a row starting and
     * ending at paramLong is inserted. Example: stored start 1000 with paramLong 5000 gives
     * 1000/5000; paramLong 800 adds a second row 800/800.
     */
    public void saveServiceRun(int paramInt, long paramLong)
    {
        Cursor localCursor1 = null;
        try
        {
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri localUri = this.serviceRunUri;
            String selections = "rand_data=?";
            String[] selectionArgs = new String[1];
            selectionArgs[0] = String.valueOf(paramInt);
            localCursor1 = localContentResolver.query(localUri, null, selections, selectionArgs, null);
            // A null cursor throws here and is dropped, so nothing is written.
            if (localCursor1.moveToFirst())
            {
                int i = localCursor1.getColumnIndex("start_time");
                long l = localCursor1.getLong(i);
                ContentValues localContentValues1 = new ContentValues();
                localContentValues1.put("rand_data", Integer.valueOf(paramInt));
                // Only the first matching row's start_time is compared, although the update below
                // covers every row with this rand_data.
                if (paramLong > l)
                {
                    localContentValues1.put("start_time", Long.valueOf(l));
                    localContentValues1.put("end_time", Long.valueOf(paramLong));
                    localContentResolver.update(localUri, localContentValues1, selections, selectionArgs);
                }
                else
                {
                    // paramLong is not after the stored start, so a separate row is added and the
                    // existing one is left as it was.
                    localContentValues1.put("start_time", Long.valueOf(paramLong));
                    localContentValues1.put("end_time", Long.valueOf(paramLong));
                    localContentResolver.insert(localUri, localContentValues1);
                }
            }
            else
            {
                // No row with this rand_data exists yet, so the run starts and ends at paramLong.
                ContentValues localContentValues1 = new ContentValues();
                localContentValues1.put("rand_data", Integer.valueOf(paramInt));
                localContentValues1.put("start_time", Long.valueOf(paramLong));
                localContentValues1.put("end_time", Long.valueOf(paramLong));
                localContentResolver.insert(localUri, localContentValues1);
            }
        }
        catch (Exception localException)
        {
        }
        finally
        {
            AppListParser.closeQuietly(localCursor1);
        }
    }

    /**
     * The record supplies its own column values; any Throwable is dropped.
     */
    public void insertAntiLeak(HourlyTrafficRecord record)
    {
        try
        {
            getResolver().insert(this.antiLeakUri, record.toContentValues());
        }
        catch (Throwable localThrowable)
        {
        }
    }

    /**
     * Deletes the rows matched by the record's own where clause.
     */
    public void deleteAntiLeak(HourlyTrafficRecord record)
    {
        try
        {
            getResolver().delete(this.antiLeakUri, record.toWhereClause(), null);
        }
        catch (Throwable localThrowable)
        {
        }
    }

    /**
     * The id is passed to typeWhereClause, the same builder queryAntiLeak uses for its type
     * filter, so this removes a whole type.
     */
    public void deleteAntiLeakById(int id)
    {
        try
        {
            getResolver().delete(this.antiLeakUri, HourlyTrafficRecord.typeWhereClause(id), null);
        }
        catch (Throwable localThrowable)
        {
        }
    }

    /**
     * Maps uid to HourlyTrafficRecord for one type, in cursor order. It returns an empty array
     * when nothing matches or the query fails.
     */
    public SparseArray queryAntiLeak(int type)
    {
        Cursor localCursor = null;
        SparseArray localSparseArray = new SparseArray();
        try
        {
            String where = HourlyTrafficRecord.typeWhereClause(type);
            localCursor = getResolver().query(this.antiLeakUri, null, where, null, null);
            // The cursor is closed here because this path returns before the close at the end.
            if (localCursor.getCount() <= 0)
            {
                localCursor.close();
                return localSparseArray;
            }
            localCursor.moveToFirst();
            // only the first record of each uid is kept
            do
            {
                // The record reads the current cursor row itself.
                HourlyTrafficRecord localRecord = new HourlyTrafficRecord(localCursor);
                if (localSparseArray.get(localRecord.getUid()) == null)
                    localSparseArray.put(localRecord.getUid(), localRecord);
            }
            while (localCursor.moveToNext());
        }
        catch (Throwable localThrowable)
        {
            // Without a cursor there is nothing to close. Otherwise control falls through to the
            // close below and returns the records read before the failure.
            if (localCursor == null)
                return localSparseArray;
        }
        localCursor.close();
        return localSparseArray;
    }
}
