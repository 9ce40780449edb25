/*
 * Receiver that DualUpdateManager registers for the update-notify action; it passes valid sids on
 * to scheduleUpdate.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateReceiver extends BroadcastReceiver
{
  final DualUpdateManager manager;

  UpdateReceiver(DualUpdateManager manager)
  {
    this.manager = manager;
  }

  public void onReceive(Context context, Intent intent) {
    if ("com.qihoo.action.DUAL_UPDATE_NOTIFY".equals(intent.getAction())) {
      // -1 doubles as the "no sid" value, so a broadcast without the extra, or with sid -1, is
      // ignored.
      int sid = intent.getIntExtra("sid", -1);
      if (sid != -1)
      {
        // The stored init package key is cleared before the update is scheduled.
        PrefsStore.putString("dual_init_pkg_key", null);
        this.manager.scheduleUpdate(sid);
      }
    }
  }
}
