/*
 * Exposes the private-message table's content URI; the ID columns are inherited from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 私密信息表
 *
 */
public class PrivateMessageColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard"
            + "/private_message");
}
