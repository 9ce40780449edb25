/*
 * Runs the account service for a host component. startIfEnabled creates the file layout, the
 * account repository and the binder stub, then registers the event dispatcher; stopIfStarted
 * unregisters it and persists the client records. An existing disabled-marker file blocks both
 * starting and binding. Events reach onEvent through ServiceEventRelay.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

public class AccountService {
    private AccountRepository store;
    private AccountServiceStub binder;
    private final Context context;
    /**
     * Field initializers run in order, so the listener exists before the dispatcher is created
     * with it.
     */
    private final ServiceEventListener listener = new ServiceEventRelay(this);
    private final EventDispatcher dispatcher = new EventDispatcher(this.listener);
    private boolean started;

    public AccountService(Context context) {
        this.context = context;
    }

    /**
     * The started flag makes repeated calls start only once; a null marker file counts as enabled.
     */
    public void startIfEnabled() {
        File f = AccountFiles.getDisabledMarker(this.context);
        if ((f == null || !f.exists()) && !this.started) {
            this.started = true;
            start();
        }
    }

    public void stopIfStarted() {
        if (this.started) {
            this.started = false;
            stop();
        }
    }

    /**
     * Returns null, so the client gets no binder, when the intent is null, the marker file exists,
     * or the sdk_version extra is missing or below 1; before start has run the binder is null as
     * well.
     */
    public IBinder onBind(Intent intent) {
        if (intent == null) {
            return null;
        }
        File f = AccountFiles.getDisabledMarker(this.context);
        if ((f != null && f.exists()) || intent.getIntExtra("sdk_version", 0) < 1) {
            return null;
        }
        return this.binder;
    }

    private final void start() {
        AccountFiles.init(this.context);
        this.store = new AccountRepository(this.context);
        this.binder = new AccountServiceStub(this.context, this.store);
        this.dispatcher.register(this.context);
    }

    private final void stop() {
        this.dispatcher.unregister(this.context);
        this.binder.persistRecords();
    }

    /**
     * Only event type 3 is passed on to the repository; other types are ignored.
     */
    final void onEvent(int eventType, String eventData) {
        if (eventType == 3) {
            this.store.handleEvent(eventData);
        }
    }
}
