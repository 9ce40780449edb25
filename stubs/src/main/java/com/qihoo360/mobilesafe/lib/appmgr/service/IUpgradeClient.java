package com.qihoo360.mobilesafe.lib.appmgr.service;

import android.os.IInterface;

/** Stand-in for the host's app-manager library: a watcher of the app-upgrade service. */
public interface IUpgradeClient extends IInterface {
}
