/*
 * Leaking-app change listener for the float window that reports version 3 and ignores every
 * change; the public constructor drops its handler argument and keeps only the window.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class AppUidListener
  extends LeakingAppChangeListenerStub
{
  final BigFloatWindow window;
  
  private AppUidListener(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public AppUidListener(BigFloatWindow paramBigFloatWindow, SpeedTextHandler paramSpeedTextHandler)
  {
    this(paramBigFloatWindow);
  }
  
  @Override
  public int getVersion()
  {
    return 3;
  }
  
  @Override
  public void onLeakingUidsChanged(int[] paramArrayOfInt) {}
}
