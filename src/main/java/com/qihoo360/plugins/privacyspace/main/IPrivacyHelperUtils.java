/*
 * Declares privacy-space helpers that open contact and chat screens, build a database helper,
 * cancel private SMS and call notifications, and add a shortcut.
 */
package com.qihoo360.plugins.privacyspace.main;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

public interface IPrivacyHelperUtils {
    /**
     * Database file name constant; createPrivateDataBaseHelper still takes its own name argument.
     */
    public final static String DATABASE_NAME = "mobilesafeguard.db";

    void startContactFromPrivacy(Context context, int mode, String name, int type, String from, int level);

    void startSingleChatActivity(Context context, String phoneNum, Integer threadId);

    SQLiteOpenHelper createPrivateDataBaseHelper(Context context, String DB_Name);

    int getBlockTypeNormalCall();

    void cancelPrivateNotificationSms();

    void cancelPrivateNotificationCall();

    void addJumpManageShortCut(Context ctx, String desc, int icon,
                               Intent shortCutintent);
}
