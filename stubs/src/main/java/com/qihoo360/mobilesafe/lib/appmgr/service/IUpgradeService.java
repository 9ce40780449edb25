package com.qihoo360.mobilesafe.lib.appmgr.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the host's app-manager library: the app-upgrade service that another plug-in
 * serves (UpgradeServiceProxy calls it by binder), with the calls that proxy makes.
 */
public interface IUpgradeService extends IInterface {
    void addWatcher(IUpgradeClient watcher) throws RemoteException;

    void removeWatcher(IUpgradeClient watcher) throws RemoteException;

    void getUpgradeList(IUpgradeClient watcher) throws RemoteException;

    boolean getUpgradeListIfHave(IUpgradeClient watcher) throws RemoteException;

    List getDownloadPackage(IUpgradeClient watcher) throws RemoteException;

    boolean downloadPackage(IUpgradeClient watcher, String pkgName) throws RemoteException;

    void pauseDownload(IUpgradeClient watcher, String pkgName) throws RemoteException;

    void cancelDownload(IUpgradeClient watcher, String pkgName) throws RemoteException;

    void deleteDownload(IUpgradeClient watcher, String pkgName) throws RemoteException;

    void installPackage(IUpgradeClient watcher, String pkgName) throws RemoteException;

    void ignorePackage(IUpgradeClient watcher, String pkgName, boolean upgrade) throws RemoteException;

    void saveConfig(IUpgradeClient watcher) throws RemoteException;

    void saveLastInfo(IUpgradeClient watcher) throws RemoteException;

    LastSavedInfo getLastSavedInfo() throws RemoteException;

    boolean isRootReady() throws RemoteException;

    void getUpgradeListForce(IUpgradeClient watcher, boolean frombutton) throws RemoteException;

    boolean downloadPackageByUpgradeInfo(IUpgradeClient watcher, UpgradeInfo upgradeInfo) throws RemoteException;
}
