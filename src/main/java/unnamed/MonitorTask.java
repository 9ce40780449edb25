/*
 * Drives the download phase on its own thread: it runs each SpeedTestTask's download in turn, then
 * shuts the monitor down, and any exception ends the work silently.
 */
package unnamed;

import java.util.Iterator;

class MonitorTask
  implements Runnable
{
  final SpeedMonitor2 monitor;

  MonitorTask(SpeedMonitor2 speedmonitor2)
  {
    this.monitor = speedmonitor2;
  }

  public void run()
  {
    try
    {
      Iterator iterator = this.monitor.tasks.iterator();
      while (iterator.hasNext()) {
        SpeedTestTask speedtesttask = (SpeedTestTask)iterator.next();
        speedtesttask.download();
      }
      this.monitor.shutdown();
    } catch (Throwable throwable) {
    }
  }
}
