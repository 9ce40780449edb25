/*
 * Declares the privacy-space plugin entry point, which hands out service helpers, a string
 * builder, password entry managers, exported functions and app-lock utilities. getPwdEntryManager
 * is overloaded, and one form also takes an icon id.
 */
package com.qihoo360.plugins.privacyspace;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;
import com.qihoo360.plugins.main.IAppLockUtil;

public interface IPrivacySpace extends IPluginModule {

    /**
     * Marked deprecated, so new code should not depend on this level value.
     */
    @Deprecated
    public static final int NORMAL_LEVEL = -1;

    IPrivateServiceHelper getPrivacyServiceHelper();

    IAppLockServiceHelper getAppLockServiceHelper(Context context);

    /**
     * Package name constant, implicitly public static final like every interface field.
     */
    static final String PKG_NAME = "privacyspace";

    static final String SP_KEY_PRIVATE_MAINMENU_TITLE = "private_mainmenu_title";

    IPrivacyStringBuilder getStringBuilder(Context context);

    IPwdEntryManager getPwdEntryManager(Context context);

    String PAY_SAFE_LOCK_CORRECT = "pay_safe_applock_correct";

    IPrivacyProvidedFunctions getExternalProvidedFunctions();

    IPwdEntryManager getPwdEntryManager(Context context, int iconId);

    IAppLockUtil getAppLockUtils(Context context);

}
