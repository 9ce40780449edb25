/*
 * Orders app entities by getSysApp first, lower values first, and on a tie puts an escaping entity
 * before a non-escaping one.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.util.Comparator;

public class RunAppComparator
  implements Comparator
{
  final BigFloatWindow window;
  
  RunAppComparator(BigFloatWindow paramBigFloatWindow)
  {
    window = paramBigFloatWindow;
  }
  
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareEntities((FirewallManageListItemEntity)paramObject1, (FirewallManageListItemEntity)paramObject2);
  }
  
  public int compareEntities(FirewallManageListItemEntity paramRunAppEntity1, FirewallManageListItemEntity paramRunAppEntity2)
  {
    int result = 1;
    int sysApp1 = paramRunAppEntity1.getSysApp();
    int sysApp2 = paramRunAppEntity2.getSysApp();
    if (sysApp1 != sysApp2)
    {
      if (sysApp1 <= sysApp2) {
        // Reached only when sysApp1 < sysApp2, so this always yields -1; e.g. 0 vs 1 gives -1,
        // while 1 vs 0 keeps the initial 1.
        result = sysApp1 < sysApp2 ? -1 : 0;
      }
    }
    else if ((paramRunAppEntity1.isEscape()) && (!paramRunAppEntity2.isEscape())) {
      result = -1;
    }
    else if ((paramRunAppEntity1.isEscape()) || (!paramRunAppEntity2.isEscape())) {
      // Both escaping or neither gives 0; the remaining case, only the second escaping, keeps 1.
      result = 0;
    }
    return result;
  }
}
