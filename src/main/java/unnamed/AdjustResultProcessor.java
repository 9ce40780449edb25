/*
 * Turns a list of AdjustResult into stored per-card values and UI broadcasts. processAdjustResults
 * runs the traffic step only for traffic tasks and always runs the balance, call-duration and
 * SMS-count steps. It then judges success by the flag that matches the task type. The traffic step
 * writes used traffic to the database, may change package quotas and may send a package-total
 * notice; the other steps store a remaining value in TrafficSettings. Each apply step uses the
 * last matching result in the list, and negative infinity serves as the float marker for "no
 * value".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.adjust.AdjustResult;
import com.qihoo.nettraffic.adjust.AdjustResult.AdjustResultType;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;
import com.qihoo.nettraffic.db.NetTrafficDbInstance;

import java.util.List;

/**
 * 调校结果处理器
 */
public class AdjustResultProcessor {
	private static final String tag = AdjustResultProcessor.class.getSimpleName();

	/**
	 * 处理调校结果
	 */
	public static void processAdjustResults(Context context, List<AdjustResult> results,
			AdjustType adjustType, boolean isAuto, int cardIndex) {
		boolean trafficAdjusted = false;
		if (AdjustDispatcher.isTrafficTask(adjustType.ordinal(), cardIndex)) {
			// 处理流量调校结果
			trafficAdjusted = applyTrafficResults(context, results, adjustType, cardIndex);
			// A remainder above the package is stored as the over-quota balance;
			// getTrafficRemainder returns negative infinity when there is none.
			float trafficRemainder = getTrafficRemainder(context, results, cardIndex);
			if (trafficRemainder != Float.NEGATIVE_INFINITY) {
				TrafficSettings.setBalanceOverQuota(String.valueOf(trafficRemainder), cardIndex);
			}
		}
		// These three steps run for every task type, so one reply can update several stored
		// values.
		boolean balanceAdjusted = applyBalanceResults(context, results, adjustType, cardIndex);
		boolean callDurAdjusted = applyCallDurResults(context, results, adjustType, cardIndex);
		boolean smsCountAdjusted = applySmsCountResults(context, results, adjustType, cardIndex);
		// The order must match the indexes read in isTypeSucceeded: 0 traffic, 1 balance, 2 call
		// duration, 3 SMS count.
		Boolean[] adjustSuccessArr = { trafficAdjusted, balanceAdjusted, callDurAdjusted,
				smsCountAdjusted };
		boolean taskSucceeded = isTypeSucceeded(adjustType, adjustSuccessArr, cardIndex);
		boolean isTrafficTask = AdjustDispatcher.isTrafficTask(adjustType.ordinal(), cardIndex);
		boolean isBalanceTask = AdjustDispatcher.isBalanceTask(adjustType.ordinal(), cardIndex);
		// Only traffic and balance tasks notify the UI from here.
		if (isTrafficTask || isBalanceTask) {
			sendUpdateBroadcast(context, adjustType, isAuto, taskSucceeded,
					isLeisureCanceled(results, cardIndex), false, cardIndex);
		}
	}

	private static boolean isTypeSucceeded(AdjustType adjustType, Boolean[] adjustSuccessArr,
			int cardIndex) {
		// An API task counts as successful only when the card is flagged for traffic and the
		// traffic step succeeded; for example, API with traffic true but isTrafficType false gives
		// false.
		return (adjustType == AdjustType.TRAFFIC && adjustSuccessArr[0].booleanValue())
				|| (adjustType == AdjustType.BALANCE && adjustSuccessArr[1].booleanValue())
				|| (adjustType == AdjustType.CALL_DUR && adjustSuccessArr[2].booleanValue())
				|| (adjustType == AdjustType.SMS_COUNT && adjustSuccessArr[3].booleanValue())
				|| (adjustType == AdjustType.API && AdjustTypeFlags.isTrafficType(cardIndex) && adjustSuccessArr[0]
				.booleanValue());
	}

