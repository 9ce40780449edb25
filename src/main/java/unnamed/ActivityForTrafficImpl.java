/*
 * Answers the IActivityForTraffic calls for this app. Callers read launch-source codes and action
 * strings from the getters, and bind two services through explicit intents that share one action
 * string. The class has no fields, so calls share no state and can come in any order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.mobilesafe.service.SafeManageService;
import com.qihoo360.plugins.main.IActivityForTraffic;

/**
 * Most start methods do nothing, and startAppEnterActivity always throws. The getters return fixed
 * integer codes and action strings.
 */
public class ActivityForTrafficImpl implements IActivityForTraffic {

    @Override
    public void startMtkMobileDataActivity(Context context) {
    }

    /**
     * Each LAUNCH_FROM getter returns its own constant, and no two of them are equal, so a
     * receiver can tell the launch source from the code alone.
     */
    @Override
    public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC() {
        return 0x135;
    }

    @Override
    public void startAppEnterActivity(Context context, int subActionType, int[] extras) {
        // Always throws NotSupportException, so callers must not reach it here.
        throw new NotSupportException();
    }

    @Override
    public int getLAUNCH_FROM_INTERNAL_SERVICE_PAY() {
        return 0x82;
    }

    @Override
    public int getLAUNCH_FROM_INTERNAL_TRAFFIC_MONITOR() {
        return 0x81;
    }

    @Override
    public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC_RANK() {
        return 0x44;
    }

    @Override
    public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC_MONITOR() {
        return 0x42;
    }

    @Override
    public int getLAUNCH_FROM_360LAUNCHER_TRAFFIC_MONITOR() {
        return 0x67;
    }

    @Override
    public int getLAUNCH_FROM_360LAUNCHER_MANAGE_NETWORK() {
        return 0x66;
    }

    @Override
    public int getFUNC_NET_FIREWALL() {
        return 0x4;
    }

    /**
     * The body is empty: the context is ignored and no service is started, so callers get neither
     * an error nor an effect.
     */
    @Override
    public void startGuardHelperService(Context context) {
    }

    /**
     * This service action is fully qualified, while the broadcast action from
     * getBROAD_COAST_ACTION_UPDATE_BALANCE_AND_TRAFFIC is a bare string. Senders and receivers
     * must use these exact strings for an intent to match.
     */
    @Override
    public String getACTION_START_SERVICE() {
        return "com.qihoo360.mobilesafe.service.NetTrafficService.ACTION_START";
    }

    @Override
    public void startPackageUnsubscribeMainActivity(Context context, int from) {
    }

    @Override
    public void startLockScreenTrafficRankingActivity(Context context) {
    }

    @Override
    public String getBROAD_COAST_ACTION_UPDATE_BALANCE_AND_TRAFFIC() {
       return "action_update_balance_and_traffic";
    }

    @Override
    public void bindFloatIconService(Context context, ServiceConnection connection) {
    	// The explicit component picks the service. BIND_AUTO_CREATE creates it if needed and
    	// keeps it while this binding lasts.
    	context.bindService(new Intent(context, FloatIconService.class).setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind"), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void bindSafeManagerService(Context context, ServiceConnection connection) {
        // Explicit intent for SafeManageService, carrying the same action string as
        // bindFloatIconService.
        context.bindService(new Intent(context, SafeManageService.class).setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind"), connection, Context.BIND_AUTO_CREATE);
    }

	/**
	 * Among the float-window codes, firewall (0x43) sits between monitor (0x42) and rank (0x44),
	 * and the plain float-window code is 0x135.
	 */
	@Override
	public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC_FIREWALL() {
		return 0x43;
	}
}
