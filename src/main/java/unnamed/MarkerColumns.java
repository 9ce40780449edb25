/*
 * Exposes the marker table's content URI; the ID column names come from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 标记表
 *
 */
public final class MarkerColumns implements BaseColumns{
    
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard"
            + "/marker");
}
