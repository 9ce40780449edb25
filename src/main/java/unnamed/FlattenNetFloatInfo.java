/*
 * Carries the values shown by a floating network-speed display (device type, warning flag, speed
 * and its formatted text, formatted usage and used percentage) and keeps a small linked free list
 * of spare instances guarded by one lock. Callers take instances with obtain and hand them back
 * with recycle. Neither obtain nor recycle resets any field, so every value must be set after
 * obtain.
 */
package unnamed;

public class FlattenNetFloatInfo {
	public int deviceType;
	public boolean netFlowWarning;
	public boolean hasSpeed;
	public float netSpeed;//网速
	public String netFormatedFlowUsed;//格式化后的流量
  public String netFormatedSpeed = "0B/s";//格式化后的网速
	public int netFlowUsedPercentage;//百分比

  @Override
  public String toString() {
    return "FlattenNetFloatInfo [next=" + next + ", deviceType=" + deviceType + ", netFlowWarning=" + netFlowWarning + ", hasSpeed=" + hasSpeed
        + ", netSpeed=" + netSpeed + ", netFormatedFlowUsed=" + netFormatedFlowUsed + ", netFormatedSpeed=" + netFormatedSpeed + ", netFlowUsedPercentage="
        + netFlowUsedPercentage + "]";
  }
  //object pool
  private FlattenNetFloatInfo next;
  
  private static Object poolLock = new Object();
  private static int poolSize = 0;
  private static FlattenNetFloatInfo poolHead;
  
  public static FlattenNetFloatInfo obtain() {
      synchronized(poolLock) {
          if(poolHead != null) {
              FlattenNetFloatInfo info = poolHead;
              poolHead = info.next;
              info.next = null;
              poolSize --;
              return info;
          }
      }
      return new FlattenNetFloatInfo();
  }
  
  /**
   * Links this instance in only while the counter is below 3; otherwise it is left for garbage
   * collection.
   */
  public void recycle() {
      synchronized(poolLock) {
          if(poolSize < 3) {
              next = poolHead;
              poolHead = this;
              poolSize ++;
          }
      }
  }
  
  public static void clearPool() {
      synchronized(poolLock) {
          poolHead = null;
      }
  }
}
