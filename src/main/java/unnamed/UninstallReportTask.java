/*
 * Background task that first stops any running watcher process. It then builds a report address
 * from app, device and version details and passes it, with the watch path, to
 * UninstallWatcher.startWatcher. The task parameters are ignored and the result is always null.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.qihoo.vpnmaster.service.UninstallWatcher;
import com.qihoo.vpnmaster.utils.ProcessUtils;
import com.qihoo.vpnmaster.utils.Utils;

public class UninstallReportTask extends AsyncTask<Integer, Integer, Integer> {
	final UninstallWatcher watcher;

	private UninstallReportTask(
			UninstallWatcher watcher) {

		this.watcher = watcher;
	}

	public UninstallReportTask(UninstallWatcher watcher, PrivateCtorMarker marker) {
		this(watcher);
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return sendUninstallReport(params);
	}

	/**
	 * 发送卸载上报
	 */
	protected Integer sendUninstallReport(
			Integer... params) {
		// Loops until no process named vpnwatcher is found, trying to kill it and waiting 2
		// seconds between checks. An interrupt is only printed, and the loop continues.
		while (ProcessUtils.findProcessByName("vpnwatcher")) {
			ProcessUtils.killProcessByName("com.qihoo.vpnmaster:vpnwatcher");
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("http://feedback.example/").append(
				"uninstall/index.html");
		buffer.append("?app=").append("nettraffic");
		buffer.append("&pid=").append(
				UninstallWatcher.userSerialOf(watcher, UninstallWatcher.getContext(watcher)));
		buffer.append("&model=").append(
				Utils.getPhoneModel());
		buffer.append("&os=").append(Utils.getSysVersion());
		buffer.append("&ver=").append(
				Utils.getAppVersionName(UninstallWatcher
						.getContext(watcher)));
		buffer.append("&coexist=").append("0");
		buffer.append("&rt=").append("1");
		buffer.append("&u=").append("100");

		// Below API 17 a null user id is passed. From 17 on, the user serial is passed as well,
		// the same value used for the pid parameter.
		if (Build.VERSION.SDK_INT < 17) {
			UninstallWatcher.startWatcher(UninstallWatcher.getWatchPath(watcher), null, buffer
					.toString(), Build.VERSION.SDK_INT);
		} else {
			String userId = UninstallWatcher.userSerialOf(watcher, UninstallWatcher.getContext(watcher));
			UninstallWatcher.startWatcher(UninstallWatcher.getWatchPath(watcher), userId,
					buffer.toString(), Build.VERSION.SDK_INT);
		}
		return null;
	}
}
