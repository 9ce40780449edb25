/*
 * Declares the privacy service helper: lifecycle hooks, binding, starting the lock SMS pager, and
 * opening the privacy space with or without a password.
 */
package com.qihoo360.plugins.privacyspace;

import android.content.Intent;
import android.os.IBinder;

public interface IPrivateServiceHelper {
    void onServiceDestroy();

    public static final String ACTION_PRIVATE = "com.qihoo360.mobilesafe.service.PRIVATE";

    boolean startLockSmsPager(String address, int privacyState);

    IBinder onBind(Intent intent);

    void onServiceCreate();

    /**
     * Returns an Intent for the caller to use, while the password variant returns a boolean.
     */
    Intent openPrivacySpace(boolean bHasPass, int level);

    boolean openPrivacySpaceUsePassword(String password, int privacyState, int confirm, int addFlags);

}
