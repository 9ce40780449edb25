/*
 * Observer base that watches the adjustment provider's base URI and its descendants, routing every
 * change notice to onSmsChanged. Callers pair register with unregister. The changed URI is not
 * passed on.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public abstract class SmsContentObserver extends ContentObserver {

    private Context context;

    /**
     * With a null handler, change notices are delivered without being posted to a handler thread.
     */
    public SmsContentObserver(Context context) {
        this(context, null);
    }

    public SmsContentObserver(Context context, Handler handler) {
        super(handler);
        // Keeping the application context avoids holding on to an activity or service passed in.
        this.context = context.getApplicationContext();
    }

    public final void register() {
        ContentResolver resolver = context.getContentResolver();
        resolver.registerContentObserver(Uri.parse(AdjustProvider.baseUri), true, this);
    }

    public final void unregister() {
        ContentResolver resolver = context.getContentResolver();
        resolver.unregisterContentObserver(this);
    }

    public abstract void onSmsChanged();

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        onSmsChanged();
    }

}
