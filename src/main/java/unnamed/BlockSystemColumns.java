/*
 * Declares only the block-system table's provider URI plus the inherited ID columns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BlockSystemColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/blocksystem");
}
