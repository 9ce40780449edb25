/*
 * Updates one notification in three forms: subtitle text, a layout with a PendingIntent, or a
 * content id with an Intent and an autoCancel flag. clear ends it.
 */
package com.qihoo360.plugins.main;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public interface INotificationAutoCancel {

    void updateNotifyView(Context context, CharSequence title,
                          CharSequence tickerText, String subTitle, int systemBarIconId);

    void updateNotifyView(CharSequence title, CharSequence tickerText,
                          CharSequence subTitle, int layoutId, int systemBarIconId, PendingIntent pendingIntent);

    /**
     * contentUpdateId comes before systemBarIconId; both are ints, so swapping them still
     * compiles.
     */
    void updateNotifyView(CharSequence title, CharSequence tickerText,
                          int contentUpdateId, int systemBarIconId, Intent intent, boolean autoCancel);

    void clear();

}
