/*
 * Broadcast receiver with no members of its own; all behavior comes from BaseBroadcastReceiver.
 */
package com.qihoo360.plugins.appmgr.r;

import com.qihoo360.framework.base.BaseBroadcastReceiver;

public class AppStoreReceiver extends BaseBroadcastReceiver {

}
