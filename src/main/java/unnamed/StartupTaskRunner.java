package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Starts the application's startup tasks (AppStartupManager's workers) once per process.
 */
public class StartupTaskRunner implements StartupListener {
    private static StartupTaskRunner instance;

    private final Context context;

    private StartupTaskRunner(Context context) {
        this.context = context;
    }

    public static synchronized StartupTaskRunner getInstance(Context context) {
        if (instance == null) {
            instance = new StartupTaskRunner(context.getApplicationContext());
        }
        return instance;
    }

    public void run() {
        AppStartupManager.init(this);
    }

    @Override
    public void onStartupFinished() {
        Log.i("StartupTaskRunner", "startup tasks done in " + context.getPackageName());
    }
}
