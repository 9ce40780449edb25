package com.qihoo360.plugins.main;

/**
 * The host's screenshot helper, as IMainModule hands it on; this app calls none of its members.
 */
public interface IScreenShotUtil {
}
