/*
 * Registry of HideIntentHandler objects, held weakly in one static list, whose dispatch calls
 * onHide with the given intent on each live handler. Registration ignores duplicates by identity,
 * and every method prunes references whose handlers were collected before touching the list.
 */
package unnamed;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class IntentObserverRegistry {

    private static final ArrayList<WeakReference<HideIntentHandler>> listeners = new ArrayList();

    public static final void register(HideIntentHandler listener) {
        synchronized (listeners) {
            pruneListeners();
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                if (((HideIntentHandler) ((WeakReference) it.next()).get()) == listener) {
                    return;
                }
            }
            // New handlers are appended, so dispatch reaches them in registration order.
            listeners.add(new WeakReference(listener));
        }
    }

    public static final void unregister(HideIntentHandler listener) {
        synchronized (listeners) {
            pruneListeners();
            for (int i = listeners.size() - 1; i >= 0; i--) {
                // Returns after the first identity match, leaving the rest of the list untouched.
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
                HideIntentHandler listener = (HideIntentHandler) ((WeakReference) it.next()).get();
                if (listener != null) {
                    // onHide runs while the list lock is held, so other threads calling register,
                    // unregister or dispatch wait until it returns.
                    listener.onHide(intent);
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
