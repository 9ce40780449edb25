package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppListActivity;

/**
 * Runs on the no-save list's background thread. Message 1 carries a package that the user took off
 * the list: its NoSaveContentProvider row turns to saved, by the user's choice; message 16 (sent
 * when the list closes) ends the thread.
 */
public class NoSaveAppHandler extends Handler {
    final NoSaveAppListActivity activity;

    public NoSaveAppHandler(NoSaveAppListActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            NoSaveAppListActivity.getNoSaveManager(activity).updateNoSaveApp((String) msg.obj, false, true);
        } else if (msg.what == 16) {
            getLooper().quit();
        }
    }
}
