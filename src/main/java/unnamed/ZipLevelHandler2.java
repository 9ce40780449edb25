package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

/**
 * The saving page's worker: message 1 hands the zip level in obj to the flow-control service
 * (dropped while it is not bound), message 16 ends the worker thread.
 */
public class ZipLevelHandler2 extends Handler {
    final VpnFlowSaveSettingFragment fragment;

    public ZipLevelHandler2(VpnFlowSaveSettingFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            IFlowCtrlService service = VpnFlowSaveSettingFragment.getBgService(fragment);
            if (service != null) {
                try {
                    service.setZipLevel((Integer) msg.obj);
                } catch (RemoteException e) {
                    // the service process died
                }
            }
        } else if (msg.what == 16) {
            getLooper().quit();
        }
    }
}
