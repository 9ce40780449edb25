/*
 * Holds the call-history table URI plus three bit flags that double each step: FLAG_ONE is 1,
 * FLAG_TWO is 2 and FLAG_THREE is 4.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 历史电话表
 *
 */
public class CallHistoryColumns implements BaseColumns {
 
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard"
            + "/call_history");

    public static int FLAG_ONE = 1;
    public static int FLAG_TWO = FLAG_ONE << 1;
    public static int FLAG_THREE = FLAG_TWO << 1;
}
