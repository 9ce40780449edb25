package com.qihoo360.plugins.main;

/**
 * The host's reminder settings, as IMainModule hands it on; this app calls none of its members.
 */
public interface IReminderPref {
}
