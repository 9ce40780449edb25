package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.vpnmaster.service.appintercept.AppInterceptLogControl;

/**
 * The intercept log's writer thread: 1 is the timed write (then the timer is set again), 2 a write
 * when the network goes, 3 clears past days, 16 writes what is left and ends the thread.
 */
public class AppInterceptLogHandler extends Handler {
    final AppInterceptLogControl control;

    public AppInterceptLogHandler(AppInterceptLogControl control, Looper looper) {
        super(looper);
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            AppInterceptLogControl.runWriteCacheToDB(control);
            AppInterceptLogControl.runStartTimerWriteDB(control);
            break;
        case 2:
            AppInterceptLogControl.runWriteCacheToDB(control);
            break;
        case 3:
            AppInterceptLogControl.runClearPastDateLog(control);
            break;
        case 16:
            removeCallbacksAndMessages(null);
            AppInterceptLogControl.runWriteCacheToDB(control);
            getLooper().quit();
            break;
        }
    }
}