	protected static boolean applyTrafficResults(Context context, List<AdjustResult> results,
			AdjustType adjustType, int cardIndex) {
		int normalCount = 0;
		int freeCount = 0;
		boolean hasNormalTraffic = false;
		boolean hasFreeTraffic = false;
		boolean isQuotaNormalTraffic = false;
		boolean isQuotaFreeTraffic = false;

		if (results == null) {
			return false;
		}

		AdjustResult normalResult = null;
		AdjustResult freeResult = null;
		for (AdjustResult result : results) {
			// Later adjusted results overwrite earlier ones, so the last adjusted TRAFFIC and the
			// last adjusted LEISURE_TRAFFIC are used.
			if (result.getType() == AdjustResultType.TRAFFIC && result.isAdjusted()) {
				normalResult = result;
			}
			if (result.getType() == AdjustResultType.LEISURE_TRAFFIC && result.isAdjusted()) {
				freeResult = result;
			}
		}
		if (normalResult == null || !normalResult.isAdjusted()) {
			// 无普通流量调校结果
		} else {
			normalCount = normalResult.getCount();
			// Set from the raw count before it may be zeroed below, so a positive count alone
			// makes the step count as done.
			hasNormalTraffic = normalCount > 0;
			long monthQuota = GprsQuotaManager.getMonthlyQuota(cardIndex);
			// A count equal to the monthly quota, or one below it, counts as no new package size.
			// With quota 1024, counts 1024 and 1023 become 0, while 2048 stays and marks the quota
			// for a notice.
			if (monthQuota == normalCount || monthQuota == normalCount + 1 || normalCount <= 0) {
				isQuotaNormalTraffic = false;
				normalCount = 0;
			} else {
				isQuotaNormalTraffic = true;
			}
			double amount = normalResult.getAmount();
			// The negation also treats NaN as missing; the used amount is then derived from the
			// score, taken as what remains.
			if (!(amount >= 0.0D)) {
				double score = normalResult.getScore();
				if (score > Double.NEGATIVE_INFINITY) {
					// Used traffic is the quota minus the remainder: quota 1024 and score 300
					// store 724. A score above the quota gives a negative value, and nothing is
					// saved.
					double quotaAddScore = GprsQuotaManager.getMonthlyQuota(cardIndex) - score;
					if (GprsQuotaManager.hasMonthlyQuota(cardIndex) && quotaAddScore >= 0.0D) {
						// 保存普通流量数据
						saveNormalTraffic(context,
								GprsQuotaManager.getMonthlyQuota(cardIndex) - score, cardIndex);
						hasNormalTraffic = true;
					}
				}
			} else {
				// With both preference flags set, the package size is reset to used plus
				// remaining, and the modify flag is cleared so this runs only once. For example,
				// amount 700 and score 324 give 1024.
				if (TrafficPreferences.getInstance()
						.getBoolean("traffic_order_modify_quota", false)
						&& TrafficPreferences.getInstance().getBoolean("order_has_activity",
								false)) {
					GprsQuotaManager.setMonthlyQuota(context,
							(int) (amount + normalResult.getScore()), cardIndex);
					GprsQuotaManager.setMonthWarnEnabled(true, cardIndex);
					TrafficPreferences.getInstance().setBoolean("traffic_order_modify_quota", false);
				}
				// 保存普通流量数据
				saveNormalTraffic(context, amount, cardIndex);
				hasNormalTraffic = true;
			}
		}
		if (freeResult == null || !freeResult.isAdjusted()) {
			// 无免费流量调校结果
		} else {
			freeCount = freeResult.getCount();
			hasFreeTraffic = freeCount > 0;
			// Same rule as for normal traffic, checked against the free-traffic quota.
			if (NetDiscountConfig.getMonthQuota(cardIndex) == freeCount
					|| NetDiscountConfig.getMonthQuota(cardIndex) == freeCount + 1
					|| freeCount <= 0) {
				isQuotaFreeTraffic = false;
				freeCount = 0;
			} else {
				isQuotaFreeTraffic = true;
			}
			// The raw count is read again because freeCount may have been zeroed above.
			int leisureCount = freeResult.getCount();
			double amount = freeResult.getAmount();
			if (!(amount >= 0.0D)) {
				double score = freeResult.getScore();
				if (score > Double.NEGATIVE_INFINITY) {
					double quotaAddScore = NetDiscountConfig.getMonthQuota(cardIndex) - score;
					// Unlike the normal branch, this requires a free quota above zero.
					if (NetDiscountConfig.getMonthQuota(cardIndex) > 0L && quotaAddScore >= 0.0D) {
						// 保存免费流量数据
						saveFreeTraffic(context, quotaAddScore, cardIndex);
						hasFreeTraffic = true;
					}
				}
			} else {
				// 保存免费流量数据
				saveFreeTraffic(context, amount, cardIndex);
				hasFreeTraffic = true;
			}
			// A free package with a positive raw count switches on discount statistics in mode 1.
			if (hasFreeTraffic && leisureCount > 0) {
				NetDiscountConfig.setStatEnabled(true, cardIndex);
				NetDiscountConfig.setDiscountMode(1, cardIndex);
				GprsQuotaManager.setMonthWarnEnabled(true, cardIndex);
			}
		}
		// Returns true when either part was saved or had a positive count; the notice goes out
		// only for traffic tasks.
		if (hasNormalTraffic || hasFreeTraffic) {
			if (AdjustDispatcher.isTrafficTask(adjustType.ordinal(), cardIndex)) {
				sendAdjustBroadcast(context, normalCount, freeCount, isQuotaNormalTraffic,
						isQuotaFreeTraffic, cardIndex);
			}
			return true;
		}
		return false;
	}

