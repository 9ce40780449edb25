package com.qihoo.yunpan.sdk.android.util;

import java.util.List;

public final class StringUtil {

	/**
	 * 用分隔符连接列表项, 例如 ["/a", "/b"] 与 "|" 得到 "/a|/b"
	 */
	public static String listToStringBySeparator(List list, String separator) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			int count = 0;
			for (Object item : list) {
				if (count++ > 0) {
					sb.append(separator);
				}
				sb.append(item);
			}
		}
		return sb.toString();
	}
}
