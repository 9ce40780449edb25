/*
 * Accumulates traffic for one card into a per-day GlobalTraffic row and writes it to
 * TrafficDbHelper2 in batches. addTraffic adds an {rx, tx} increment; once the unsaved total
 * passes the subclass's threshold it saves and resets the total. flush saves any remainder, and
 * onTick flushes and then switches to the row for the current date. loadState must run before the
 * first addTraffic, because recordTraffic and save use traffic, which stays null until then.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.ui.bean.GlobalTraffic;

public abstract class TrafficRecorder implements DayChangeListener, TrafficSink {
    protected Context context = null;
    protected TrafficDbHelper2 store = null;
    /**
     * Bytes added since the last save; it is compared with threshold and cleared after each save.
     */
    private double pendingBytes = 0.0D;
    protected String date = null;
    protected int cardIndex = -1;
    protected double threshold = 0.0D;
    private GlobalTraffic traffic;
    private int id = 0;

    public TrafficRecorder(Context ctx, TrafficDbHelper2 dbHelper) {
        this.context = ctx;
        this.store = dbHelper;
    }

    /**
     * Card index and threshold come from the subclass. The id and today's date come from the
     * store, and the existing row is loaded or a new one is created.
     */
    protected void loadState() {
        this.cardIndex = getCardIndex();

        this.threshold = getThreshold();

        this.id = this.store.getLastId(this.cardIndex);

        this.date = this.store.getTodayString();
        this.traffic = this.store.queryGlobalTraffic(this.date, this.id, this.cardIndex);
        if (this.traffic == null) {
            this.traffic = new GlobalTraffic(this.date, this.id, this.cardIndex);
        }
    }

    @Override
    public boolean addTraffic(double[] values) {
        this.pendingBytes += recordTraffic(values);
        // The comparison is strict: with threshold 1000, adding 600 then 500 brings the total to
        // 1100, which saves and returns true. With a threshold of 0, any positive increment saves
        // at once.
        if (this.pendingBytes > this.threshold) {
            save();
            this.pendingBytes = 0.0D;

            return true;
        }
        return false;
    }

    public void flush() {
        if (this.pendingBytes > 0.0D) {
            save();
        }
        // The total is cleared even when nothing was pending, so a negative total from negative
        // input is dropped here.
        this.pendingBytes = 0.0D;
    }

    /**
     * Flushes first, so pending bytes are saved under the previous key before date is replaced.
     */
    @Override
    public void onTick(int day) {
        flush();

        this.date = this.store.getTodayString();

        // id and cardIndex are kept from loadState; only the date and its row change.
        this.traffic = this.store.queryGlobalTraffic(this.date, this.id, this.cardIndex);
        if (this.traffic == null)
            this.traffic = new GlobalTraffic(this.date, this.id, this.cardIndex);
    }

    protected double recordTraffic(double[] values) {
        this.traffic.addRx(values[0]);
        this.traffic.addTx(values[1]);
        // Returns rx plus tx, which the caller adds to pendingBytes.
        return values[0] + values[1];
    }

    /**
     * The row key is id, cardIndex and date, in this order.
     */
    protected void save() {
        // The argument order must match the store's where clause for updateOrInsertBytes.
        String[] whereArgs = new String[3];
        whereArgs[0] = String.valueOf(this.id);
        whereArgs[1] = String.valueOf(this.cardIndex);
        whereArgs[2] = this.date;
        this.store.updateOrInsertBytes(this.traffic.toContentValues(), whereArgs, this.cardIndex);
        this.traffic.setSaved(true);
    }

    public double getCachedRx() {
        return this.traffic != null ? this.traffic.getCachedRx() : 0.0D;
    }

    public double getCachedTx() {
        return this.traffic != null ? this.traffic.getCachedTx() : 0.0D;
    }

    protected abstract int getCardIndex();

    protected abstract double getThreshold();
}
