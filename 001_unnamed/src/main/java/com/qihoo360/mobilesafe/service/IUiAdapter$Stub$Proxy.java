package com.qihoo360.mobilesafe.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the binder, returned by asInterface when the service lives in another process.
 * Every method follows one pattern. Obtain two pooled parcels, write the interface token and then
 * the arguments, and make a blocking transact. Rethrow any remote exception, read the result, and
 * recycle both parcels in finally.
 */
class IUiAdapter$Stub$Proxy implements IUiAdapter
{
  /**
   * Remote binder of the service; because transact is called with flags 0, every call blocks the
   * calling thread until the service has replied.
   */
  private IBinder mRemote;

  IUiAdapter$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  public IBinder asBinder()
  {
    return this.mRemote;
  }

  public String getInterfaceDescriptor()
  {
    // Must equal the descriptor the stub registers and checks; any difference makes
    // enforceInterface reject every call from this proxy.
    return "com.qihoo360.mobilesafe.service.IUiAdapter";
  }

  public boolean openAppManager()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token lets the stub's enforceInterface refuse a parcel that was built for a different
      // interface.
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      // Codes 1 through 43 are literals here, not the stub's constants, so each must be kept equal
      // to the matching case in onTransact by hand. Flags 0 means a two-way call that waits for
      // the reply.
      this.mRemote.transact(1, data, reply, 0);
      // The reply starts with the header written by writeNoException or an exception; it must be
      // consumed first, or readInt would return header data instead of the result.
      reply.readException();
      boolean result = false;
      // Booleans travel as ints; any nonzero value counts as true, so 1 and 2 both yield true, and
      // only 0 yields false.
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      // Recycling in finally returns both parcels to the pool even when transact or readException
      // throws, so a failed call does not lose them.
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openBatteryUsage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openFirewall()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openNetTraffic()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(4, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openSecurity()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(5, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openBlockScreen()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(6, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openDataManage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(7, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openProtection()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(8, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openShield()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(9, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openPrivacy()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(10, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public int openActivity(int id)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      // The id is the only argument, written right after the token; the stub reads it with a
      // single readInt.
      data.writeInt(id);
      this.mRemote.transact(11, data, reply, 0);
      reply.readException();
      // Returned as is, with no conversion to boolean, so any int the service writes reaches the
      // caller.
      int value = reply.readInt();
      return value;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openAppInstalled()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(12, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openAppSystem()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(13, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openApkManager()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(14, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openAppMove()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(15, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openDataBackup(int first, int second, int third)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      // Write order first, second, third; the stub's three readInt calls consume them in the same
      // order, so passing 7, 8, 9 arrives as 7, 8, 9.
      data.writeInt(first);
      data.writeInt(second);
      data.writeInt(third);
      this.mRemote.transact(16, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openBattery()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(17, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openSysClear()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(18, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openToolBox()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(19, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openQRScan()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(20, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openADBlock()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(21, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openExam()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(22, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getPrivacyLabel()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(23, data, reply, 0);
      reply.readException();
      // readString returns null when the service wrote a null label, so callers must handle null.
      String label = reply.readString();
      return label;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public int getPrivacyIconId()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(24, data, reply, 0);
      reply.readException();
      int iconId = reply.readInt();
      return iconId;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openRSAchievement(int achievement)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      // Single int argument, read by one readInt in case 25 of the stub.
      data.writeInt(achievement);
      this.mRemote.transact(25, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean isRealityShowAvailable()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(26, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getRealityShowSign()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(27, data, reply, 0);
      reply.readException();
      // May be null for the same reason as getPrivacyLabel.
      String sign = reply.readString();
      return sign;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openSettings()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(28, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openOneKeyRoot()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(29, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openQuickSettingNetwork()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(30, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openFeeScan()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(31, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openNumberQuery()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(32, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openSystemInfo()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(33, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openAutoRunManager()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(34, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openApkClear()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(35, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openProcessClear()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(36, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openTrashClear()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(37, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openSysPrivacyClear()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(38, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openNetGuardPay()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(39, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openBigFileClear()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(40, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openNetGuardPayDoNothing()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(41, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean isNetGuardPayOpen()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      this.mRemote.transact(42, data, reply, 0);
      reply.readException();
      boolean result = false;
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean setNetGuardPayOpen(boolean open)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
      // The boolean is encoded as 1 or 0 because it is written as an int; the stub turns any
      // nonzero back into true.
      data.writeInt(open ? 1 : 0);
      this.mRemote.transact(43, data, reply, 0);
      reply.readException();
      // Same nonzero-means-true decoding as the other boolean results, with the read placed before
      // the default.
      int value = reply.readInt();
      boolean result = false;
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean openPrivacySpace(boolean init, int selectedIsOn)
          throws RemoteException
  {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
          data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
          // init is written first as 1 or 0, then the int; the stub reads them in that order.
          data.writeInt(init?1:0);
          data.writeInt(selectedIsOn);
          // From here on the codes come from the stub's constants, 44 and up, so they follow any
          // change to those values automatically.
          this.mRemote.transact(IUiAdapter$Stub.TRANSACTION_openPrivacySpace, data, reply, 0);
          reply.readException();
          boolean result = false;
          int value = reply.readInt();
          if (value != 0)
              result = true;
          return result;
      }
      finally
      {
          reply.recycle();
          data.recycle();
      }
  }


    public boolean openPrivacySpacePwdSetting(String servicecode, int isfirst)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
            // writeString accepts null, and the stub's readString then hands null to the
            // implementation.
            data.writeString(servicecode);
            data.writeInt(isfirst);
            this.mRemote.transact(IUiAdapter$Stub.TRANSACTION_openPrivacySpacePwdSetting, data, reply, 0);
            reply.readException();
            boolean result = false;
            int value = reply.readInt();
            if (value != 0)
                result = true;
            return result;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean openPayPage(String orderInfo)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
            // A null orderInfo is passed through and arrives as null on the service side.
            data.writeString(orderInfo);
            this.mRemote.transact(IUiAdapter$Stub.TRANSACTION_openPayPage, data, reply, 0);
            reply.readException();
            boolean result = false;
            int value = reply.readInt();
            if (value != 0)
                result = true;
            return result;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean openPrivacySpaceUsePassword(String servicecode,int isfirst,int textcolor,int bkcolor)
          throws RemoteException
  {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
          data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
          // Layout is one String followed by three ints in parameter order; the stub reads them
          // back in exactly this sequence.
          data.writeString(servicecode);
          data.writeInt(isfirst);
          data.writeInt(textcolor);
          data.writeInt(bkcolor);
          this.mRemote.transact(IUiAdapter$Stub.TRANSACTION_openPrivacySpaceUsePassword, data, reply, 0);
          reply.readException();
          boolean result = false;
          int value = reply.readInt();
          if (value != 0)
              result = true;
          return result;
      }
      finally
      {
          reply.recycle();
          data.recycle();
      }
  }

    public boolean openSecurityMarket()
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
            this.mRemote.transact(IUiAdapter$Stub.TRANSACTION_openSecurityMarket, data, reply, 0);
            reply.readException();
            boolean result = false;
            int value = reply.readInt();
            if (value != 0)
                result = true;
            return result;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean detectAdaptationFailure(int resId, String pkgName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
            // The int goes before the String here; case 49 in the stub reads them in that order.
            data.writeInt(resId);
            data.writeString(pkgName);
            this.mRemote.transact(IUiAdapter$Stub.TRANSACTION_detectAdaptationFailure, data, reply, 0);
            reply.readException();
            boolean result = false;
            int value = reply.readInt();
            if (value != 0)
                result = true;
            return result;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }
}