	private static boolean isLeisureCanceled(List<AdjustResult> results, int cardIndex) {
		NetDiscountConfig.getDiscountMode(cardIndex, 0);
		// True only when discount statistics are on in mode 1 and no adjusted LEISURE_TRAFFIC
		// result is in the list.
		if (NetDiscountConfig.isStatEnabled(cardIndex)
				&& NetDiscountConfig.getDiscountMode(cardIndex, 0) == 1) {
			AdjustResult freeResult = null;
			for (AdjustResult result : results) {
				if (result.getType() == AdjustResultType.LEISURE_TRAFFIC && result.isAdjusted()) {
					freeResult = result;
				}
			}
			return freeResult == null || !freeResult.isAdjusted();
		}
		return false;
	}

	private static void saveNormalTraffic(Context context, double totalTraffic, int cardIndex) {
		// The value is scaled by 1024 and written under the card's first group code with the
		// card's clear date; 724 becomes 741376.
		NetTrafficDbInstance.getDbInstance(context)
				.updateCycleTraffic(TrafficTypeUtils.toFirstGroupCode(cardIndex), totalTraffic * 1024.0D,
						TrafficSettings.getClearDate(context, cardIndex));
		GprsQuotaManager.setMonthWarnEnabled(true, cardIndex);
		TrafficSettings.setTrafficUsedWarnUpdate(true, cardIndex);
	}

	private static void saveFreeTraffic(Context context, double freeTraffic, int cardIndex) {
		// Same scaling as saveNormalTraffic, written under the card's second group code.
		NetTrafficDbInstance.getDbInstance(context)
				.updateCycleTraffic(TrafficTypeUtils.toSecondGroupCode(cardIndex), freeTraffic * 1024.0D,
						TrafficSettings.getClearDate(context, cardIndex));
		NetDiscountConfig.setDiscountEnabled(true, cardIndex);
		TrafficSettings.setTrafficUsedWarnUpdateFlag(true, cardIndex);
	}

