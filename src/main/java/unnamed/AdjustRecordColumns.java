/*
 * Column names and content URI for the base adjustment record row. One row is inserted per parsed
 * traffic result, and detail rows reference it by id.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 插入于系统调校相关基本信息
 */
public final class AdjustRecordColumns implements BaseColumns {

	/** 卡记录 id */
	public static final String SIM_ID = "sim_id";
	/** 结果码: 0-成功，-1-失败 */
	public static final String RESULT_CODE = "result_code";
	/** 校对时间 */
	public static final String ADJUST_TIME = "adjust_time";
	
	public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.nettraffic.nettrafficadjust/adjust_record");
}
