package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

public final class OpenUrlAndExitListener implements View.OnClickListener {
    final String url;
    final Activity activity;
    final CommonDialog dialog;

    public OpenUrlAndExitListener(String url, Activity activity, CommonDialog dialog) {
        this.url = url;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.url));
            CommonUtils2.startActivitySafely(this.activity, intent);
        } catch (Exception ignored) {
        }

        DialogUtil2.dismiss(this.dialog);
        this.activity.finish();
        Runtime.getRuntime().exit(-1);
    }
}
