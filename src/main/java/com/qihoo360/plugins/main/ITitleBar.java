package com.qihoo360.plugins.main;

/**
 * The host's title bar, as IMainModule hands it on; this app calls none of its members.
 */
public interface ITitleBar {
}
