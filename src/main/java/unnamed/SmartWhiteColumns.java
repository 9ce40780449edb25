/*
 * Exposes the smart-whitelist table's content URI; the ID columns are inherited from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 智能白名单表
 *
 */
public final class SmartWhiteColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/smartwhite");    
}
