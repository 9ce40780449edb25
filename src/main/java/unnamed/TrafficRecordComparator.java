package unnamed;

import java.util.Comparator;

class TrafficRecordComparator implements Comparator {

    final NetTrafficStats owner;

    TrafficRecordComparator(NetTrafficStats stats) {
        owner = stats;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareRecords((SimTrafficEntry)obj1, (SimTrafficEntry)obj2);
    }

    public int compareRecords(SimTrafficEntry entry1, SimTrafficEntry entry2) {
        return entry1.bytes > entry2.bytes ? -1 : 1;
    }

}
