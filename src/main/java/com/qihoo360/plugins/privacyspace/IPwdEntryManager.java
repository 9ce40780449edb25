/*
 * Declares password entry for the privacy space: setup checks, strongbox launches, password
 * screens and handling of activity results. onLoginActivityResult takes the request code and
 * result code along with a LoginResultHandler that has separate cancel and success callbacks.
 */
package com.qihoo360.plugins.privacyspace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IPwdEntryManager {
    public static final String INTENT_EXTRA_SINGLE_CHAT_PHONE_NUM = "single_chat_phone_num";

    public static final int REQUEST_CODE_ONE_PASSWORD = 100;

    /**
     * Result codes 1001 and 1002 differ from the request codes 100 and 2001, so the two kinds of
     * values never collide.
     */
    public static final int RESULT_SWITCH_TO_PATTERN = 1002;
    public static final int RESULT_SWITCH_TO_PWD = 1001;

    public static final int REQUEST_CODE_FOR_CHECKPWD = 2001;

    boolean isPasswordAndModeSet(Context context);

    boolean startStrongbox(Context context, String pm, String cl, int pwdMode, Intent intent);

    /**
     * Same as the shorter overload but with an extra forceLogin flag.
     */
    boolean startStrongbox(Context context, String pm, String cl, int pwdMode, boolean forceLogin, Intent intent);

    int showPwdEntry(Intent intent);

    void showPwdEntry();

    /**
     * Callbacks for a finished login, one for cancel and one for success.
     */
    public interface LoginResultHandler {
        void onCancelLogin();

        void onSuccessLogin();
    }

    public interface ILoginModeSwitcher {
        public void switchToOherLoginMode();
    }

    /**
     * Receives the password as a String.
     */
    public interface LoginGuider {
        void onPwdGet(String pwd);
    }

    void showPwdEntryForResult(Activity a, int requestCode, boolean userLongPwd);

    void onLoginActivityResult(Activity a, int requestCode, int resultCode, LoginResultHandler resultHandler, boolean defaultLoginMode);

    boolean isPrivacySpaceInited();

    Intent createStrongboxIntentFromMobilesafe(Context context, int pwdMode, String className, String pkgName);

    void startInitPrivacySpace(Activity a, int requestCode);

    void onePasswordForResult(Intent intent, Activity a, boolean useLongPwd);

}
