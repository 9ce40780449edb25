package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

import org.json.JSONObject;

/**
 * Adjustment task that asks a remote API through the current ApiAdjustTask in the queue. Which
 * items to adjust or hand off is decided by the card's adjustMode value.
 */
public class AdjustRequestTask extends BaseAdjustTask {
	
	private final static String TAG = AdjustRequestTask.class.getSimpleName();

	/**
	 * The cast holds because requestData only returns a String or null, and handleResult treats
	 * null as no data.
	 */
	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	public AdjustRequestTask(final Context context, 
			AdjustCallback2 callback, 
			final int simId, 
			String simSerial, 
			final boolean isAuto) {
		
		super(context, callback, simId, simSerial, isAuto);
	}
	
	/**
	 * Returns the "data" string only when retcode is 0 and get_data is 1. Every other reply, and
	 * any unparsable JSON, returns null.
	 */
	@Override
	protected String requestData(final Context context, String parameter, int simId) {
		String adjustData = null;
		
		/** 调校任务队列 */
		manager = AdjustTaskQueue.getInstance();
		
		/** 卡名称中分隔符之前的部分，否则为 null */
		String cardType = null;
		
		// cardType stays null unless the API query type equals the traffic subtype and the API
		// validate number contains the field separator. For example, "A<sep>B" gives "A".
		if (TrafficApi.getApiQueryType(simId) == TrafficApi.getTrafficSubType()) {
			/** 得到流量卡名称 */
			String tCardName = TrafficApi.getApiValidateNumber(simId);
			
			if (tCardName != null && !tCardName.trim().isEmpty()) {
				int indexSeparator = tCardName.indexOf(TrafficApi.getFieldSeparator());
				if (indexSeparator != -1) {
					cardType = tCardName.substring(0, indexSeparator);
				}
			}
		}
		
		// This cast sits outside the try, so the current queue task must be an ApiAdjustTask
		// before the request is made.
		String response = DefaultAdjustParamProvider.getInstance().buildParam(context, simId, 
				cardType, 
				((ApiAdjustTask) manager.currentTask()).getApiCode());
		
		try {
			JSONObject reData = new JSONObject(response);
			ApiAdjustTask tCurrentTask = null;
			int errorCode = reData.optInt("retcode");
			
			tCurrentTask = (ApiAdjustTask) manager.currentTask();
			
			if (errorCode == 0) {
				// A missing get_data reads as 0, so the polling branch below runs.
				if (reData.optInt("get_data", 0) == 1) {
					adjustData = reData.getString("data");
					
					tCurrentTask.setRetryEnabled(false);
				}
				else
				{
					// A missing poll_interval defaults to 20. Zero or a negative value skips the
					// poll interval update.
					int time = reData.optInt("poll_interval", 20);
					if (time > 0)
						TrafficApi.setApiPollInterval(time);
					
					// optString returns "" for a missing key, so this check always passes and the
					// API code is always replaced.
					String api_code = reData.optString("rand_code");
					if (api_code != null)
						((ApiAdjustTask) manager.currentTask()).setApiCode(api_code);
				}
			}
			else
			{
				// Every nonzero retcode ends the current task's retries. Code 300 also clears the stored
				// preference for this SIM.
				if (errorCode == 300)
				{
					TrafficApi.setApiValidateNumber(null, simId);
					tCurrentTask.setRetryEnabled(false);
				}
				else
				{
					tCurrentTask.setRetryEnabled(false);
				}
			}
		} catch (Exception e) {}
		
		return adjustData;
	}
	
	@Override
	protected void handleResult(String adjustData) {
		saveClearDate(adjustData);
		
		super.handleResult(adjustData);
	}
	
