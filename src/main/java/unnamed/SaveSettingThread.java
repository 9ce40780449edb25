/*
 * Opens the save-settings screen from a background thread, passing this month's saved value as an
 * extra, then reports an event.
 */
package unnamed;

import android.content.Intent;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity;

class SaveSettingThread extends Thread {
    final MainViewContainer owner;

    SaveSettingThread(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void run() {
        Intent _intent = new Intent(owner.context, VpnFlowSaveSettingActivity.class);
        // The value -1 is sent when the monitor or its save record is missing or the lookup
        // throws.
        long _savedValue = -1L;
        try {
            _savedValue = owner.trafficMonitor.getSaveRecord().getMonthSaved();
        } catch (Exception e) {
        }

        _intent.putExtra("key_month_saved_value", _savedValue);
        owner.context.startActivity(_intent);
        owner.reportEvent("12010");
    }
}
