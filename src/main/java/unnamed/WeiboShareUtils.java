/*
 * Serves the share plugin: posts text with an image to Weibo, follows an account, logs in and
 * caches credentials, opens the share, login and publish screens, picks share texts from template
 * files, and sends links or images to Weixin. Each Weibo call first sets the consumer key and
 * secret, then reads a stored access token; when none exists, autoLogin fetches one from the saved
 * user name and password, so loginWeibo must have succeeded once before this recovery can work.
 * Token, uid, credentials and screen name are kept DES-encrypted in shared preferences. Weibo
 * operations report int codes instead of throwing, and parsed template lists are cached in fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.mobilesafe.ui.share.ShareActivity;
import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;
import com.qihoo360.mobilesafe.ui.share.WeiboPublishActivity;
import com.qihoo360.mobilesafe.ui.share.WeiboTranslucentActivity;
import com.qihoo360.plugin.share.Plugin;
import com.qihoo360.plugins.share.IShareUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.weibo.net.Oauth2AccessToken;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class WeiboShareUtils implements IShareUtils {

    public static boolean enabled;

    private final String logTag = "WeiboUtil";

    /**
     * Created and registered once in the constructor; every Weixin share and support check below
     * goes through this instance.
     */
    private final IWXAPI weixinApi;

    private final String appPackage = "com.qihoo.vpnmaster";

    public final String shareUrl = "http://share.example/client/wx.html";

    /**
     * getLinkText matches entries by the literal 2, the same value as typeLink.
     */
    public final int typeDefault = 1;
    public final int typeLink = 2;

    /**
     * autoLogin returns codeNotLoggedIn, and uploadPicture returns the literal 101 for some Weibo
     * errors; sendWeibo treats 101 as a cue to log in again and retry.
     */
    public final int codeNotLoggedIn = 101;
    public final int codeRetryLimit = 102;
    public final int codeSsoFailed = 103;
    public final int codeReplyDenied = 104;
    public final int codeCancelled = 105;

    public final int codeLoginError = 201;
    public final int codeAuthInvalid = 202;

    public final int codeShareDuplicate = 301;

    /**
     * Loaded on first use by getTemplateText or getLinkText and never reloaded, so template file
     * changes after that are not seen by this instance.
     */
    private List weiboTexts = null;

    /**
     * Entries kept in file order; filled by initWeiboText and emptied by resetWeiboBlockText.
     */
    private final List blockTexts = new ArrayList();

    public IWXAPI getWeixinApi() {
        return weixinApi;
    }

    public WeiboShareUtils(Context context) {
        weixinApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
        weixinApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * Decrypts the stored ciphertext on every call with the package-derived key, so no plain key
     * is kept in a field.
     */
    private String getConsumerKey() {
        String key = "64e40f6107f1bb32f67a22b313704ce3";
        return Plugin.getUtils().DES_decrypt(key, appPackage + ".weibo");
    }

    private String getConsumerSecret() {
        String secret = "5887d99bab2ce29fa093e877d4967655428a1b111644668017068b5f5e97afec6a53ecbd608bb9ce";
        return Plugin.getUtils().DES_decrypt(secret, appPackage +
                ".weibo");
    }

    /**
     * Returns 0 on success, autoLogin's code when no token is stored and login fails, 302, 303 or
     * 101 for the Weibo status codes listed below, and -1 for any other failure.
     */
    private int uploadPicture(Context context, String content, String imageGallery) {
        int ret = -1;
        try {

            Weibo weibo = Weibo.getInstance();

            weibo.setupConsumerConfig(getConsumerKey(), getConsumerSecret());

            String accessToken = getStoredAccessToken(context);

            if (TextUtils.isEmpty(accessToken)) {
                // autoLogin writes the new token to preferences rather than returning it, which is
                // why the token is read again.
                ret = autoLogin(context);
                if (ret != 0) {
                    return ret;
                }
                accessToken = getStoredAccessToken(context);
            }

            String response = weibo.upload(context, getConsumerKey(), content, imageGallery, accessToken);

            JSONObject json = new JSONObject(response);

            // Works as the success check: a response without created_at throws, the generic catch
            // swallows it, and the method returns -1.
            json.getString("created_at");

            try {
                // Caches the screen name only when none is stored yet; errors here are ignored so
                // a completed post still returns 0.
                if (TextUtils.isEmpty(Plugin.getSharedPref().getString(context, "w_n_r"))) {
                    JSONObject user = json.getJSONObject("user");

                    String name = user.getString("screen_name");
                    if (!TextUtils.isEmpty(name)) {
                        name = Plugin.getUtils().DES_encrypt(name, appPackage + ".weibo");
                        Plugin.getSharedPref().setString(context, "w_n_r", name);
                    }
                }
            }
            catch (Exception cause) {
            }

            return 0;
        }
        catch (WeiboException cause) {
            // Each listed status code maps to a local result; any other code leaves ret at -1.
            switch (cause.getStatusCode()) {
                case 20012:
                case 20013: {
                    ret = 302;
                    break;
                }
                case 20017:
                case 20019: {
                    ret = 303;
                    break;
                }
                case 21301:
                case 21302:
                case 21303:
                case 21327: {
                    ret = 101;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        catch (Exception cause) {
        }
        return ret;
    }

    /**
     * Returns 402 when the response carries created_at, 401 for status 20506, autoLogin's code
     * when no token is stored and login fails, and -1 otherwise.
     */
    public int followWeiboAccount(Context context) {
        int ret = -1;
        try {

            Weibo weibo = Weibo.getInstance();

            weibo.setupConsumerConfig(getConsumerKey(), getConsumerSecret());

            String accessToken = getStoredAccessToken(context);

            if (TextUtils.isEmpty(accessToken)) {
                ret = autoLogin(context);
                if (ret != 0) {
                    return ret;
                }
                accessToken = getStoredAccessToken(context);
            }

            String response = weibo.createFriendships(context, getConsumerKey(), "1234567890", accessToken);

            JSONObject json = new JSONObject(response);

            json.getString("created_at");

            // 关注成功
            return 402;
        }
        catch (WeiboException cause) {
            switch (cause.getStatusCode()) {
                case 20506: {
                    ret = 401;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        catch (Exception cause) {
        }
        return ret;
    }

    /**
     * Returns 0 once a non-empty token is saved together with the uid; an empty token falls
     * through with -1, listed Weibo status codes give 202 or 203, and any non-Weibo exception
     * gives 201.
     */
    private int fetchAccessToken(Context context, String userName, String password) {
        int ret = -1;
        try {

            Weibo weibo = Weibo.getInstance();

            weibo.setupConsumerConfig(getConsumerKey(), getConsumerSecret());

            // App key and secret are read back from Weibo after setupConsumerConfig rather than
            // passed in directly.
            Oauth2AccessToken oauth2AccessToken = weibo.getOauth2AccessToken(context, Weibo.getAppKey(), Weibo.getAppSecret(), userName, password);

            String token = oauth2AccessToken.getToken();
            String uid = oauth2AccessToken.getUid();

            if (!TextUtils.isEmpty(token)) {
                token = Plugin.getUtils().DES_encrypt(token, appPackage + ".weibo");
                Plugin.getSharedPref().setString(context, "w_o_t_r", token);

                uid = Plugin.getUtils().DES_encrypt(uid, appPackage + ".weibo");
                Plugin.getSharedPref().setString(context, "w_ui_r", uid);
                return 0;
            }
        }
        catch (WeiboException cause) {
            switch (cause.getStatusCode()) {
                case 21301:
                case 21302:
                case 21325: {
                    ret = 202;
                    break;
                }
                case 21303: {
                    ret = 203;
                    break;
                }
                default: {
                    ret = -1;
                    break;
                }
            }
        }
        catch (Exception cause) {
            ret = 201;
        }
        return ret;
    }

    /**
     * Returns an empty string when no token is stored or when the lookup or parsing fails for any
     * reason.
     */
    public String getScreenName(Context context) {
        String name = "";
        try {

            Weibo weibo = Weibo.getInstance();

            weibo.setupConsumerConfig(getConsumerKey(), getConsumerSecret());

            String accessToken = getStoredAccessToken(context);

            if (TextUtils.isEmpty(accessToken)) {
                return name;
            }

            // The uid was saved encrypted by fetchAccessToken in the same step as the token.
            String uid = Plugin.getSharedPref().getString(context, "w_ui_r");
            uid = Plugin.getUtils().DES_decrypt(uid, appPackage + ".weibo");

            String response = weibo.showUsers(context, getConsumerKey(), uid, accessToken);

            JSONObject json = new JSONObject(response);

            name = json.getString("screen_name");

            return name;

        }
        catch (Exception cause) {
        }
        return name;
    }

    /**
     * uploadPicture already logs in when no token exists; the extra retry here covers a stored
     * token that the server rejects with a code mapped to 101, and it happens at most once.
     */
    public int sendWeibo(Context context, String text, String imageGallery, boolean followAfterShare) {
        int ret = uploadPicture(context, text, imageGallery);

        if (ret == 101) {
            if (autoLogin(context) == 0) {
                ret = uploadPicture(context, text, imageGallery);
            }
        }

        // The follow is attempted whatever the share result was; both 402 and 401 mark the follow
        // as done, and the returned value is still the share result.
        if (followAfterShare) {
            int followRet = followWeiboAccount(context);
            if (followRet == 402 || followRet == 401) {
                Plugin.getSharedPref().setBoolean(context, "weibo_follow", true);
            }
        }
        return ret;
    }

    /**
     * Returns 0 only when a token was fetched and a screen name was read; an empty name turns
     * success into 204, and fetch failures pass through unchanged.
     */
    public int loginWeibo(Context context, String username, String password) {
        int ret = fetchAccessToken(context, username, password);

        // Called even when the fetch failed, so it may read a name with a token stored earlier;
        // its result only matters when ret is 0.
        String name = getScreenName(context);

        if (ret == 0) {
            // 昵称未获取到
            if (TextUtils.isEmpty(name)) {
                ret = 204;
            }
        }

        // Credentials are saved only on full success; autoLogin reads them later, and the
        // weibo_login flag sends toPublish straight to the publish screen.
        if (ret == 0) {
            username = Plugin.getUtils().DES_encrypt(username, appPackage + ".weibo");
            Plugin.getSharedPref().setString(context, "w_u_r", username);

            password = Plugin.getUtils().DES_encrypt(password, appPackage + ".weibo");
            Plugin.getSharedPref().setString(context, "w_p_r", password);

            name = Plugin.getUtils().DES_encrypt(name, appPackage + ".weibo");
            Plugin.getSharedPref().setString(context, "w_n_r", name);

            Plugin.getSharedPref().setBoolean(context, "weibo_login", true);
        }
        return ret;
    }

    /**
     * Returns an empty string, not null, when nothing is stored, so callers can test it with
     * TextUtils.isEmpty.
     */
    private String getStoredAccessToken(Context context) {
        String token = Plugin.getSharedPref().getString(context, "w_o_t_r");

        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return Plugin.getUtils().DES_decrypt(token, appPackage + ".weibo");
    }

    /**
     * Returns codeNotLoggedIn when either saved credential is missing, otherwise whatever
     * fetchAccessToken returns.
     */
    private int autoLogin(Context context) {
        String userName = Plugin.getSharedPref().getString(context, "w_u_r");
        String password = Plugin.getSharedPref().getString(context, "w_p_r");
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            userName = Plugin.getUtils().DES_decrypt(userName, appPackage + ".weibo");
            password = Plugin.getUtils().DES_decrypt(password, appPackage + ".weibo");
            return fetchAccessToken(context, userName, password);
        }
        return codeNotLoggedIn;
    }

    @Override
    public void toPublish(Context context, int from, int score, String text, String hiddenText, int level, String filePath) {
        // The flag is set by loginWeibo; without it the user goes through the translucent
        // authorization screen first.
        if (Plugin.getSharedPref().getBoolean(context, "weibo_login", false)) {
            openPublishActivity(context, from, score, text, hiddenText, level, filePath);
        }
        else {
            openTranslucentPublish(context, from, score, text, hiddenText, false, level, filePath);
        }
    }

    @Override
    public void toPublish(Context context, int from, int score, String text, String hiddenText, int level) {
        // Delegates with a null file path, which is then passed on as the key_file_path extra.
        toPublish(context, from, score, text, hiddenText, level, null);
    }

    public void openTranslucentPublish(Context context, int from, int score, String text, String hiddenText,
                                       boolean isReAuthorize, int level, String filePath) {
        Intent intent = new Intent(context, WeiboTranslucentActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added only for these two sources; the same check appears in
        // the other two launch methods.
        if (from == IShareUtils.DEF_FROM_MARK_LOTTERY || from == IShareUtils.DEF_FROM_SYSCLEAR) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_from", from);
        intent.putExtra("key_score", score);
        intent.putExtra("key_text", text);
        intent.putExtra("key_hiden", hiddenText);
        intent.putExtra("key_reAuthorize", isReAuthorize);
        intent.putExtra("key_level", level);
        intent.putExtra("key_file_path", filePath);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity; a failed cast or any failure during setup lands in the
     * catch, which closes the translucent screen, shows a toast and falls back to the password
     * login screen with the same share arguments.
     */
    public void authorizeWeibo(final Context context, final int from, final int score, final String text, final String hiddenText, final boolean isReAuthorize,
                               final int level, final String filePath) {
        try {
            Weibo weibo = Weibo.getInstance();
            weibo.setupConsumerConfig(getConsumerKey(), getConsumerSecret());
            weibo.setRedirectUrl("https://api.weibo.com/oauth2/default.html");

            // The listener gets every share argument so that it can continue the share after
            // authorization.
            weibo.authorize((Activity) context, new WeiboAuthListener(WeiboShareUtils.this, context, isReAuthorize, from, score, text, hiddenText, level, filePath));
        }
        catch (Exception cause) {
            sendTranslucentFinish(context);
            Plugin.getUtils().showToast(context, StringIds.weibo_toast_sso_error, Toast.LENGTH_SHORT);
            openLoginActivity(context, from, score, text, hiddenText, level, filePath);
        }
    }

    /**
     * Broadcast-only close request; here it is sent when authorization cannot start.
     */
    final void sendTranslucentFinish(Context context) {
        Intent intent = new Intent("com.qihoo360.action.WEIBO_TRANSLUCENT_FINISH");
        context.sendBroadcast(intent);
    }

    @Override
    public void toSettingAuthorize(Context context) {
        // Passes only the settings source, without any share text or score extras.
        Intent intent = new Intent(context, WeiboTranslucentActivity.class);
        intent.putExtra("key_from", IShareUtils.DEF_FROM_SETTING);
        context.startActivity(intent);
    }

    public void openPublishActivity(Context context, int from, int score, String text, String hiddenText,
                                    int level, String filePath) {
        Intent intent = new Intent(context, WeiboPublishActivity.class);
        if (from == IShareUtils.DEF_FROM_MARK_LOTTERY || from == IShareUtils.DEF_FROM_SYSCLEAR) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_from", from);
        intent.putExtra("key_score", score);
        intent.putExtra("key_text", text);
        intent.putExtra("key_hiden", hiddenText);
        intent.putExtra("key_level", level);
        intent.putExtra("key_file_path", filePath);

        // An Activity gets the result back under REQUEST_CODE_SHARE; any other context starts the
        // screen without a result.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, IShareUtils.REQUEST_CODE_SHARE);
        }
        else {
            context.startActivity(intent);
        }
    }

    public void openLoginActivity(Context context, int from, int score, String text, String hiddenText, int level,
                                  String filePath) {
        Intent intent = new Intent(context, WeiboLoginActivity.class);
        if (from == IShareUtils.DEF_FROM_MARK_LOTTERY || from == IShareUtils.DEF_FROM_SYSCLEAR) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_from", from);
        intent.putExtra("key_score", score);
        intent.putExtra("key_text", text);
        intent.putExtra("key_hiden", hiddenText);
        intent.putExtra("key_level", level);
        intent.putExtra("key_file_path", filePath);
        context.startActivity(intent);
    }

    /**
     * Returns the label of the first entry whose sortKey equals level and whose window holds the
     * current time, with both ends inclusive; when none matches, the default string resource is
     * used.
     */
    public String getTemplateText(Context context, int level) {
        if (weiboTexts == null) {
            weiboTexts = loadWeiboTexts(context);
        }

        for (Iterator it = weiboTexts.iterator(); it.hasNext(); ) {
            TimeWindow item = (TimeWindow) it.next();

            if (item.sortKey != level) {
                continue;
            }

            // Date.getTime gives milliseconds, so the window bounds are compared as millisecond
            // values.
            long now = (new Date()).getTime();

            if (now >= item.startTime && now <= item.endTime) {
                return item.label;
            }
        }

        return context.getString(StringIds.weibo_text_default);
    }

    /**
     * The link argument is not read, and time windows are ignored: the first entry with sortKey 2
     * wins, otherwise the link string resource is used.
     */
    public String getLinkText(Context context, String link) {
        if (weiboTexts == null) {
            weiboTexts = loadWeiboTexts(context);
        }

        for (Iterator it = weiboTexts.iterator(); it.hasNext(); ) {
            TimeWindow item = (TimeWindow) it.next();
            if (item.sortKey == 2) {
                return item.label;
            }
        }

        return context.getString(StringIds.weibo_text_link);
    }

    /**
     * Each line is split on the pipe character into at most four fields, so "a|b|c|d|e" gives four
     * fields with "d|e" as the last; lines with fewer fields are skipped, and on an error the
     * entries parsed so far are returned.
     */
    private List loadWeiboTexts(Context context) {
        List all = new ArrayList();
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = Plugin.getUtils().openLatestInputFile(context, "weibo_text_template");
            if (is != null) {
                br = new BufferedReader(new InputStreamReader(is, "utf-8"));
                String block = null;
                while (true) {
                    block = br.readLine();
                    if (block == null) {
                        break;
                    }

                    String[] params = block.split("\\|", 4);
                    if (params != null && params.length == 4) {
                        all.add(new TimeWindow(this, params[0], params[1], params[2], params[3]));
                    }
                }
            }
        }
        catch (Exception cause) {
            cause.printStackTrace();
        }
        finally {
            try {
                if (br != null) {
                    // Closing the reader also closes the input stream it wraps.
                    br.close();
                }
            }
            catch (Exception ignored) {
            }
        }
        return all;
    }

    @Override
    public void showNetErrorDialog(Context context) {
        // The same listener handles both OK and Cancel; a failure while showing the dialog is
        // ignored.
        CommonDialog dialog = new CommonDialog(context, StringIds.security_dialog_neterror_title, StringIds.err_no_network);
        dialog.setBtnOkText(StringIds.security_dialog_config_network);
        NetworkSettingsClickListener listener = new NetworkSettingsClickListener(this, dialog, context);
        dialog.setBtnOkListener(listener);
        dialog.setBtnCancelListener(listener);
        try {
            dialog.show();
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public void resetWeiboBlockText() {
        // Emptying the list makes the next getLevel2Share, getBlockReportText or initWeiboText
        // call reload the block file.
        if (!blockTexts.isEmpty()) {
            blockTexts.clear();
        }
    }

    /**
     * Starts from the first entry and, for each entry whose timestamp is below the reported count,
     * moves to the entry after it; with timestamps 10, 50, 100 and a count of 60 the third entry
     * is chosen, and with a count of 5 the first. An empty list makes get(0) throw, giving an
     * empty string.
     */
    @Override
    public String getLevel2Share(Context context) {
        if (blockTexts.isEmpty()) {
            initWeiboText(context);
        }

        String ret = "";
        try {
            ret = ((SessionInfo) blockTexts.get(0)).userId;
            long reportedCount = Plugin.getSharedPref().getLong(context, "block_sms_report_count", 0L);
            int size = blockTexts.size();
            for (int i = 0; i < size; i++) {
                if (reportedCount > ((SessionInfo) blockTexts.get(i)).timestamp && i + 1 < size) {
                    ret = ((SessionInfo) blockTexts.get(i + 1)).userId;
                }
            }
        }
        catch (Exception cause) {
            ret = "";
        }
        return ret;
    }

    /**
     * Picks the entry by the same threshold rule as getLevel2Share, then formats its text with the
     * reported count, so a text holding %d receives the count; an empty list or a format error
     * falls back to the default string resource.
     */
    public String getBlockReportText(Context context) {
        if (blockTexts.isEmpty()) {
            initWeiboText(context);
        }

        try {
            String ret = ((SessionInfo) blockTexts.get(0)).token;
            long reportedCount = Plugin.getSharedPref().getLong(context, "block_sms_report_count", 0L);
            int size = blockTexts.size();
            for (int i = 0; i < size; i++) {
                if (reportedCount > ((SessionInfo) blockTexts.get(i)).timestamp && i + 1 < size) {
                    ret = ((SessionInfo) blockTexts.get(i + 1)).token;
                }
            }
            return String.format(ret, reportedCount);
        }
        catch (Exception cause) {
        }

        return context.getString(StringIds.weibo_block_sms_default);
    }

    @Override
    public void initWeiboText(Context context) {
        // Runs only while the list is empty, so repeated calls do not add duplicate entries.
        if (blockTexts.isEmpty()) {
            InputStream is = Plugin.getUtils().openLatestInputFile(context, "weibo_text_block");
            if (is != null) {
                try {
                    BufferedReader input = new BufferedReader(new InputStreamReader(is, "utf-8"));
                    // The first line is the dialog message, not an entry; a file with no lines
                    // stores an empty string.
                    String dialogText = input.readLine();
                    Plugin.getSharedPref().setString(context, "block_sms_reported_dialog_msg", dialogText == null ? "" : dialogText);
                    while (true) {
                        String block = input.readLine();
                        if (block == null) {
                            break;
                        }

                        SessionInfo session = new SessionInfo(this);

                        // Lines with fewer than three fields are skipped, and fields after the
                        // third are ignored.
                        String[] params = block.split("\\|");
                        if (params.length >= 3) {
                            // Long.decode accepts hex and octal forms, so "0x10" gives 16 and
                            // "010" gives 8; an unparsable value ends reading, keeping the entries
                            // already added.
                            session.timestamp = Long.decode(params[0]).longValue();
                            session.userId = params[1];
                            session.token = params[2];
                            blockTexts.add(session);
                        }
                    }
                }
                catch (Exception cause) {
                }
                finally {
                    try {
                        is.close();
                    }
                    catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void toShareActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtras(bundle);

        // As with the publish screen, only an Activity receives the result under
        // REQUEST_CODE_SHARE.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, IShareUtils.REQUEST_CODE_SHARE);
        }
        else {
            context.startActivity(intent);
        }
    }

    @Override
    public void toShareActivity(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), ShareActivity.class);
        intent.putExtras(bundle);
        // Started through the fragment so the result is delivered to the fragment rather than its
        // activity.
        fragment.startActivityForResult(intent, IShareUtils.REQUEST_CODE_SHARE);
    }

    /**
     * Encodes JPEG from quality 100 down in steps of 10 until the bytes fit in 30720; the last try
     * is at quality 20, so at most nine encodings run and the result may still be larger. Null
     * input returns null, and with recyle set the bitmap is unusable afterwards.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recyle) {
        if (bitmap != null) {
            byte[] bytes = null;
            int quality = 100;
            while ((bytes == null || bytes.length > 30720) && quality > 10) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
                bytes = baos.toByteArray();
                try {
                    baos.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (recyle) {
                bitmap.recycle();
            }
            return bytes;
        }

        return null;
    }

    @Override
    public void startWeixinShare(Context context, int share) {
        startWeixinShare(context, share, null, null, null, null);
    }

    @Override
    public void startWeixinShare(Context context, int share, String title, String desc) {
        startWeixinShare(context, share, title, desc, null, null);
    }

    @Override
    public void startWeixinShare(Context context, int share, String title, String desc,
                                 Bitmap bitmap, String url) {

        // Empty or null title, description, image and URL each fall back to a resource or shareUrl
        // on their own.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(StringIds.wx_share_title);
        }
        if (TextUtils.isEmpty(desc)) {
            desc = context.getString(StringIds.wx_share_content);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    DrawableRes.share_wx_icon);
        }

        if (bitmap != null) {
            // 缩小为150*150，再压缩到合适的大小
            if (bitmap.getWidth() > 150 || bitmap.getHeight() > 150) {
                bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = shareUrl;
        }

        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;

        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = desc;
        // compressBitmap recycles the bitmap it gets; when no scaling happened that is the
        // caller's own bitmap, which must not be used afterwards.
        message.thumbData = compressBitmap(bitmap, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The prefix plus the current millisecond time labels the request with its kind.
        request.transaction = "weburl" + System.currentTimeMillis();
        request.message = message;
        // 分享朋友圈、朋友
        request.scene = share == 2 ? 1 : 0;

        weixinApi.sendReq(request);
    }

    @Override
    public void startWeixinShare(Context context, int shareType, String title,
                                 String desc, Bitmap bitmap) {
        // A null bitmap sends nothing; the caller's bitmap is recycled after the thumbnail is
        // made, so it must not be used after this call.
        if (bitmap != null) {
            WXImageObject object = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = object;
            msg.title = title;
            msg.description = desc;

            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();

            msg.thumbData = compressBitmap(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            // Only shareType 2 selects scene 1; every other value gives scene 0.
            req.scene = shareType == 2 ? 1 : 0;
            weixinApi.sendReq(req);
        }
    }

    @Override
    public boolean checkWeixinShareSupport() {
        // Both conditions are needed: the app must be installed and report support for the API.
        return weixinApi.isWXAppInstalled()
                && weixinApi.isWXAppSupportAPI();
    }

    @Override
    public boolean checkWeixinTimelineSupport() {
        // Compares the reported API level with a fixed threshold; installation is not checked
        // separately here.
        return weixinApi.getWXAppSupportAPI() >= 553779201;
    }
}
