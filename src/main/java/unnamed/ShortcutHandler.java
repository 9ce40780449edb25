/*
 * Handles messages on the looper it is given, which AppStartupManager sets to the main looper. On
 * ADD_SHORTCUT it adds the launcher shortcut for AppEnterActivity, using the main shortcut title
 * and the launcher icon.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.mobilesafe.ui.index.AppEnterActivity;

final class ShortcutHandler extends Handler {

    static final int ADD_SHORTCUT = 1;

    ShortcutHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        final Context context = NetTrafficApplication.getGlobalContext();
        switch (msg.what) {
            case ADD_SHORTCUT:
                CommonUtils2.addShortcut(context, R.string.main_shortcut_title, R.mipmap.ic_launcher,
                        new ComponentName(context.getPackageName(), AppEnterActivity.class.getName()),
                        false);
                break;
        }
        // The base Handler.handleMessage does nothing, so other message codes have no effect here.
        super.handleMessage(msg);
    }

}
