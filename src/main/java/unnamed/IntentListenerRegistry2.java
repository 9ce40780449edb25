/*
 * Keeps IntentReceiver objects in a static list of weak references and forwards each dispatched
 * intent to their onIntent. register skips a receiver already present, unregister drops one match,
 * and every call prunes cleared references under the list lock before doing its work.
 */
package unnamed;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class IntentListenerRegistry2 {

    private static final ArrayList<WeakReference<IntentReceiver>> listeners = new ArrayList();

    public static final void register(IntentReceiver listener) {
        synchronized (listeners) {
            pruneListeners();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                if (((IntentReceiver) ((WeakReference) it.next()).get()) == listener) {
                    return;
                }
            }
            // Only a weak reference is stored, so registering does not keep the receiver alive;
            // the caller must hold its own strong reference.
            listeners.add(new WeakReference(listener));
        }
    }

    public static final void unregister(IntentReceiver listener) {
        synchronized (listeners) {
            pruneListeners();
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).get() == listener) {
                    listeners.remove(i);
                    return;
                }
            }
        }
    }

    public static final void dispatch(Intent intent) {
        synchronized (listeners) {
            pruneListeners();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                IntentReceiver listener = (IntentReceiver) ((WeakReference) it.next()).get();
                // A receiver collected after the prune comes back as null and is skipped.
                if (listener != null) {
                    listener.onIntent(intent);
                }
            }
        }
    }

    private static final void pruneListeners() {
        // Backward iteration keeps the indices of unchecked entries stable while removing.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).get() == null) {
                listeners.remove(i);
            }
        }
    }
}