	/**
	 * Nothing happens when neither count is flagged or auto-adjust is
	 * already set. A package with no quota yet (below 0) is filled in from the count and then not
	 * notified.
	 */
	private static void sendAdjustBroadcast(Context context, int normalApi,
			int freeApi, boolean showNormalApi, boolean showFreeApi, int cardIndex) {
		if (!showNormalApi && !showFreeApi) {
			return;
		}
		if (TrafficSettings.isNetAdjustTotalAuto(cardIndex, false)) {
			return;
		}
		// 尚未设置月套餐 并且允许且有普通流量
		boolean apiGreaterThanZero = normalApi > 0;
		boolean selfSetNormalApi = false;
		if (showNormalApi && apiGreaterThanZero && GprsQuotaManager.getMonthlyQuota(cardIndex) < 0L) {
			GprsQuotaManager.setMonthlyQuota(context, normalApi, cardIndex);
			GprsQuotaManager.setMonthWarnEnabled(true, cardIndex);
			selfSetNormalApi = true;
		}
		// 尚未设置免费流量 并且允许且有免费流量
		boolean freeApiGreaterThanZero = freeApi > 0;
		boolean freeSetFreeApi = false;
		if (showFreeApi && freeApiGreaterThanZero && NetDiscountConfig.getMonthQuota(cardIndex) < 0L) {
			NetDiscountConfig.setMonthQuota(context, freeApi, cardIndex);
			NetDiscountConfig.setStatEnabled(true, cardIndex);
			NetDiscountConfig.setDiscountMode(1, cardIndex);
			GprsQuotaManager.setMonthWarnEnabled(true, cardIndex);
			freeSetFreeApi = true;
		}
		// 已自动设置的套餐不再通知
		if (selfSetNormalApi) {
			showNormalApi = false;
		}
		if (freeSetFreeApi) {
			showFreeApi = false;
		}
		// After auto-filling, a notice needs a normal quota above zero or a card of kind 1 for the
		// free part.
		boolean isModifyPackage = shouldNotify(showNormalApi, showFreeApi, cardIndex);
		if (isModifyPackage) {
			Intent intent = new Intent("com.qihoo360.nettraffic.ADTOTAL_NOTIFY");
			boolean isPublicCard = false;
			// Only a card of kind 1 keeps the free part; on other cards the free total is left out
			// of the notice.
			if (NetworkUtils.getCardKind(cardIndex) == 1) {
				isPublicCard = true;
			} else {
				showFreeApi = false;
			}
			// The at_type value is 3 for both parts, 2 for free only, 1 for normal on a kind-1
			// card and 0 for normal on any other card. For example, normal 2048 and free 500 on a
			// kind-1 card with a set quota give 3.
			int apiType = 0;
			if (showNormalApi && showFreeApi) {
				TrafficSettings.setNetAdjustTotal(normalApi, cardIndex);
				TrafficSettings.setNetAdjustTotalFree(freeApi, cardIndex);
				apiType = 3;
				intent.putExtra("at_normal", normalApi);
				intent.putExtra("at_free", freeApi);
			} else if (showFreeApi) {
				TrafficSettings.setNetAdjustTotalFree(freeApi, cardIndex);
				apiType = 2;
				intent.putExtra("at_free", freeApi);
			} else if (showNormalApi) {
				TrafficSettings.setNetAdjustTotal(normalApi, cardIndex);
				if (isPublicCard) {
					apiType = 1;
				} else {
					apiType = 0;
				}
				intent.putExtra("at_normal", normalApi);
			} else {
				return;
			}

			// The chosen totals and type are stored per card before the intent is queued.
			TrafficSettings.setNetAdjustTotalType(apiType, cardIndex);
			intent.putExtra("at_type", apiType);
			intent.putExtra("card_index_extra", cardIndex);
			TrafficApi.sendQueueIntent(context, intent);
		}
	}

	private static boolean shouldNotify(boolean showNormalApi, boolean showFreeApi, int cardIndex) {
		// A normal notice needs a monthly quota above zero; a free notice needs card kind 1.
		return (showNormalApi && GprsQuotaManager.getMonthlyQuota(cardIndex) > 0L)
				|| (showFreeApi && NetworkUtils.getCardKind(cardIndex) == 1);
	}

	protected static boolean applyBalanceResults(Context context, List<AdjustResult> results,
			AdjustType adjustType, int cardIndex) {
		if (results == null) {
			return false;
		}

		boolean isSendBroadcast = false;
		AdjustResult result = null;
		// The last BALANCE result is used whether or not it is adjusted; only an adjusted one
		// changes the stored balance.
		for (AdjustResult r : results) {
			if (r.getType() == AdjustResultType.BALANCE) {
				result = r;
			}
		}
		if (result != null && result.isAdjusted()) {
			float score = result.getScore();
			if (score > Float.NEGATIVE_INFINITY) {
				isSendBroadcast = true;
				TrafficSettings.setNetCallFeeBalance(score, cardIndex);
			} else {
				// An adjusted result with no score sets the stored balance to the
				// negative-infinity marker and returns false.
				TrafficSettings.setNetCallFeeBalance(Float.NEGATIVE_INFINITY, cardIndex);
			}
		}
		return isSendBroadcast;
	}

