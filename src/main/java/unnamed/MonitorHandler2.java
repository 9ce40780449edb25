/*
 * Runs SpeedMonitor2 sampling on the looper it is built with: message code 1 triggers one sample()
 * call, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MonitorHandler2 extends Handler
{
  final SpeedMonitor2 monitor;

  public MonitorHandler2(SpeedMonitor2 speedmonitor2, Looper looper)
  {
    super(looper);
    this.monitor = speedmonitor2;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what) {
    default:
      break;
    case 1:
      this.monitor.sample();
    }
  }
}
