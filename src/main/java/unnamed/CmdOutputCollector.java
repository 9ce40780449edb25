/*
 * Command-output callback that appends each non-empty line, followed by a newline, to a
 * StringBuilder supplied and later read by the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.vpnmaster.utils.ICmdCallback;

public final class CmdOutputCollector implements ICmdCallback {

	private final StringBuilder output;
	
	public CmdOutputCollector(final StringBuilder output) {
		this.output = output;
	}

	@Override
	public void callback(String line) {
		if (!TextUtils.isEmpty(line)) {
			output.append(line).append("\n");
		}
	}

}
