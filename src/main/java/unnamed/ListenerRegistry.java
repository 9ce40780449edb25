/*
 * Keeps a process-wide list of ResultListener objects held through weak references, and passes one
 * result to every listener still alive. register and dispatch both lock the shared list and first
 * drop entries whose referents were collected. A listener that nothing else references therefore
 * stops receiving calls without ever being unregistered.
 */
package unnamed;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ListenerRegistry {
    private static final ArrayList listeners = new ArrayList();

    public static final void register(ResultListener listener) {
        synchronized (listeners) {
            purgeCleared();
            for (Object wr : listeners) {
                // Listeners are compared by identity, so registering the same instance twice
                // stores it only once.
                if (((ResultListener) ((WeakReference) wr).get()) == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference(listener));
        }
    }

    public static final void dispatch(boolean result, String[] values, Intent intent) {
        synchronized (listeners) {
            purgeCleared();
            for (Object wr : listeners) {
                ResultListener listener = (ResultListener) ((WeakReference) wr).get();
                if (listener != null) {
                    listener.onResult(result, values, intent);
                }
            }
        }
    }

    /**
     * Walks backwards so that removing index i never shifts an entry that is still to be checked.
     * Callers must already hold the lock on listeners.
     */
    private static final void purgeCleared() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (((WeakReference) listeners.get(i)).get() == null) {
                listeners.remove(i);
            }
        }
    }
}
