/*
 * Exposes the new-marker table's content URI along with the inherited ID columns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 新标记表
 *
 */
public final class NewMarkerColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/newmarker");
}
