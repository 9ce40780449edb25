package com.qihoo360.framework.listeners;

import android.view.KeyEvent;

/**
 * A plug-in fragment that sees each key event first; true means handled, and the activity skips its own dispatch.
 */
public interface IDispatchKeyEvent {

    boolean dispatchKeyEvent(KeyEvent event);
}
