/*
 * Declares functions the privacy-space plugin exposes: a feature-list cursor, SIM and param
 * helpers, the privacy icon, export classes looked up by int key, and backup scheduling. The int
 * constants form two groups, PRIVACY_CLASS_ values 1 and 2 and PRIVACY_SMS_BACKUP_MODE_ values 2
 * and 3, so the value 2 appears in both.
 */
package com.qihoo360.plugins.privacyspace;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface IPrivacyProvidedFunctions {

    public static final String APP_LIST = "applist";
    public static final String FEATURE_LIST = "featurelist";

    Cursor getFeatureListCursor(Context context, Uri uri, String[] values);

    String getDoubleCardCurrentAvailbleSimid();

    long setParam(String key, String value);

    int getCurrentPrivacyIconResId(Context context);

    /**
     * Interface fields are implicitly public static final, so this one is public like its
     * neighbour even without the modifier.
     */
    static final int PRIVACY_CLASS_SHORTCUT_ACTIVITY = 1;

    public static final int PRIVACY_CLASS_ONEPASSWORD_DISPATCH_ACTIVITY = 2;

    Class getPrivacyExportFeatureClass(int key);

    String getHuaWeiMsisdn();

    public static final int PRIVACY_SMS_BACKUP_MODE_DATA_CHANGED = 2;
    public static final int PRIVACY_SMS_BACKUP_MODE_DATA_EXIST_USEIN_EXIT_PRIVACY_CONTACT = 3;

    void scheduleBackup(Context context, int notifyboot);
}
