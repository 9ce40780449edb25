/*
 * Dialog cancel callback that finishes the given Activity, but only when the flag passed at
 * construction is true; otherwise cancelling leaves the Activity open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelFinishListener
  implements DialogInterface.OnCancelListener
{
    final boolean finishOnCancel;
    final Activity activity;

    CancelFinishListener(boolean finishOnCancel, Activity activity)
    {
        this.finishOnCancel = finishOnCancel;
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog)
    {
        if (finishOnCancel)
            activity.finish();
    }
}
