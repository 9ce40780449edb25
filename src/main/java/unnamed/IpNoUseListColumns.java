/*
 * Its only constant is the content URI that addresses the default-slot table; the ID columns come
 * from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 非拨号IP表
 *
 */
public final class IpNoUseListColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/ipnouselist");
}
