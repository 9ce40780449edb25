/*
 * Command-output callback that kills processes whose output line contains the keyword. The
 * matching line is logged and split on whitespace, and its second token is passed as the process
 * id to kill -9 through SystemNative.exec.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.vpnmaster.utils.ICmdCallback;
import com.qihoo.vpnmaster.utils.SystemNative;
import com.qihoo.vpnmaster.utils.TLogger;

/**
 * 命令行杀进程时候, 根据process名称过滤, 只kill特定的进程
 * 
 */
public final class ProcessKillCallback implements ICmdCallback {

	private final String keyword;
	
	public ProcessKillCallback(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void callback(String line) {
		if (!TextUtils.isEmpty(line) && line.contains(keyword)) {
			TLogger.w("VPNProcessUtils", line);
			String[] parts = line.split("\\s+"); // 按空格切割
			// Lines with fewer than three tokens are skipped. For "app 1234 1 name", parts[1] is
			// 1234 and the command becomes kill -9 1234.
			if (parts.length > 2) {
				String killCmd = "/system/bin/kill -9 " + parts[1];
				TLogger.w("VPNProcessUtils", killCmd);
				SystemNative.exec(killCmd);
			}
		}
	}
}
