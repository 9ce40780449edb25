package unnamed;

import java.text.SimpleDateFormat;

class TimeWindow {
    int sortKey;
    String label;
    long startTime;
    long endTime;
    final WeiboShareUtils host;

    public TimeWindow(WeiboShareUtils host, String sortKey, String label, String startTime, String endTime) {
        this.host = host;
        this.sortKey = Integer.decode(sortKey);
        this.label = label;
        this.startTime = parseTime(startTime);
        this.endTime = parseTime(endTime);
    }

    private long parseTime(String timestampStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH");
        long millis = 0;
        try {
            millis = format.parse(timestampStr).getTime();
        } catch (Exception e) {
        }
        return millis;
    }
}
