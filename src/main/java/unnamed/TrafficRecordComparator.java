/*
 * Orders uid entries for NetTrafficStats rankings, largest byte count first.
 */
package unnamed;

import java.util.Comparator;

class TrafficRecordComparator implements Comparator {

    final NetTrafficStats owner;

    TrafficRecordComparator(NetTrafficStats stats) {
        owner = stats;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareRecords((UidTrafficEntry)obj1, (UidTrafficEntry)obj2);
    }

    public int compareRecords(UidTrafficEntry entry1, UidTrafficEntry entry2) {
        // Never returns 0, so a TreeSet keeps entries with equal byte counts instead of merging
        // them; a later equal entry sorts after earlier ones.
        return entry1.bytes > entry2.bytes ? -1 : 1;
    }

}
