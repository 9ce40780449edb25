package unnamed;

import android.app.Activity;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

public final class ExitDialogClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final Activity activity;

    public ExitDialogClickListener(CommonDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtil2.dismiss(this.dialog);
        this.activity.finish();
        Runtime.getRuntime().exit(-1);
    }
}
