package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Message;

/**
 * A module that NetTrafficService hosts (NetTrafficService2, NetTrafficManager, AdjustReceiver).
 * The service calls every module in the order they were added.
 */
public interface MessageHandler {
    /** Actions of the broadcasts this module receives. */
    public void addActions(IntentFilter intentFilter);

    /** Actions that the app's own processes send (IPC local broadcasts). */
    public void addQueueAction(IntentFilter intentFilter);

    /** Once, after every module is built, on the worker thread. */
    public void onInit();

    /** Screen on. */
    public void onStart();

    /** Screen off. */
    public void onStop();

    public void onReceive(Context context, String action, Intent intent);

    public IBinder onBind(Intent intent);

    public boolean onUnbind(Intent intent);

    public void onDestroy();

    /** Each poll: the current network type, and whether this poll samples the counters. */
    public void onNetworkChange(int networkType, boolean isTimeout);

    /** Messages of the worker handler (ProgressHandler). */
    public void onMessage(Message message);

    /** Message 2 of the worker handler: update the per-app figures. */
    public void onRefreshMessage(Message message);

    /** Messages of the main-thread handler (ResultHandler). */
    public void onResultMessage(Message message);
}
