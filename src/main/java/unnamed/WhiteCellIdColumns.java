/*
 * Exposes the cell-id whitelist table's content URI; the ID columns come from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * cellid白名单
 *
 */
public final class WhiteCellIdColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/white_cellid");
}
