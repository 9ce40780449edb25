package com.qihoo.yunpan.sdk.android.util;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * SDK日志: 仅当 YunpanSDKConstants.isLog 为 true 时追加到 SDK_LOG_PATH 下的 sdk.log
 */
public final class SDKLogUtil {

	public static synchronized void writeLog(Object o) {
		if (!YunpanSDKConstants.isLog) {
			return;
		}
		PrintWriter out = null;
		try {
			File dir = new File(YunpanSDKConstants.SDK_LOG_PATH);
			dir.mkdirs();
			out = new PrintWriter(new FileWriter(new File(dir, "sdk.log"), true));
			out.println(new Date() + " " + o);
			if (o instanceof Throwable) {
				((Throwable) o).printStackTrace(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
