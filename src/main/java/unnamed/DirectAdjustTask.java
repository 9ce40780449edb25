/*
 * Adjustment task that sends pushed data through uploadSmsBody and reports a change only for the
 * item matching the queue's current type. requestData runs in the background through
 * BaseAdjustTask.request, and its returned string is parsed by handleResult, which calls
 * shouldAdjust with the per-item flags.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

public class DirectAdjustTask extends BaseAdjustTask {

	private static final String TAG = DirectAdjustTask.class.getSimpleName();

	private final Context appContext;
	private final int slotId;
	
	private String lastRequest;

	public DirectAdjustTask(Context context, 
			AdjustCallback2 callback, 
			int simId, 
			String simSerial, 
			boolean isAuto) {
		
		super(context, callback, simId, simSerial, isAuto);
		
		this.appContext = context;
		this.slotId = simId;
	}
		
	@Override
	protected String requestData(final Context context, String pushData, final int simId) {
		manager = AdjustTaskQueue.getInstance();

		// When the stored adjust type for this slot equals the traffic ordinal, the recent traffic
		// adjust id is recorded before the upload.
		final int adjustType = AdjustProvider.getAdjustType(appContext, slotId);
		
		if (adjustType == AdjustType.TRAFFIC.ordinal()) {
			TrafficApi.setRecentAdjustTrafficId(TrafficApi.getSimInfo(context, simId), simId);
		}
		
		lastRequest = pushData;
		return UnicomSmsUploader.uploadSmsBody(context, simId, pushData);
	}

	@Override
	protected boolean shouldAdjust(final AdjustType type,
			final boolean traffic, final boolean balance, final boolean call,
			final boolean sms, final boolean isAuto, final int simId) {
		
		// With type BALANCE and balance true the result is true; with type TRAFFIC and only
		// balance true it is false.
		boolean adjust = false;
		if (type != null) {
			adjust |= type == AdjustType.TRAFFIC && traffic;
			adjust |= type == AdjustType.BALANCE && balance;
			adjust |= type == AdjustType.CALL_DUR && call;
			adjust |= type == AdjustType.SMS_COUNT && sms;
		}
		
		return adjust;
	}
}
