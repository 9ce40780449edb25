/*
 * Reports an adjustment outcome by sending the success or failure PendingIntent built in
 * AdjustReceiver.buildCallback. A missing intent is skipped and a cancelled one is ignored.
 */
package unnamed;

import android.app.PendingIntent;

class PendingIntentCallback implements AdjustCallback {

    final AdjustReceiver outer;
    final PendingIntent succeedIntent;
    final PendingIntent failedIntent;

    PendingIntentCallback(AdjustReceiver outer, 
        PendingIntent succeedIntent, PendingIntent failedIntent) {
        this.outer = outer;
        this.succeedIntent = succeedIntent;
        this.failedIntent = failedIntent;
    }

    @Override
    public void onSuccess() {
        try {
            if (succeedIntent != null) {
                succeedIntent.send();
            }
        } catch (PendingIntent.CanceledException e) { }
    }

    @Override
    public void onFailure() {
        try {
            if (failedIntent != null) {
                failedIntent.send();
            }
        } catch (PendingIntent.CanceledException e) { }
    }

}
