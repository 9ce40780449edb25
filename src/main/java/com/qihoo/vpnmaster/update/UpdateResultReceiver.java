/*
 * Adapts Android's ResultReceiver to IResultReceiver, so results sent by the update service reach
 * the caller through the Handler given here.
 */
package com.qihoo.vpnmaster.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class UpdateResultReceiver extends ResultReceiver {

	private IResultReceiver callback;

	public UpdateResultReceiver(Handler handler, IResultReceiver callback) {
		super(handler);
		this.callback = callback;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		// With a null callback, results are dropped.
		if (this.callback != null) {
			this.callback.onReceiverUpdateResult(resultCode, resultData);
		}
	}

}
