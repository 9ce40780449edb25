/*
 * When the speed service connects, registers the window's speed listener with its speed manager,
 * but only if the window has a speed handler and that manager reports connected; on disconnect it
 * nulls the window's manager.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class FloatSpeedServiceConnection
  implements ServiceConnection
{
  final BigFloatWindow window;
  
  public FloatSpeedServiceConnection(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
    if ((BigFloatWindow.getSpeedHandler(window) != null) && (BigFloatWindow.getSpeedManager(window).isConnected())) {
      BigFloatWindow.getSpeedManager(window).addListener(BigFloatWindow.getSpeedListener(window));
    }
  }
  
  public void onServiceDisconnected(ComponentName paramComponentName)
  {
    BigFloatWindow.setSpeedManager(window, null);
  }
}
