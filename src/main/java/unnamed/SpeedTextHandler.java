/*
 * Handler on the given looper that puts speed updates in the window's speed text; message 1
 * carries a Float in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;

public class SpeedTextHandler
  extends Handler
{
  final BigFloatWindow window;
  
  public SpeedTextHandler(BigFloatWindow paramBigFloatWindow, Looper paramLooper)
  {
    super(paramLooper);
    window = paramBigFloatWindow;
  }
  
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    default: 
      return;
    case 1: 
      if (paramMessage.obj != null)
      {
        float f = ((Float)paramMessage.obj).floatValue();
        // Positive speeds are formatted; zero, negative or NaN show the fixed text 0.0B/s, and a
        // null obj leaves the text unchanged.
        if (f > 0.0F)
        {
          String str = TrafficUtils.formatSpeed(f);
          BigFloatWindow.getSpeedText(window).setText(str);
          return;
        }
        BigFloatWindow.getSpeedText(window).setText("0.0B/s");
      }
      return;
    }
  }
}
