/*
 * Exposes the special-call block-record table's content URI; the ID columns come from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 特殊来电拦截记录表
 *
 */
public final class SpecialCallRecordColumns implements BaseColumns{
   public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/block_special_call_record");
}
