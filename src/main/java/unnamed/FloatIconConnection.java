package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.assist.service.IFloatIconService;

/**
 * One-shot binding for TrafficUtils.showFloatIcon: shows or hides the float icon that stands over
 * the notifications, then unbinds itself.
 */
public class FloatIconConnection implements ServiceConnection {
    private final boolean enabled;
    private final Context context;

    public FloatIconConnection(boolean enabled, Context context) {
        this.enabled = enabled;
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            IFloatIconService.Stub.asInterface(binder).netFloatViewProcessNotificationForAssist(enabled);
        } catch (RemoteException e) {
        }
        try {
            context.unbindService(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
