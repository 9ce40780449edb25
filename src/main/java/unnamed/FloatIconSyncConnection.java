/*
 * One-shot binding that pushes the window's float settings to the float-icon service and then
 * unbinds. It compares each initial value with the current one and calls the service only for
 * those that differ, then calls netFloatViewShowAfterNetTrafficInfoWindow. Unbinding goes through
 * the window's app context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.assist.service.IFloatIconService;
import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class FloatIconSyncConnection
  implements ServiceConnection
{
  final BigFloatWindow window;
  
  public FloatIconSyncConnection(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
    IFloatIconService localIFloatIconService = IFloatIconService.Stub.asInterface(paramIBinder);
    try
    {
      // The refresh happens only if the float state changed since its initial value was recorded.
      if (BigFloatWindow.getInitialFloatState(window) != BigFloatWindow.getFloatState(window)) {
        localIFloatIconService.refreshFloatView();
      }
      if (BigFloatWindow.getInitialShowOverNotification(window) != BigFloatWindow.getShowOverNotification(window)) {
        localIFloatIconService.setNetFloatViewShowOverOnNotification(BigFloatWindow.getShowOverNotification(window));
      }
      localIFloatIconService.netFloatViewShowAfterNetTrafficInfoWindow();
    }
    catch (RemoteException localRemoteException) {}
    // Runs even when a remote call failed, because the RemoteException is caught above.
    try
    {
      BigFloatWindow.getAppContext(window).unbindService(this);
      return;
    }
    catch (Exception localException) {}
  }
  
  public void onServiceDisconnected(ComponentName paramComponentName) {}
}
