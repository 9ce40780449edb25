package unnamed;

import com.qihoo.nettraffic.uidstat.antileak.AppLeakedInfo;
import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;

/**
 * 管理漏洞UID的接口.
 * 
 */
public interface ILeakingAppManager extends BaseLeakingManager {

	/**
	 * 判斷是否受限制UID是否發生流量漏洞.
	 * 
	 * @return true.發生了
	 */
	public boolean isAppRestricted(int uid);

	/**
	 * 獲取當前受限制的UIDS
	 */
	public int[] getRestrictedUids();

	/**
	 * 獲取某UID的流量漏洞的流量詳單.
	 * 
	 * @return 流量詳單為null，則說明該uid沒有流量泄露問題
	 */
	public LeakingTrafficAppInfo getTrafficInfo(int uid);

	/**
	 * 判斷該UID是否在白名單中.
	 */
	public boolean isAppWhitelisted(int uid);

	/**
	 * 獲取白名單中的UID
	 */
	public int[] getWhitelistedUids();

	/**
	 * 獲取某UID的流量漏洞.
	 * 
	 * @return null，則說明該uid沒有流量泄露問題
	 */
	public AppLeakedInfo getLeakedAppInfo(int uid);

	/**
	 * 增加漏洞UID列表變更監聽
	 */
	public void addChangeListener(ILeakingAppChangeListener listener);

	/**
	 * 移除漏洞UID列表變更監聽.
	 */
	public void removeChangeListener(ILeakingAppChangeListener listener);

	/**
	 * 重置漏洞記錄
	 */
	public void resetLeakRecords();

}
