/*
 * Exposes the private-contacts table's content URI; the ID columns are inherited from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 私密联系人表
 * 
 * 
 */
public class PrivateContactsColumns implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard"
            + "/privatecontacts");
}
