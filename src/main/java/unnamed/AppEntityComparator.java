/*
 * Orders firewall list entities for sorting: first by getSysApp ascending, then, among equal
 * getSysApp values, entities whose isEscape is true come first. compare only casts both arguments
 * to FirewallManageListItemEntity and passes them to compareEntities.
 */
package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallRealtimeNetFragment;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.util.Comparator;

public class AppEntityComparator implements Comparator
	{
	final FirewallRealtimeNetFragment fragment;
	
	AppEntityComparator(FirewallRealtimeNetFragment fragment) {
		this.fragment = fragment;
	}

		@Override
		public int compare(Object o1, Object o2) 
		{
			FirewallManageListItemEntity r1 = (FirewallManageListItemEntity)o1;
			FirewallManageListItemEntity r2 = (FirewallManageListItemEntity)o2;	
			return compareEntities(r1, r2);
		}
		
		public int compareEntities(FirewallManageListItemEntity entity1 , FirewallManageListItemEntity entity2){
			int  sysValue1 = entity1.getSysApp();
			int  sysValue2 = entity2.getSysApp();
			if(sysValue1 == sysValue2){
				int sel1 = entity1.isEscape() ? 1 : 0;
				int sel2 = entity2.isEscape() ? 1 : 0;
				if(sel1 == sel2)
				{
					return 0;
				}
				
				// An escaped entity scores 1 and an unescaped one 0, so sel1 = 0 and sel2 = 1
				// returns 1, which places entity1 after entity2.
				return sel1 < sel2 ? 1 : -1;
			}

			// Lower getSysApp values sort first: 0 against 1 returns -1.
			return sysValue1 > sysValue2 ? 1 : -1;
		}

	}
