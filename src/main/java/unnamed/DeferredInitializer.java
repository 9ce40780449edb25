package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.ui.support.stat.Statistics;

/**
 * Work left until the startup is over: the statistics rates of optconfig.ini are loaded.
 */
public class DeferredInitializer extends Thread {
    private static DeferredInitializer instance;

    private final Context context;

    private DeferredInitializer(Context context) {
        super("DeferredInitializer");
        this.context = context;
    }

    public static synchronized DeferredInitializer getInstance(Context context) {
        if (instance == null || instance.getState() == State.TERMINATED) {
            instance = new DeferredInitializer(context);
        }
        return instance;
    }

    @Override
    public synchronized void start() {
        if (getState() == State.NEW) {
            super.start();
        }
    }

    @Override
    public void run() {
        Statistics.loadStatRate(context, new OptConfigReader(context));
    }
}
