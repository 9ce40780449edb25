package unnamed;

import android.content.Context;

import com.qihoo360.plugins.nettraffic.INetTrafficApi;

import org.json.JSONObject;

public class NetTrafficApiImpl implements INetTrafficApi {

	@Override
	public void startTrafficSMSAnalysis(final Context context, final String msgBody,
			final String msgAddr, final String simId, final int msgType, final String msgPdu) {
		// Forwards every field unchanged.
		TrafficUtils.notifyTrafficSms(context, msgBody, msgAddr, simId, msgType, msgPdu);
	}

	@Override
	public boolean isHandleSMS(Context context, String permission) {
		// The SMS counts as handled only when the context holds the given permission.
		return AppGlobals.hasPermission(context, permission);
	}

	@Override
	public boolean isTrafficOrderSMS(Context context, String msgBody, String msgAddr) {
		return TrafficUtils.isTrafficOrderComplete(context, msgBody, msgAddr);
	}

	@Override
	public void trafficSMSQueryAfterOrder(Context context) {
		// The context is not used; this only marks the order as successful.
		TrafficOrderHelper.markOrderSuccess();
	}

	@Override
	public JSONObject queryProvince(Context context, String areaKey,
			String carrier, String limit) {
		return TrafficOrderManager.queryAreaInfo(context, areaKey, carrier, limit);
	}

}
