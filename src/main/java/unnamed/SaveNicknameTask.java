package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.mt.SafeAsyncTask;
import com.qihoo360.plugin.share.Plugin;

class SaveNicknameTask extends SafeAsyncTask<Void, Void, String> {
    final WeiboAuthListener listener;

    SaveNicknameTask(WeiboAuthListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadNickname(params);
    }

    protected String loadNickname(Void... params) {
        return this.listener.host.getScreenName(this.listener.context);
    }

    @Override
    protected void onPostExecute(String nickname) {
        saveNickname(nickname);
    }

    protected void saveNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            String encryptedAccount = Plugin.getUtils().DES_encrypt(nickname, "YOUR_DES_KEY");
            Plugin.getSharedPref().setString(this.listener.context, "w_n_r", encryptedAccount);
        }
    }
}
