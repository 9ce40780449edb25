/*
 * Finishes the NetTrafficWarnS2 activity it holds when a broadcast arrives, unless getRemindType
 * reports 3 for that activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.nettraffic.ui.NetTrafficWarnS2;

/**
 * 收到广播时关闭界面
 * */
public class WarnCloseReceiver extends BroadcastReceiver {

    final NetTrafficWarnS2 activity;

    private WarnCloseReceiver(NetTrafficWarnS2 _activity) {
        activity = _activity;
    }

    /**
     * The only public way to build one; the marker argument is ignored.
     */
    public WarnCloseReceiver(NetTrafficWarnS2 _activity, UnusedMarker marker) {
        this(_activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 状态为3时不关闭界面
        if (NetTrafficWarnS2.getRemindType(activity) != 3) {
            activity.finish();
        }
    }

}
