/*
 * Runs UI updates on the owner's looper and dispatches on msg.what: 32 polls speed from the vpn
 * connection, 33 shows a speed carried in obj, 48 shows the confirm dialog, 64 shows mobile stats
 * and 65 re-checks runaway apps.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.nettraffic.ui.main.NetState;

class MainHandler extends Handler {
    final MainViewContainer owner;

    MainHandler(MainViewContainer _self, Looper _looper) {
        super(_looper);
        this.owner = _self;
    }

    @Override
    public void handleMessage(Message msg) {
        int _msgCode = msg.what;
        if (_msgCode == 32) {
            float _speed = 0;
            // Speed stays 0 when the vpn service is inactive or the connection is null, so 0 is
            // shown.
            if (owner.active && owner.vpnConnection != null) {
                _speed = owner.vpnConnection.getSpeed();
            }
            owner.updateSpeed(_speed);
        } else if (_msgCode == 33) {
            float _speed = ((Float) msg.obj).floatValue();
            owner.updateSpeed(_speed);
        } else if (_msgCode == 48) {
            owner.showConfirmDialog();
        } else if (_msgCode == 64) {
            int _mobileCount = 0;
            boolean _hasStats = false;
            String _appName = "";
            // arg1 > 0 means stats exist, with the app name in obj and the count in arg2; otherwise
            // an empty name and zero are shown.
            if (msg.arg1 > 0) {
                _hasStats = true;
                _appName = (String) msg.obj;
                _mobileCount = msg.arg2;
            }
            owner.updateMobileState(_hasStats, _appName, _mobileCount);
            if (_hasStats) {
                // The event is reported only when stats were present.
                owner.reportEvent("12004");
            }
        } else if (_msgCode == 65 &&
                owner.currentNetState > NetState.Wifi.ordinal()) {
            // Message 65 is ignored unless the network state ordinal is above Wifi's; a null array
            // is passed when the handle is missing or not ready.
            int[] _uids = owner.receiverHandle != null && owner.receiverHandle.isReady() ? owner.receiverHandle.getLeakingUids() : null;

            owner.handleAppRunaway(_uids);
        }
    }
}
