package com.qihoo360.mobilesafe.update;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.update.IResultReceiver;
import com.qihoo.vpnmaster.update.UpdateInfo;
import com.qihoo.vpnmaster.update.UpdateUtils;
import com.qihoo360.mobilesafe.service.UpdateService;

/**
 * The update screen of the main menu: shows the new version that UpdateService found, or checks
 * now and tells whether the app is up to date.
 */
public class UpdateScreen extends Activity implements IResultReceiver {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_screen);
        status = (TextView) findViewById(R.id.update_screen);
        if (UpdateService.isUpdateReady()) {
            onReceiverUpdateResult(UpdateUtils.CHECK_STATUS_HAS_NEW, UpdateService.getNewVersion());
        } else {
            UpdateUtils.checkUpdate(this, this, true);
        }
    }

    public void onReceiverUpdateResult(int resultCode, Bundle resultData) {
        if (resultCode == UpdateUtils.CHECK_STATUS_HAS_NEW) {
            UpdateInfo info = UpdateUtils.getUpdateInfo(this, resultData);
            status.setText(getString(R.string.update_new_version, info.getVer(), info.getFileSize()) + "\n"
                    + info.getChangeLog());
        } else if (resultCode == UpdateUtils.CHECK_STATUS_UP_TO_DATE) {
            status.setText(R.string.update_up_to_date);
        } else if (resultCode == UpdateUtils.CHECK_STATUS_FAILED) {
            status.setText(R.string.update_failed);
        } else {
            status.setText(R.string.update_checking);
        }
    }
}
