/*
 * Handles CallGuardHelper messages by their what code. Code 1 passes the message to showCallShow,
 * 4 clears the SMS event store when one exists, 6 cancels the missed-calls notification through
 * the default telephony service, and 8 silences the ringer. Other codes only reach the base
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

class CallGuardHandler extends Handler {
	final CallGuardHelper owner;

	CallGuardHandler(CallGuardHelper paramOwner) {
		this.owner = paramOwner;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 1:
			this.owner.showCallShow(paramMessage);
			break;
		case 4:
			EventRecordStore smsStore = BlockClientManager.getSmsStore();
			if (smsStore != null)
				smsStore.clear();
			break;
		case 6:
			// Any failure while cancelling is logged and swallowed, so the handler goes on to the
			// base class call.
			try {
				DualMainEntry.getDualTelephony().getDefaultTelephonyService()
						.cancelMissedCallsNotification();
			} catch (Throwable localThrowable) {
				Log.e("CallGuardHelper", localThrowable.getMessage(),
						localThrowable);
			}
			break;
		case 8:
			this.owner.silenceRinger2(this.owner.context);
		}
		super.handleMessage(paramMessage);
	}
}
