/*
 * Handler that keeps re-showing a toast. Each message whose what equals 1 shows the container's
 * toast with the long duration, if the toast still exists, and then posts the next such message
 * 1500 ms later. Once started, the cycle therefore repeats.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.qihoo.vpnmaster.utils.ToastContainer;

public class ToastRefreshHandler extends Handler {
	final ToastContainer container;

	public ToastRefreshHandler(
			ToastContainer container, Looper looper) {

		super(looper);
		this.container = container;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (ToastContainer.getToast(container) != null) {
				Toast toast = (Toast) ToastContainer.getToast(container).get();
				if (toast != null) {
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
				}
			}
			// keep the toast visible by re-showing it periodically
			sendEmptyMessageDelayed(1, 1500L);
		}
	}
}
