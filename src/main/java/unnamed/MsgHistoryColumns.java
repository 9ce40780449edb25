/*
 * Holds the message-history table URI; its ID columns come through BaseProviderColumns.
 */
package unnamed;

import android.net.Uri;

public class MsgHistoryColumns extends BaseProviderColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard"
            + "/msg_history");
}
