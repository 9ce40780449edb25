package com.qihoo360.plugins.main;

/**
 * The host's config sync service, as IMainModule hands it on; this app calls none of its members.
 */
public interface ISyncConfigServiceHelper {
}
