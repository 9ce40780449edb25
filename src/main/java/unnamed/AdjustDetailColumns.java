/*
 * Column names and content URI for per-item detail rows of an adjustment. BaseAdjustTask inserts
 * one such row for each adjusted traffic entry.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 插入于系统调校相关详细信息
 */
public final class AdjustDetailColumns implements BaseColumns {

	/**
	 * Filled through a back reference to the record row inserted earlier in the same batch, so it
	 * holds that record's new id.
	 */
	public static final String ADJUST_RECORD_ID = "adjust_record_id";

	/** 调校类型 */
	public static final String TYPE = "type";
	/** 总值 */
	public static final String TOTAL = "total";
	/** 剩余值 */
	public static final String REMAIN = "remain";
	/** 使用值 */
	public static final String USED = "used";
	
	public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.nettraffic.nettrafficadjust/adjust_detail_data");
}