	protected static boolean applyCallDurResults(Context context, List<AdjustResult> results,
			AdjustType adjustType, int cardIndex) {
		if (results == null) {
			return false;
		}

		AdjustResult result = null;
		for (AdjustResult r : results) {
			if (r.getType() == AdjustResultType.CALL_UDR) {
				result = r;
			}
		}
		if (result != null && result.isAdjusted()) {
			// The long casts drop any fraction.
			long remain = (long) result.getScore();
			long total = (long) result.getAmount();
			// With no remaining value, it is derived as count minus amount: count 500 and amount
			// 120 give 380.
			if (remain < 0L && result.getCount() > 0L && total > 0L) {
				remain = result.getCount() - total;
			}
			// A negative result stores nothing and returns false.
			if (remain >= 0L) {
				TrafficSettings.setNetCallMinBalance(remain, cardIndex);
				return true;
			}
		}

		return false;
	}

	protected static boolean applySmsCountResults(Context context, List<AdjustResult> results,
			AdjustType adjustType, int cardIndex) {
		if (results == null) {
			return false;
		}

		AdjustResult result = null;
		for (AdjustResult r : results) {
			if (r.getType() == AdjustResultType.SMS_COUNT) {
				result = r;
			}
		}
		if (result != null && result.isAdjusted()) {
			// Same derivation as for call duration: the score first, otherwise count minus amount.
			long remain = (long) result.getScore();
			long total = (long) result.getAmount();
			if (remain < 0L && result.getCount() > 0L && total > 0L) {
				remain = result.getCount() - total;
			}
			if (remain >= 0L) {
				TrafficSettings.setNetSmsNumBalance(remain, cardIndex);
				return true;
			}
		}

		return false;
	}

	/**
	 * isAuto is sent under the key "isback". card_index_extra matches the key used in
	 * sendAdjustBroadcast.
	 */
	public static void sendUpdateBroadcast(Context context, AdjustType adjustType,
			boolean isAuto, boolean isAdjusted, boolean showLeisureCanceled,
			boolean isTimeOut, int cardIndex) {
		Intent intent = new Intent("action_net_traffic_adjust_update_ui");
		intent.putExtra("adjusting_type_ordinal", adjustType.ordinal());
		// AdjustHandler sends false here together with is_timeout true after a timeout.
		intent.putExtra("adjust_success", isAdjusted);
		intent.putExtra("check_leisure_cancel", showLeisureCanceled);
		intent.putExtra("isback", isAuto);
		intent.putExtra("is_timeout", isTimeOut);
		intent.putExtra("card_index_extra", cardIndex);
		TrafficApi.sendQueueIntent(context, intent);
	}

	private static float getTrafficRemainder(Context context, List<AdjustResult> results,
			int cardIndex) {
		// A null or empty list, or no monthly quota, gives the negative-infinity marker.
		if (results != null && results.size() != 0) {
			long totalPackage = GprsQuotaManager.getMonthlyQuota(cardIndex);
			if (totalPackage <= 0L) {
				return Float.NEGATIVE_INFINITY;
			}

			AdjustResult result = null;
			for (AdjustResult r : results) {
				// Unlike the apply steps, this takes the first TRAFFIC result that is not
				// adjusted.
				if (r.getType() == AdjustResultType.TRAFFIC && !r.isAdjusted()) {
					result = r;
					break;
				}
			}
			if (result == null || result.isAdjusted()) {
				return Float.NEGATIVE_INFINITY;
			}
			float score = result.getScore();
			double amount = result.getAmount();
			// Only a result with both count and amount at -1 carries a remainder, and it is
			// returned only when it exceeds the package. With quota 1024, score 1500 gives 1500
			// and score 900 gives negative infinity.
			if (result.getCount() == -1.0D && amount == -1.0D) {
				return score > totalPackage ? score : Float.NEGATIVE_INFINITY;
			}
			return Float.NEGATIVE_INFINITY;
		}
		return Float.NEGATIVE_INFINITY;
	}
}
