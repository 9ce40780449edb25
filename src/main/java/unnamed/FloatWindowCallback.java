/*
 * Window event listener that closes the big float window on a close event and ignores open events.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class FloatWindowCallback
  implements WindowEventListener
{
  final BigFloatWindow window;
  
  public FloatWindowCallback(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  @Override
  public void onOpened() {}
  
  @Override
  public void onClosed()
  {
    window.close();
  }
}
