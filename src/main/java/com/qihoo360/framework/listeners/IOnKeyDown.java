package com.qihoo360.framework.listeners;

import android.view.KeyEvent;

/**
 * A plug-in fragment that handles this first; true means handled, and the activity skips its own handling.
 */
public interface IOnKeyDown {

    boolean onKeyDown(int keyCode, KeyEvent event);
}
