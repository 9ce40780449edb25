package com.qihoo360.framework.listeners;

/**
 * A plug-in fragment that handles this first; true means handled, and the activity skips its own handling.
 */
public interface IOnBackPressed {

    boolean onBackPressed();
}
