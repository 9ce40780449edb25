package unnamed;

import android.content.Context;

/**
 * Scans the installed apps once at start of the persistent process, so that uid, package and app
 * name lookups (AppInfoManager) are ready when traffic is shown per app.
 */
public class ScanThread extends Thread {
    private final Context context;

    public ScanThread(Context context) {
        super("ScanThread");
        this.context = context;
    }

    @Override
    public void run() {
        AppInfoManager.getInstance(context).getAllAppRecords();
    }
}
