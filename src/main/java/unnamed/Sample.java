/*
 * Holds one monitor reading: time in ms, total bytes read by all tasks, a summed traffic counter,
 * and speed in KB/s.
 */
package unnamed;

class Sample
{
  public long bytes;
  public double traffic;
  public long time;
  public float speed;
  final SpeedMonitor2 owner;

  Sample(SpeedMonitor2 speedmonitor2)
  {
    this.owner = speedmonitor2;

    this.bytes = 0L;
    this.traffic = 0.0D;
    this.time = 0L;
    this.speed = 0.0F;
  }


}
