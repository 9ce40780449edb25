/*
 * Turns each dual-update notify broadcast into a delayed forced reload of the dual module. The
 * constructor registers an UpdateReceiver, which calls scheduleUpdate. scheduleUpdate posts a
 * message that UpdateHandler handles on the main looper. The constructor also records the current
 * module state through DualCardUtil.saveDualState.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.api.IPC;

public class DualUpdateManager
{
  private static DualUpdateManager instance = null;

  private Context context = null;

  private UpdateReceiver receiver = null;

  private final Handler handler;

  public DualUpdateManager(Context context)
  {
    this.context = context;
    this.receiver = new UpdateReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.qihoo.action.DUAL_UPDATE_NOTIFY");
    this.context.registerReceiver(this.receiver, filter);
    this.handler = new UpdateHandler(this, this.context.getMainLooper());

        DualCardUtil.saveDualState(context);
  }

  /**
   * The delay depends on the calling process: 6 s in the persistent process, 1 s in the UI process
   * and 11 s in the contact process, checked in that order. Any other process posts nothing, so no
   * update happens there.
   */
  final void scheduleUpdate(int sid)
  {
    Message msg = new Message();
    msg.what = 1;
    msg.arg1 = sid;

    if (IPC.isPersistentProcess()) {
      this.handler.sendMessageDelayed(msg, 6000L);
    }
    else if (IPC.isUIProcess()) {
      this.handler.sendMessageDelayed(msg, 1000L);
    }
    else if (IPC.isContactProcess()) {
      this.handler.sendMessageDelayed(msg, 11000L);
    }
  }
}
