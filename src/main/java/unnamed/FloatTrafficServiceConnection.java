/*
 * On connect, adds the window's leaking-app listener to its leaking-app manager when the window's
 * speed handler exists and that manager reports connected; on disconnect it nulls the window's
 * manager reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class FloatTrafficServiceConnection
  implements ServiceConnection
{
  final BigFloatWindow window;
  
  public FloatTrafficServiceConnection(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
    // The IBinder argument is not used; the manager object is read from the window.
    if ((BigFloatWindow.getSpeedHandler(window) != null) && (BigFloatWindow.getLeakingAppManager(window).isConnected())) {
      BigFloatWindow.getLeakingAppManager(window).addChangeListener(BigFloatWindow.getLeakingListener(window));
    }
  }
  
  public void onServiceDisconnected(ComponentName paramComponentName)
  {
    BigFloatWindow.setLeakingAppManager(window, null);
  }
}
