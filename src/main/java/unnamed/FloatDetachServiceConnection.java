/*
 * Connection that does nothing on connect; when the service disconnects it clears the window's
 * bound-service reference to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class FloatDetachServiceConnection
  implements ServiceConnection
{
  final BigFloatWindow window;
  
  public FloatDetachServiceConnection(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {}
  
  public void onServiceDisconnected(ComponentName paramComponentName)
  {
    BigFloatWindow.setBoundService(window, null);
  }
}
