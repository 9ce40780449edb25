/*
 * AsyncTask whose doInBackground returns null right away and does no work on the background
 * thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.qihoo.nettraffic.NetTrafficApplication;

public class EmptyAsyncTask extends AsyncTask<Void, Void, Void> {
    final NetTrafficApplication app;

    public EmptyAsyncTask(NetTrafficApplication app) {
        this.app = app;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        return null;
    }
}
