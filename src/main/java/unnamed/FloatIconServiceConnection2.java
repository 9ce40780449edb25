/*
 * One-shot binding to the float-icon service: once connected it asks the service to refresh its
 * float view and then unbinds itself through the settings view's context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.assist.service.IFloatIconService;
import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;

public class FloatIconServiceConnection2
  implements ServiceConnection
{
  final NetTrafficNewSettingsViewS2 settingsView;
  
  public FloatIconServiceConnection2(NetTrafficNewSettingsViewS2 paramNetTrafficNewSettingsViewS2)
  {
    settingsView = paramNetTrafficNewSettingsViewS2;
  }
  
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
    IFloatIconService localIFloatIconService = IFloatIconService.Stub.asInterface(paramIBinder);
    // A RemoteException from the refresh is swallowed so the unbind below still runs.
    try
    {
      localIFloatIconService.refreshFloatView();
    }
    catch (RemoteException localRemoteException) {}
    try
    {
      // Unbinding inside onServiceConnected ends the binding right after the single call; any
      // exception from unbinding is ignored.
      NetTrafficNewSettingsViewS2.getContext(settingsView).unbindService(this);
      return;
    }
    catch (Exception localException) {}
  }
  
  public void onServiceDisconnected(ComponentName paramComponentName) {}
}
