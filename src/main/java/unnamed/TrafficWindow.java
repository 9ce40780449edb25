package unnamed;

import java.util.ArrayList;

/**
 * The hours of one app that AppLeakMonitor checks: from startDate/startHour to date/hour, with
 * the previous day's hours (prevDetailTraffic) and today's (detailTraffic), as UidTrafficRecord
 * items, null when there are none.
 */
public class TrafficWindow {
    final AppLeakMonitor monitor;
    public int date;
    public int hour;
    public int startDate;
    public int startHour;
    public ArrayList prevDetailTraffic = null;
    public ArrayList detailTraffic = null;

    public TrafficWindow(AppLeakMonitor monitor) {
        this.monitor = monitor;
    }

    /** Every hour of the window, oldest first. */
    public ArrayList getTrafficItems() {
        ArrayList items = new ArrayList();
        if (prevDetailTraffic != null) {
            items.addAll(prevDetailTraffic);
        }
        if (detailTraffic != null) {
            items.addAll(detailTraffic);
        }
        return items;
    }
}
