package com.qihoo360.mobilesafe.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract served by a subclass of IUiAdapter$Stub and called through
 * IUiAdapter$Stub$Proxy. Each method has a fixed transaction code in the stub. Arguments cross in
 * declared order. Every call can throw RemoteException, for example when the serving process has
 * died.
 */
public abstract interface IUiAdapter extends IInterface
{
  public abstract boolean openADBlock()
    throws RemoteException;

  /**
   * Unlike the boolean methods, this returns the remote int exactly as the service produced it.
   */
  public abstract int openActivity(int id)
    throws RemoteException;

  public abstract boolean openAppInstalled()
    throws RemoteException;

  public abstract boolean openAppManager()
    throws RemoteException;

  public abstract boolean openAppMove()
    throws RemoteException;

  public abstract boolean openAppSystem()
    throws RemoteException;

  public abstract boolean openApkManager()
    throws RemoteException;

  public abstract boolean openBattery()
    throws RemoteException;

  public abstract boolean openBatteryUsage()
    throws RemoteException;

  public abstract boolean openBlockScreen()
    throws RemoteException;

  /**
   * The three ints cross the binder in this order, and the stub reads them back in the same order,
   * so reordering the parameters on one side only would mix up their values without any error.
   */
  public abstract boolean openDataBackup(int first, int second, int third)
    throws RemoteException;

  public abstract boolean openDataManage()
    throws RemoteException;

  public abstract boolean openExam()
    throws RemoteException;

  public abstract boolean openFirewall()
    throws RemoteException;

  public abstract boolean openNetTraffic()
    throws RemoteException;

  public abstract boolean openPrivacy()
    throws RemoteException;

  public abstract boolean openProtection()
    throws RemoteException;

  public abstract boolean openQRScan()
    throws RemoteException;

  public abstract boolean openRSAchievement(int achievement)
    throws RemoteException;

  public abstract boolean openSecurity()
    throws RemoteException;

  public abstract boolean openShield()
    throws RemoteException;

  public abstract boolean openSysClear()
    throws RemoteException;

  public abstract boolean openToolBox()
    throws RemoteException;

  public abstract String getPrivacyLabel()
    throws RemoteException;

  public abstract int getPrivacyIconId()
    throws RemoteException;

  public abstract boolean isRealityShowAvailable()
    throws RemoteException;

  public abstract String getRealityShowSign()
    throws RemoteException;

  public abstract boolean openSettings()
    throws RemoteException;

  public abstract boolean openOneKeyRoot()
    throws RemoteException;

  public abstract boolean openQuickSettingNetwork()
    throws RemoteException;

  public abstract boolean openFeeScan()
    throws RemoteException;

  public abstract boolean openNumberQuery()
    throws RemoteException;

  public abstract boolean openSystemInfo()
    throws RemoteException;

  public abstract boolean openAutoRunManager()
    throws RemoteException;

  public abstract boolean openApkClear()
    throws RemoteException;

  public abstract boolean openProcessClear()
    throws RemoteException;

  public abstract boolean openTrashClear()
    throws RemoteException;

  public abstract boolean openSysPrivacyClear()
    throws RemoteException;

  public abstract boolean openNetGuardPay()
    throws RemoteException;

  public abstract boolean openBigFileClear()
    throws RemoteException;

  public abstract boolean openNetGuardPayDoNothing()
    throws RemoteException;

  public abstract boolean isNetGuardPayOpen()
    throws RemoteException;

  public abstract boolean setNetGuardPayOpen(boolean open)
    throws RemoteException;

  /**
   * init crosses the binder as an int 1 or 0, and any nonzero int read on the service side counts
   * as true.
   */
  public abstract boolean openPrivacySpace(boolean init, int selectedIsOn)
    throws RemoteException;

  public abstract boolean openPrivacySpaceUsePassword(String servicecode, int isfirst, int textcolor, int bkcolor)
    throws RemoteException;

  public abstract boolean openSecurityMarket()
    throws RemoteException;
  /**
   * On the wire the String comes first, then the int.
   */
  public abstract boolean openPrivacySpacePwdSetting(String name, int isfirst)
	    throws RemoteException;
  public abstract boolean openPayPage(String orderInfo)
	    throws RemoteException;
  /**
   * On the wire the int comes first, then the String, which may be null.
   */
  public abstract boolean detectAdaptationFailure(int resId, String arguments)
		    throws RemoteException;
}
