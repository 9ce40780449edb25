/*
 * Holds a content URI string and four SQL queries over the ms_bytes table, each summing upload
 * plus download per type, largest first.
 */
package unnamed;

public class TrafficQueries {

    public static String authority;
    public static String contentUri = "content://" + authority + "/";

    /**
     * Expands to SELECT type, SUM(net_upload+net_download) AS sum_traffic FROM ms_bytes WHERE
     * date>=? AND date<=? GROUP BY type ORDER BY sum_traffic DESC. Bind the start date, then the
     * end date.
     */
    public static final String netDailySumQuery = String.format(
            "SELECT %s, SUM(%s+%s) AS %s FROM %s WHERE %s>=? AND %s<=? GROUP BY %s ORDER BY %s DESC",
            "type", "net_upload", "net_download", "sum_traffic", "ms_bytes", "date", "date", "type",
            "sum_traffic");

    /**
     * Identical to the mobile range query but sums wifi_upload and wifi_download.
     */
    public static final String wifiDailySumQuery = String.format(
            "SELECT %s, SUM(%s+%s) AS %s FROM %s WHERE %s>=? AND %s<=? GROUP BY %s ORDER BY %s DESC",
            "type", "wifi_upload", "wifi_download", "sum_traffic", "ms_bytes", "date", "date", "type",
            "sum_traffic");

    /**
     * Same shape with a single date=? placeholder, so it takes one bind argument.
     */
    public static final String netSingleDayQuery = String.format(
            "SELECT %s, SUM(%s+%s) AS %s FROM %s WHERE %s=? GROUP BY %s ORDER BY %s DESC",
            "type", "net_upload", "net_download", "sum_traffic", "ms_bytes", "date", "type",
            "sum_traffic");

    public static final String wifiSingleDayQuery = String.format(
            "SELECT %s, SUM(%s+%s) AS %s FROM %s WHERE %s=? GROUP BY %s ORDER BY %s DESC",
            "type", "wifi_upload", "wifi_download", "sum_traffic", "ms_bytes", "date", "type",
            "sum_traffic");

}
