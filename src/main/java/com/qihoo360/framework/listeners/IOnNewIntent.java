package com.qihoo360.framework.listeners;

import android.content.Intent;

/**
 * A plug-in fragment that is told of each new intent its activity gets.
 */
public interface IOnNewIntent {

    void onNewIntent(Intent intent);
}
