/*
 * Exposes the PDU table's content URI along with the inherited ID columns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 彩信PDU表
 *
 */
public final class PduColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/pdu");
}
