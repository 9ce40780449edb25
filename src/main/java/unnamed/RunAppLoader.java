/*
 * Rebuilds the float window's app list under the window's lock, turning each internet app into an
 * entity with uid, package, name, current speed and, when the leaking-app manager is connected,
 * its restricted state. It then calls updateRunApps, sorts with RunAppComparator, passes the list
 * and leaking uids to the adapter and tells it to refresh.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.util.Collections;
import java.util.List;

public class RunAppLoader
  implements Runnable
{
  final BigFloatWindow window;
  
  public RunAppLoader(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public void run()
  {
    // Holding window.lock makes the clear, refill, sort and adapter update one step for code that
    // takes the same lock.
    synchronized (window.lock)
    {
      List localList = InternetAppUtils.getInternetApps(BigFloatWindow.getAppContext(window));
      BigFloatWindow.getRunApps(window).clear();
      for (int i = 0; i < localList.size(); i++)
      {
        FirewallManageListItemEntity localRunAppEntity = new FirewallManageListItemEntity();
        int uid = ((ApplicationInfo)localList.get(i)).uid;
        float speed = BigFloatWindow.getSpeedMonitor(window).getUidSpeed(uid);
        localRunAppEntity.setmAppUID(uid);
        localRunAppEntity.setmAppPackageName(((ApplicationInfo)localList.get(i)).packageName);
        localRunAppEntity.setmAppName(((ApplicationInfo)localList.get(i)).name);
        localRunAppEntity.setRealTime(true);
        localRunAppEntity.setAppFlowType(1);
        localRunAppEntity.setmAppNetspeed(speed);
        // When the manager is not connected, escape keeps the entity's default value.
        if (BigFloatWindow.getLeakingAppManager(window).isConnected()) {
          localRunAppEntity.setEscape(BigFloatWindow.getLeakingAppManager(window).isAppRestricted(uid));
        }
        BigFloatWindow.getRunApps(window).add(localRunAppEntity);
      }
      BigFloatWindow.updateRunApps(window);
      Collections.sort(BigFloatWindow.getRunApps(window), new RunAppComparator(window));
      BigFloatWindow.getAdapter(window).setData(BigFloatWindow.getRunApps(window), BigFloatWindow.getLeakingUids(window));
      BigFloatWindow.getAdapter(window).notifyDataSetChanged();
      return;
    }
  }
}
