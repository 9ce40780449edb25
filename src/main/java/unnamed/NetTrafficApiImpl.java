/*
 * Forwards the traffic SMS API to static helpers. SMS analysis and order checks go to
 * TrafficUtils, order success goes to TrafficOrderHelper, area lookup goes to TrafficOrderManager,
 * and sender checks go to AppGlobals.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.nettraffic.INetTrafficApi;

import org.json.JSONObject;

public class NetTrafficApiImpl implements INetTrafficApi {

	@Override
	public void startTrafficSMSAnalysis(final Context context, final String msgBody,
			final String msgAddr, final String simId, final int msgType, final String msgPdu) {
		TrafficUtils.notifyTrafficSms(context, msgBody, msgAddr, simId, msgType, msgPdu);
	}

	@Override
	public boolean isHandleSMS(Context context, String senderNumber) {
		// The SMS counts as handled only when its sender matches an adjust number while a queued
		// adjustment runs.
		return AppGlobals.isHandleSMS(context, senderNumber);
	}

	@Override
	public boolean isTrafficOrderSMS(Context context, String msgBody, String msgAddr) {
		return TrafficUtils.isTrafficOrderComplete(context, msgBody, msgAddr);
	}

	@Override
	public void trafficSMSQueryAfterOrder(Context context) {
		TrafficOrderHelper.markOrderSuccess();
	}

	@Override
	public JSONObject queryProvince(Context context, String areaKey,
			String carrier, String limit) {
		// The JSON result comes unchanged from TrafficOrderManager.queryAreaInfo, which receives
		// the same area key, carrier and limit strings.
		return TrafficOrderManager.queryAreaInfo(context, areaKey, carrier, limit);
	}

}
