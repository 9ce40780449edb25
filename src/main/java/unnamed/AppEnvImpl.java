/*
 * Supplies fixed app identity values and two device facts to the contacts plugin's IAppEnv
 * interface. Version, build, package name and intent key are literals, density comes from
 * AppBootstrap, and the MIUI check comes from DeviceInfo2. Most remaining operations throw
 * NotSupportException rather than return a value, so callers must be prepared for that exception.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.plugins.contacts.IAppEnv;

public class AppEnvImpl implements IAppEnv {

	// 版本信息
	@Override
	public String APP_VERSION() {
		return "1.2.2";
	}
	// UI版本
	@Override
	public int UIVERSION() {
		return 164;
	}
	// APP版本编译
	@Override
	public String APP_BUILD() {
		return "1024";
	}
	// APP包的名字
	@Override
	public String PKG_NAME() {
		// AppInfoManager also skips this same package name when it lists app records.
		return "com.qihoo.vpnmaster";
	}
	// 添加到'黑名单'动作
	@Override
	public String ACTION_BLOCKED_ADDTO() {
		// No fallback value exists here or in the other throwing methods; the exception reaches
		// the caller.
		throw new NotSupportException();
	}
	// 新消息被拦截动作
	@Override
	public String ACTION_NEW_MESSAGE_BLOCKED() {
		throw new NotSupportException();
	}
	// 发送INTENT参数KEY
	@Override
	public String IntentExtra_KEY_From() {
		return "itextra_key_from";
	}

	@Override
	public boolean bReportPrizes() {
		throw new NotSupportException();
	}

	@Override
	public void checkStopMonitorDB() {
		throw new NotSupportException();
	}

	@Override
	public void checkStartMonitorDB() {
		throw new NotSupportException();
	}

	@Override
	public int getVirtualUnreadBlockMsgCount() {
		throw new NotSupportException();
	}

	@Override
	public int getVirtualUnreadBlockCallCount() {
		throw new NotSupportException();
	}

	@Override
	public boolean isVirtualDoubleCard() {
		throw new NotSupportException();
	}

	@Override
	public boolean needShowContactsUi() {
		throw new NotSupportException();
	}

	@Override
	public boolean isPrivateFakeUI() {
		throw new NotSupportException();
	}

	@Override
	public int initCID(Context ctx) {
		// Always returns 0 and never reads ctx.
		return 0;
	}

	@Override
	public int getDpi() {
		return AppBootstrap.getScreenDensity();
	}

	@Override
	public boolean isMIUIRom() {
		return DeviceInfo2.isMiui();
	}

	@Override
	public void restartAllService(Context ctx) {
		throw new NotSupportException();
	}

	@Override
	public void resumePersistentService(Context ctx) {
		throw new NotSupportException();
	}

	@Override
	public int getLaunchUtils_FROM_NOTIF() {
		throw new NotSupportException();
	}

	@Override
	public int[] getTxlResourceIds() {
		throw new NotSupportException();
	}
}
