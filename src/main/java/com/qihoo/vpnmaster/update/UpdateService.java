/*
 * Runs update commands on the IntentService worker thread. Only the check command does work: it
 * reports a start code, fetches the update configuration over HTTP in up to three attempts, then
 * reports failure, up to date or the new-version JSON through the ResultReceiver carried in the
 * intent. The isUpdate flag is set in onCreate and cleared by the first handled intent, so only
 * one intent per service instance is acted on and later ones queued to it are ignored.
 */
package com.qihoo.vpnmaster.update;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.qihoo.vpnmaster.http.HttpApi;

import java.io.IOException;

public class UpdateService extends IntentService {
	
	private static final String TAG = "CheckUpdateService";
	private boolean isUpdate = false;

	public static final String COMMAND = "command";
	public static final String SOFTWARE_UPDATE_TYPE = "software_update_type";
	public static final int COMMAND_UNKNOWN = -1;
	public static final int COMMAND_CHECK = 0;
	public static final int COMMAND_DOWNLOAD = 1;
	public UpdateService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.isUpdate = true;
				
	}

	@Override
	public void onDestroy() {
		this.isUpdate = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		if (this.isUpdate) {
			this.isUpdate = false;
			
			int command = intent.getIntExtra(COMMAND, COMMAND_UNKNOWN);
			switch (command) {
			case COMMAND_CHECK:
				// Defaults to true when the caller did not set the extra.
				boolean isSoftwareUpdate = intent.getBooleanExtra(SOFTWARE_UPDATE_TYPE, true);
				ResultReceiver resultReceiver = (ResultReceiver) intent
						.getParcelableExtra("UpdateResultReceiver");
				checkUpdate(resultReceiver, isSoftwareUpdate);
				break;
			
			case COMMAND_DOWNLOAD:

			default:
				break;
			}
		}
	}

	private void checkUpdate(ResultReceiver resultReceiver,
			boolean isSoftwareUpdate) {
		// Code 0 is CHECK_STATUS_START; the receiver is used without a null check, so the intent
		// must carry one.
		resultReceiver.send(0, null);
	
		Bundle bundle = new Bundle();
		bundle.putBoolean(SOFTWARE_UPDATE_TYPE, isSoftwareUpdate);
		// check new version, up to 3 attempts
		IOException e = null;
		int count = 0;
		String config="";
				
		// Example: two IOExceptions then a success leave e null and config set; three failures
		// leave e holding the last exception.
		while (count<3) {
			try {
				config = HttpApi.getHttpUpdateResult(this);  //check update
				e=null;
				break;
			} catch (IOException e2) {
				e = e2;
				count++;
			}
		}
		
		// Codes 3, 1 and 2 are CHECK_STATUS_FAILED, UP_TO_DATE and HAS_NEW; an empty response
		// counts as up to date.
		if (e != null) {
			resultReceiver.send(3, bundle);
		} else {
			if (TextUtils.isEmpty(config)) {
				resultReceiver.send(1, bundle);
			}else{
				bundle.putString(UpdateUtils.CHECK_NEW_VERSION_RESULT, config);
				resultReceiver.send(2, bundle);
			}
		}
	}
	
}
