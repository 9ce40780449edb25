/*
 * Callable run by CloudSmsChecker.checkUrls on its executor. It passes the URL list to the session
 * store's filterList and returns that result, or null when no session store is available.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class UrlCheckTask implements Callable {
    private final Context context;
    private final ArrayList urls;

    UrlCheckTask(Context context, ArrayList urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public Object call() {
        return queryUrls();
    }

    public ArrayList queryUrls() {
        ArrayList urlResults = null;
        if (BlockClientManager.getSessionStore() != null) {
            Log.d("BlockSmsCloudChecker", "mUrlCheckClient != null");
            urlResults = BlockClientManager.getSessionStore().filterList(context, urls);
        } else {
            Log.d("BlockSmsCloudChecker", "mUrlCheckClient == null");
        }
        return urlResults;
    }
}
