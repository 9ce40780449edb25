/*
 * Runs a login as an async task. onPreExecute shows a cancellable progress dialog, doInBackground
 * calls the share plugin's loginWeibo with the stored credentials, and onPostExecute turns the
 * integer result into navigation or an error dialog. The activity keeps a reference to the running
 * task. The result path and onCancelled both clear it, and cancelling the progress dialog cancels
 * the task through CancelLoginTaskListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.qihoo360.mobilesafe.mt.SafeAsyncTask;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonLoadingCircleDialog;
import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;
import com.qihoo360.plugin.share.Plugin;
import com.qihoo360.plugins.share.IShareUtils;

public class WeiboLoginTask extends SafeAsyncTask<Void, Void, Integer> {

    /**
     * Read by the runnables and CancelLoginTaskListener to reach the activity's stored task and
     * error dialog.
     */
    final WeiboLoginActivity activity;
    private final String username;
    private final String password;
    private CommonLoadingCircleDialog progressDialog;

    public WeiboLoginTask(WeiboLoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    protected void onPreExecute() {
        // Created on first use together with its cancel listener; any exception from show is
        // swallowed so execution continues.
        if (progressDialog == null) {
            progressDialog = new CommonLoadingCircleDialog(activity, activity.getText(StringIds.weibo_progress_auth));
            progressDialog.setOnCancelListener(new CancelLoginTaskListener(this));
        }
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    protected Integer login(Void... params) {
        // A task cancelled before this point returns 0, the success code, but handleLoginResult
        // skips cancelled tasks, so it is not treated as a login.
        if (isCancelled()) {
            return 0;
        } else {
            return Plugin.getShareUtils().loginWeibo(activity, username, password);
        }
    }

    protected void handleLoginResult(Integer result) {
        // Cancelled tasks skip all of this; onCancelled dismisses the dialog and clears the slot
        // instead.
        if (!isCancelled()) {
            Plugin.getUtils().dismissDialog(progressDialog);
            // new Handler() binds to the current thread's looper, so the error runnables run on a
            // later pass of that looper.
            Handler handler = new Handler();
            if (result.intValue() == 0) {
                // DEF_FROM_SETTING only finishes. DEF_FROM_PUBLISH sets RESULT_OK but leaves the
                // activity open. Any other from opens the share page with the stored share fields,
                // then finishes.
                if (WeiboLoginActivity.getFrom(activity) == IShareUtils.DEF_FROM_SETTING) {
                    activity.finish();
                } else if (WeiboLoginActivity.getFrom(activity) == IShareUtils.DEF_FROM_PUBLISH) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    Plugin.getShareUtils().openPublishActivity(
                            activity, WeiboLoginActivity.getFrom(activity), WeiboLoginActivity.getScore(activity), WeiboLoginActivity.getShareText(activity),
                            WeiboLoginActivity.getHiden(activity), WeiboLoginActivity.getLevel(activity), WeiboLoginActivity.getFilePath(activity));
                    activity.finish();
                }
            } else if (result.intValue() == -1) {
                handler.post(new ShowConnectFailRunnable(this));
            } else if (result.intValue() == 202) {
                handler.post(new ShowWrongUserRunnable(this));
            } else if (result.intValue() == 203) {
                handler.post(new ShowTooManyTimesRunnable(this));
            } else if (result.intValue() == 204) {
                handler.post(new ShowNoWeiboRunnable(this));
            } else {
                handler.post(new ShowDefaultErrorRunnable(this));
            }
            // Cleared for every result that reaches here, success or error.
            WeiboLoginActivity.setLoginTask(activity, null);
        }
    }

    @Override
    protected void onCancelled() {
        // Mirrors the end of handleLoginResult for the cancelled path.
        Plugin.getUtils().dismissDialog(progressDialog);
        WeiboLoginActivity.setLoginTask(activity, null);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return login(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLoginResult(result);
    }
}
