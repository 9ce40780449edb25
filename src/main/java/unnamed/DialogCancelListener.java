/*
 * Click handler for a dialog's cancel button. It cancels the CommonDialog first and then finishes
 * the Activity when the flag is set, so the dialog closes before the Activity ends.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

final class DialogCancelListener implements android.view.View.OnClickListener
{
    final CommonDialog dialog;
    final boolean finishOnCancel;
    final Activity activity;

    DialogCancelListener(CommonDialog dialog, boolean finishOnCancel, Activity activity)
    {
        this.dialog = dialog;
        this.finishOnCancel = finishOnCancel;
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        this.dialog.cancel();
        if (finishOnCancel)
            activity.finish();
    }
}
