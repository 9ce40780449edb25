/*
 * Exposes the marker-type table's content URI, which lookups extend with a row id.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 标记类型表
 *
 */
public final class MarkerTypeColumns implements BaseColumns{
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard"
            + "/marker_type");
}
