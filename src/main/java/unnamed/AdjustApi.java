/*
 * Builds an API-type adjust task for the given card and passes it to the shared queue, returning
 * true whatever enqueue reports.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

public class AdjustApi {
	public static boolean adjustByApi(Context context, boolean isAuto,
			int cardIndex) {
		ApiAdjustTask apiTask = new ApiAdjustTask(AdjustType.API, isAuto, cardIndex);
		AdjustTaskQueue queue = AdjustTaskQueue.getInstance();
		queue.enqueue(context, apiTask);
		return true;
	}
}
