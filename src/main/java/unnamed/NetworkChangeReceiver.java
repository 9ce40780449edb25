/*
 * Reacts to connectivity and screen broadcasts for the owner. On an actual change of network type
 * it stores the new type, drops any open confirm dialog and updates the net state. It then starts
 * or stops speed updates and the runaway check, and resyncs the compress level with the vpn state.
 * Screen on only sets a flag; screen off also halts speed updates and the runaway check.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.ui.main.NetState;
import com.qihoo.vpnmaster.utils.VpnUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
    final MainViewContainer owner;

    NetworkChangeReceiver(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int _vpnState;

        if (intent != null) {
            String _action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(_action)) {
                int _netType = TrafficUtils.getNetworkType(owner.context.getApplicationContext());
                // Repeated broadcasts with an unchanged type do nothing, so the dialog and timers
                // are touched only on a real change.
                if (owner.currentNetState != _netType) {
                    owner.currentNetState = _netType;

                    if (owner.confirmDialog != null) {
                        owner.confirmDialog.destory();
                        owner.confirmDialog = null;
                    }

                    owner.updateNetState(NetState.instance(_netType));
                    if (_netType > NetState.Wifi.ordinal()) {
                        //网络切换后(非wifi)vpn状态检测
                        _vpnState = VpnUtils.getCurVPNState(owner.context);
                        // States 3, 2 and 1 map to level 0, a callback refresh, and level
                        // compressMode - 17 + 1 respectively; with compressMode 19 that is level
                        // 3. Other states leave the level as it is.
                        if (_vpnState == 3) {
                            owner.setCompressLevel(0);
                        } else if (_vpnState == 2) {
                            if (owner.callback != null) {
                                owner.callback.refreshVpnState();
                            }
                        } else if (_vpnState == 1) {
                            int _lastLevel = owner.compressMode;
                            owner.setCompressLevel(_lastLevel - 17 + 1);
                        }

                        owner.startSpeedUpdates();
                        owner.startRunawayCheck();
                    } else {
                        owner.stopRunawayCheck();
                        // For types at or below Wifi, only None also stops speed updates and
                        // zeroes the display; any other type keeps updates running.
                        if (_netType == NetState.None.ordinal()) {
                            owner.cancelSpeedUpdates();
                            owner.updateSpeed(0);
                        } else {
                            owner.startSpeedUpdates();
                        }
                        //网络切换后vpn状态检测
                        _vpnState = owner.getVpnState();

                        if (_vpnState == 3) {
                            owner.setCompressLevel(0);
                        } else if (_vpnState == 1) {
                            owner.setCompressLevel(owner.compressMode - 17 + 1);
                        } else if (_vpnState == 2) {
                            if (owner.callback != null) {
                                owner.callback.refreshVpnState();
                            }
                        }
                    }

                }

            } else if ("android.intent.action.SCREEN_ON".equals(_action)) {
                owner.screenOn = true;
            } else if ("android.intent.action.SCREEN_OFF".equals(_action)) {
                //屏幕关闭
                owner.screenOn = false;
                owner.cancelSpeedUpdates();
                owner.stopRunawayCheck();
            }
        }
    }
}