	/**
	 * Returns true when a reported item's adjustMode is in that item's set. 100 is in all four
	 * sets, 111 to 114 are each in three, and 105 to 110 are each in two.
	 */
	@Override
	protected boolean shouldAdjust(AdjustType type, boolean traffic, boolean balance, boolean call, boolean sms, boolean isAuto, final int simId) {
		boolean adjust = false;
		if (type == null) {
			return adjust;
		}
		
		// Each of these four sets must stay identical to the matching set in dispatchChanges. The
		// | operator evaluates every comparison.
		final int adjustMode = TrafficApi.getApiAdjustMode(simId);
		
		if (traffic) {
			adjust |= adjustMode == 100
					| adjustMode == 101
					| adjustMode == 105
					| adjustMode == 106
					| adjustMode == 107
					| adjustMode == 111
					| adjustMode == 112
					| adjustMode == 113;
		}
		
		if (balance) {
			adjust |= adjustMode == 100
					| adjustMode == 102
					| adjustMode == 105
					| adjustMode == 108
					| adjustMode == 109
					| adjustMode == 111
					| adjustMode == 112
					| adjustMode == 114;
		}
		
		if (call) {
			adjust |= adjustMode == 100
					| adjustMode == 103
					| adjustMode == 106
					| adjustMode == 108
					| adjustMode == 110
					| adjustMode == 111
					| adjustMode == 113
					| adjustMode == 114;
		}
		
		if (sms) {
			adjust |= adjustMode == 100
					| adjustMode == 104
					| adjustMode == 107
					| adjustMode == 109
					| adjustMode == 110
					| adjustMode == 112
					| adjustMode == 113
					| adjustMode == 114;
		}
		
		// Dispatch here is only a side effect and never changes the returned value.
		AdjustTaskBase tAdjustTaskBase = AdjustTaskQueue.getInstance().currentTask();
		if (tAdjustTaskBase instanceof ApiAdjustTask) {
			ApiAdjustTask tApiAdjustTask = (ApiAdjustTask) tAdjustTaskBase;
			
			/** 当前为接口调校任务时，把流量以外的项分发给其他调校任务 */
			if (((tApiAdjustTask.isRetryEnabled() && tApiAdjustTask.incrementAndCheckRetry())
					|| !tApiAdjustTask.isRetryEnabled())
					&& TrafficApi.hasSimInfo(context, tAdjustTaskBase.getCardIndex())) {

				// Balance, call and sms are passed as true, so only a traffic item that was not
				// returned can be dispatched from here.
				if (!TrafficApi.isEarlyInMonth()) {
					dispatchChanges(type, traffic, true, true, true, isAuto, simId);
				}
			}
		}
		
		return adjust;
	}
	
	/**
	 * 未调校返回的项，分发给对应的调校任务。
	 */
	private void dispatchChanges(AdjustType type, boolean traffic, boolean balance, boolean call,
			boolean sms, boolean isAuto, final int simId) {
		AdjustTaskBase currentTask = AdjustTaskQueue.getInstance().currentTask();
		
		// An item that was not returned (its flag is false) starts its own adjustment only when
		// adjustMode is in that item's set.
		if (currentTask != null && currentTask instanceof ApiAdjustTask) {
			final int adjustMode = TrafficApi.getApiAdjustMode(simId);
			
			if (!traffic) {
				boolean dispatch = false;
				dispatch |= adjustMode == 100
						| adjustMode == 101
						| adjustMode == 105
						| adjustMode == 106
						| adjustMode == 107
						| adjustMode == 111
						| adjustMode == 112
						| adjustMode == 113;
				
				if (dispatch) {
					if (LogFacade.isEnabled()) LogFacade.log("305");
					
					AdjustStarter.startTrafficAdjust(context, isAuto, simId, null);
				}
			}
			
			if (!balance) {
				boolean dispatch = false;
				dispatch |= adjustMode == 100
						| adjustMode == 102
						| adjustMode == 105
						| adjustMode == 108
						| adjustMode == 109
						| adjustMode == 111
						| adjustMode == 112
						| adjustMode == 114;
				
				if (dispatch) {
					AdjustStarter.startBalanceAdjust(context, isAuto, simId, null);
				}
			}
			
			if (!call) {
				boolean dispatch = false;
				dispatch |= adjustMode == 100
						| adjustMode == 103
						| adjustMode == 106
						| adjustMode == 108
						| adjustMode == 110
						| adjustMode == 111
						| adjustMode == 113
						| adjustMode == 114;
				
				if (dispatch) {
					AdjustStarter.startCallDurAdjust(context, isAuto, simId, null);
				}
			}
			
			if (!sms) {
				boolean dispatch = false;
				dispatch |= adjustMode == 100
						| adjustMode == 104
						| adjustMode == 107
						| adjustMode == 109
						| adjustMode == 110
						| adjustMode == 112
						| adjustMode == 113
						| adjustMode == 114;
				
				if (dispatch) {
					AdjustStarter.startSmsCountAdjust(context, isAuto, simId, null);
				}
			}
		}
	}
	
	/**
	 * Runs only when the API clear-date setting is 2 and the clear-date setting is 1. A missing or
	 * non-positive "cleardate" is ignored. For example, {"cleardate":15} stores "15".
	 */
	private void saveClearDate(final String adjustData) {
		if (TrafficSettings.getApiClearDate(simId) == 2 
				&& TrafficSettings.getClearDate(context, simId) == 1
				&& !TextUtils.isEmpty(adjustData)) {
			try {
				final JSONObject jsonObject = new JSONObject(adjustData);
				final int day = jsonObject.optInt("cleardate");
				if (day > 0) {
					TrafficSettings.setClearDate(context, "" + day, simId, 1);
				}
			} catch (Exception e) {
			}
		}
	}
}
