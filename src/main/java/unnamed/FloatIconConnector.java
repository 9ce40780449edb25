/*
 * One-shot service connection: once bound, it asks the float icon service over IPC to refresh its
 * floating view, then unbinds itself through the main activity's context. Errors from the remote
 * call and from the unbind are both swallowed, so the caller gets no failure signal.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo360.mobilesafe.assist.service.IFloatIconService;

public class FloatIconConnector implements ServiceConnection {
    final NetTrafficMainActivity activity;

    public FloatIconConnector(NetTrafficMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
        IFloatIconService iService = IFloatIconService.Stub.asInterface(binder);
        try {
            iService.refreshFloatView();
        } catch (RemoteException e) {
        }
        try {
            // Unbinding inside onServiceConnected ends the binding right after the single refresh
            // call.
            NetTrafficMainActivity.getContext(activity).unbindService(this);
        } catch (Exception e) {
        }
    }

    /**
     * Nothing to clear, since no reference to the service is kept past onServiceConnected.
     */
    @Override
    public void onServiceDisconnected(ComponentName component) {
    }
}
