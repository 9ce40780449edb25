package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo360.plugin.share.Plugin;
import com.weibo.net.DialogError;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

class WeiboAuthListener implements WeiboDialogListener {
    final WeiboShareUtils host;
    final Context context;
    final boolean notifyOnSuccess;
    final int from;
    final int score;
    final String text;
    final String hiddenText;
    final int level;
    final String filePath;

    WeiboAuthListener(WeiboShareUtils host, Context context, boolean notifyOnSuccess, int from, int score, String text, String hiddenText, int level, String filePath) {
        this.host = host;
        this.context = context;
        this.notifyOnSuccess = notifyOnSuccess;
        this.from = from;
        this.score = score;
        this.text = text;
        this.hiddenText = hiddenText;
        this.level = level;
        this.filePath = filePath;
    }

    @Override
    public void onCancel() {
        this.host.sendTranslucentFinish(this.context);
    }

    @Override
    public void onComplete(Bundle values) {
        this.host.sendTranslucentFinish(this.context);

        String token = values.getString("access_token");
        String uid = values.getString("uid");
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
            String encryptedToken = Plugin.getUtils().DES_encrypt(token, "YOUR_DES_KEY");
            Plugin.getSharedPref().setString(this.context, "w_o_t_r", encryptedToken);
            String encryptedUid = Plugin.getUtils().DES_encrypt(uid, "YOUR_DES_KEY");
            Plugin.getSharedPref().setString(this.context, "w_ui_r", encryptedUid);
            Plugin.getSharedPref().setBoolean(this.context, "weibo_login", true);
            Plugin.getSharedPref().setString(this.context, "w_n_r", "");
            if (!notifyOnSuccess) {
                this.host.openPublishActivity(this.context, from, score, text, hiddenText, level, filePath);
            }
            new SaveNicknameTask(this).execute(new Void[0]);
        } else {
            Plugin.getUtils().showToast(this.context, StringIds.weibo_toast_sso_error, Toast.LENGTH_SHORT);
            this.host.openLoginActivity(this.context, from, score, text, hiddenText, level, filePath);
        }
    }

    @Override
    public void onError(DialogError e) {
        this.host.sendTranslucentFinish(this.context);
        Plugin.getUtils().showToast(this.context, StringIds.weibo_toast_sso_error, Toast.LENGTH_SHORT);
        this.host.openLoginActivity(this.context, from, score, text, hiddenText, level, filePath);
    }

    @Override
    public void onWeiboClientNotExist() {
        this.host.sendTranslucentFinish(this.context);
        this.host.openLoginActivity(this.context, from, score, text, hiddenText, level, filePath);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        this.host.sendTranslucentFinish(this.context);
        Plugin.getUtils().showToast(this.context, StringIds.weibo_toast_sso_error, Toast.LENGTH_SHORT);
        this.host.openLoginActivity(this.context, from, score, text, hiddenText, level, filePath);
    }
}
