/*
 * Speed listener that posts each speed change as message 1, speed boxed in obj, to the window's
 * speed handler; the public constructor's handler argument is not kept.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class SpeedUpdateListener
  extends NetworkStateListenerStub
{
  final BigFloatWindow window;
  
  private SpeedUpdateListener(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public SpeedUpdateListener(BigFloatWindow paramBigFloatWindow, SpeedTextHandler paramSpeedTextHandler)
  {
    this(paramBigFloatWindow);
  }
  
  @Override
  public int getNetworkType()
  {
    return 5;
  }
  
  @Override
  public void onSpeedChanged(float paramFloat)
  {
    BigFloatWindow.getSpeedHandler(window).obtainMessage(1, Float.valueOf(paramFloat)).sendToTarget();
  }
}
