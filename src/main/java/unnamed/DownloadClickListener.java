/*
 * Click handler for a dialog's confirm button. It chooses its action by comparing the button's
 * text with a known string: matching text opens the data connection settings, and any other text
 * opens a web page in a browser, carrying the content Base64-encoded and URL-escaped as a query
 * parameter. Afterwards it dismisses the dialog and, if the flag is set, finishes the Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import org.apache.commons.codec.binary.Base64;

final class DownloadClickListener implements android.view.View.OnClickListener
{
    final Activity activity;
    final int okTextResId;

    final String content;

    final CommonDialog dialog;

    final boolean finishOnOk;

    DownloadClickListener(final Activity activity, final int okTextResId, final String content, final CommonDialog dialog, final boolean finishOnOk)
    {
        this.activity = activity;
        this.okTextResId = okTextResId;
        this.content = content;
        this.dialog = dialog;
        this.finishOnOk = finishOnOk;
    }

    public void onClick(final View view)
    {

        // Compares resolved texts, not resource ids, so different ids with the same text also take
        // the settings branch.
        if (activity != null && activity.getString(okTextResId).equals(activity.getString(StringIds.security_dialog_config_network))) {
            NetworkSettings.openDataConnectionSettings(this.activity);
        } else {
            // Any failure here, such as a null content or no app to handle VIEW, is swallowed, and
            // the dialog still closes.
            try {
                final Base64 base64 = new Base64();
                final String s = "http://download.example/web/dl_false_andorid.html?code=" + Uri.encode(new String(base64.encode(content.getBytes())));
                Uri parse = null;
                parse = Uri.parse(s + "&u=164");
                final Intent intent = new Intent("android.intent.action.VIEW", parse);
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception ex) {
            }
        }
        DialogUtil2.dismiss(dialog);
        if (finishOnOk) {
            activity.finish();
        }
    }
}
