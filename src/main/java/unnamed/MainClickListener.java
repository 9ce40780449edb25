/*
 * Handles the two buttons of the compress dialog, destroying the dialog before acting on either.
 */
package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

class MainClickListener implements View.OnClickListener {
    final MainViewContainer owner;

    MainClickListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onClick(View v) {
        int _newLevel = 0;
        owner.compressDialog.destory();
        switch (v.getId()) {
            // The right button turns the vpn off: it marks the vpn not ready, stops the mode
            // controller if present and broadcasts compress level 0.
            case R.id.ios_dialog_button_right:
                TianjiFlowVpnService.setVpnReady(false, owner.context);
                if (owner.modeController != null) {
                    owner.modeController.stop();
                }
                owner.sendCompressBroadcast(0);
                break;
            case R.id.ios_dialog_button_left:
                // The left button keeps compression on and applies level compressMode - 17 + 1,
                // refreshing a mode below 17 first.
                if (owner.compressMode < 17) {
                    owner.compressMode = owner.getCompressMode();
                }
                _newLevel = owner.compressMode - 17 + 1;
                owner.setCompressLevel(_newLevel);
                break;
        }
    }
}
