/*
 * Holder for one SIM's slot, display name and number, filled by TelephonyHelper.getSimInfoList.
 */
package unnamed;

public class SimInfo{
	public int slot;//卡槽位
	public String displayName;//显示名称
	public String number;
}
