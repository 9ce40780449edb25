package com.qihoo.nettraffic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast and ignores it.
 */
public class NetStatReceiver extends BroadcastReceiver{


	/**
	 * The body is empty, so every broadcast is dropped without effect.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
