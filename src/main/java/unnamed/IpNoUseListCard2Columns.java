/*
 * Its only constant is the content URI that addresses the card-2 table; the ID columns come from
 * BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 卡2非拨号IP表
 *
 */
public final class IpNoUseListCard2Columns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/ipnouselistcard2");
}
