/*
 * Handles messages on the looper it is given, which DualUpdateManager sets to the main looper.
 * Code 1 forces a reload of the dual module source with the sid in arg1, and other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

class UpdateHandler extends Handler
{
  final DualUpdateManager manager;

  UpdateHandler(DualUpdateManager manager, Looper looper)
  {
    super(looper);
    this.manager = manager;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      DualMainEntry.forceUpdateDualModuleSource(DualMainEntry.getAppContext(), msg.arg1);
      break;
    default:
      break;
    }
  }
}
