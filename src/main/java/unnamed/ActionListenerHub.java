/*
 * Fans an action string and intent out to IntentActionReceiver objects held only by weak
 * references, so being in this list never keeps a receiver alive.
 */
package unnamed;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ActionListenerHub {

    private static final ArrayList<WeakReference<IntentActionReceiver>> listeners = new ArrayList();

    public static final void dispatch(String action, Intent intent) {
        // The prune, the reads and each onAction call all run while the list lock is held.
        synchronized (listeners) {
            pruneListeners();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                IntentActionReceiver listener = (IntentActionReceiver) ((WeakReference) it.next()).get();
                if (listener != null) {
                    listener.onAction(action, intent);
                }
            }
        }
    }

    /**
     * Walks backwards so each removal shifts only entries already checked.
     */
    private static final void pruneListeners() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (((IntentActionReceiver) ((WeakReference) listeners.get(i)).get()) == null) {
                listeners.remove(i);
            }
        }
    }
}
