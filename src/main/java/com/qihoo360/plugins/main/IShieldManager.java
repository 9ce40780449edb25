package com.qihoo360.plugins.main;

/**
 * The host's shield state, as IMainModule hands it on; this app calls none of its members.
 */
public interface IShieldManager {
}
