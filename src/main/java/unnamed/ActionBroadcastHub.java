/*
 * Delivers an action string and intent to every still-reachable EventListener held in a static
 * list of weak references. Cleared references are dropped before each delivery.
 */
package unnamed;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ActionBroadcastHub {

    private static final ArrayList<WeakReference<EventListener>> listeners = new ArrayList();

    public static final void dispatch(String action, Intent intent) {
        synchronized (listeners) {
            // Pruning first keeps the list from growing with cleared references.
            pruneListeners();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                EventListener listener = (EventListener) ((WeakReference) it.next()).get();
                // A listener can still be collected after pruning, so each reference is checked
                // again.
                if (listener != null) {
                    listener.onEvent(action, intent);
                }
            }
        }
    }

    private static final void pruneListeners() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (((WeakReference) listeners.get(i)).get() == null) {
                listeners.remove(i);
            }
        }
    }
}
