/*
 * Callback that CallShowDispatcher invokes with each update_call_show intent.
 */
package unnamed;

import android.content.Intent;

public interface CallShowListener {
	public void onCallShowUpdate(Intent intent);
}
