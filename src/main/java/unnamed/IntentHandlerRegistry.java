/*
 * Weakly held registry of ShowIntentHandler objects: register adds a handler once, unregister
 * removes it, and dispatch passes an intent to each live handler's onShow. All three methods lock
 * the static list and prune cleared references first, so entries for collected handlers disappear
 * on the next call.
 */
package unnamed;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class IntentHandlerRegistry {

    private static final ArrayList<WeakReference<ShowIntentHandler>> listeners = new ArrayList();

    public static final void register(ShowIntentHandler listener) {
        synchronized (listeners) {
            pruneListeners();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                // Compares by identity, so a handler already present is not added a second time.
                if (((ShowIntentHandler) ((WeakReference) it.next()).get()) == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference(listener));
        }
    }

    public static final void unregister(ShowIntentHandler listener) {
        synchronized (listeners) {
            pruneListeners();
            // Searches from the end and stops at the first match; since register prevents
            // duplicates, one removal is enough.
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
                ShowIntentHandler listener = (ShowIntentHandler) ((WeakReference) it.next()).get();
                if (listener != null) {
                    listener.onShow(intent);
                }
            }
        }
    }

    private static final void pruneListeners() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).get() == null) {
                listeners.remove(i);
            }
        }
    }
}
