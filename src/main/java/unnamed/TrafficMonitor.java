package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Keeps the main screen's plan and figures current: when the traffic provider changes, or the network
 * does (mobile data moved to the other SIM), both are read again and the listeners told, in the order
 * they were added.
 */
public class TrafficMonitor {

    public interface Listener {
        void onTrafficChanged(TrafficMonitor monitor);
    }

    private final Context context;

    private final TrafficPlan plan;

    private final TrafficStats stats;

    private final ArrayList<Listener> listeners = new ArrayList<Listener>();

    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            plan.reload();
            for (Listener listener : new ArrayList<Listener>(listeners)) {
                listener.onTrafficChanged(TrafficMonitor.this);
            }
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            observer.onChange(false);
        }
    };

    public TrafficMonitor(Context context) {
        this.context = context;
        plan = new TrafficPlan(context);
        stats = new TrafficStats(context, plan);
        if (TrafficQueries.contentUri != null) {
            context.getContentResolver().registerContentObserver(Uri.parse(TrafficQueries.contentUri), true, observer);
        }
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public TrafficPlan getTrafficPlan() {
        return plan;
    }

    public TrafficStats getTrafficStats() {
        return stats;
    }

    public TrafficStats getSaveRecord() {
        return stats;
    }

    public void release() {
        context.getContentResolver().unregisterContentObserver(observer);
        context.unregisterReceiver(networkReceiver);
        listeners.clear();
    }
}
