/*
 * Static helper that inspects an Intent's null state and action and returns no result.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

public class IntentUtils {
    /** 
     *检测Intent的合法性
     */
	public static void validateIntent(Intent intent) {
		if (intent == null || !TextUtils.isEmpty(intent.getAction())) {
		}
    }
}
