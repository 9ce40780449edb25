/*
 * Defines a cross-process call contract over Android Binder. It has a service-side Stub that
 * unpacks incoming parcels and a client-side Proxy that packs outgoing ones. A client passes the
 * IBinder it received to asInterface and gets back either the Stub object itself, when the service
 * is in the same process, or a Proxy. Each Proxy method writes the interface token and its
 * arguments and transacts with a numeric code. The Stub's onTransact switch matches that code,
 * reads the arguments back in the same order, calls the subclass's implementation, and writes a
 * no-exception header plus the result. The two sides agree only through the descriptor text, the
 * code constants and each method's parcel layout, so all three must change together.
 */
package com.qihoo360.mobilesafe.service;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder contract served by a subclass of IUiAdapter.Stub and called through
 * IUiAdapter.Stub.Proxy. Each method has a fixed transaction code in the stub. Arguments cross in
 * declared order. Every call can throw RemoteException, for example when the serving process has
 * died.
 */
public abstract interface IUiAdapter extends IInterface
{
  /**
   * Served by code 21 even though it is declared first. The codes in Stub, not the order of
   * declarations in this interface, decide which method a transaction reaches. No arguments follow
   * the token, and the boolean result travels back as an int.
   */
  public abstract boolean openADBlock()
    throws RemoteException;

  /**
   * Unlike the boolean methods, this returns the remote int exactly as the service produced it.
   */
  public abstract int openActivity(int id)
    throws RemoteException;

  /**
   * Code 12. The request carries only the interface token, and the reply holds the no-exception
   * header followed by 1 or 0.
   */
  public abstract boolean openAppInstalled()
    throws RemoteException;

  /**
   * Code 1. Its Proxy implementation is annotated step by step, and the other no-argument boolean
   * methods in the Proxy repeat that sequence with their own codes.
   */
  public abstract boolean openAppManager()
    throws RemoteException;

  /**
   * Code 15, no arguments. A false result and a RemoteException are different outcomes: false
   * means the service ran and answered false, while the exception means no result was read at all.
   */
  public abstract boolean openAppMove()
    throws RemoteException;

  /**
   * Code 13, no arguments; the boolean result is read as an int, and only 0 gives false.
   */
  public abstract boolean openAppSystem()
    throws RemoteException;

  /**
   * Code 14, no arguments; same request and reply layout as openAppSystem, differing only in the
   * code.
   */
  public abstract boolean openApkManager()
    throws RemoteException;

  /**
   * Code 17, no arguments. It is separate from openBatteryUsage at code 2, and swapping the two
   * constants would silently route each call to the other method.
   */
  public abstract boolean openBattery()
    throws RemoteException;

  /**
   * Code 2, no arguments, with a boolean reply decoded by the nonzero test.
   */
  public abstract boolean openBatteryUsage()
    throws RemoteException;

  /**
   * Code 6, no arguments, with a boolean reply decoded by the nonzero test.
   */
  public abstract boolean openBlockScreen()
    throws RemoteException;

  /**
   * The three ints cross the binder in this order, and the stub reads them back in the same order,
   * so reordering the parameters on one side only would mix up their values without any error.
   */
  public abstract boolean openDataBackup(int first, int second, int third)
    throws RemoteException;

  /**
   * Code 7, no arguments, with a boolean reply decoded by the nonzero test.
   */
  public abstract boolean openDataManage()
    throws RemoteException;

  /**
   * Code 22, no arguments, with a boolean reply.
   */
  public abstract boolean openExam()
    throws RemoteException;

  /**
   * Code 3, no arguments, with a boolean reply.
   */
  public abstract boolean openFirewall()
    throws RemoteException;

  /**
   * Code 4, no arguments, with a boolean reply.
   */
  public abstract boolean openNetTraffic()
    throws RemoteException;

  /**
   * Code 10, no arguments. It is distinct from openPrivacySpace at 44 and openSysPrivacyClear at
   * 38, which have their own codes and layouts.
   */
  public abstract boolean openPrivacy()
    throws RemoteException;

  /**
   * Code 8, no arguments, with a boolean reply.
   */
  public abstract boolean openProtection()
    throws RemoteException;

  /**
   * Code 20, no arguments, with a boolean reply.
   */
  public abstract boolean openQRScan()
    throws RemoteException;

  /**
   * Code 25. The single int is written right after the token and read back with one readInt, and
   * this code passes any int value through without a range check.
   */
  public abstract boolean openRSAchievement(int achievement)
    throws RemoteException;

  /**
   * Code 5, no arguments, with a boolean reply.
   */
  public abstract boolean openSecurity()
    throws RemoteException;

  /**
   * Code 9, no arguments, with a boolean reply.
   */
  public abstract boolean openShield()
    throws RemoteException;

  /**
   * Code 18, no arguments, with a boolean reply.
   */
  public abstract boolean openSysClear()
    throws RemoteException;

  /**
   * Code 19, no arguments, with a boolean reply.
   */
  public abstract boolean openToolBox()
    throws RemoteException;

  /**
   * Code 23. The String is carried with writeString and readString, so a null returned by the
   * service reaches the caller as null.
   */
  public abstract String getPrivacyLabel()
    throws RemoteException;

  /**
   * Code 24. The int comes back exactly as the service wrote it, with no boolean mapping and no
   * default substituted for 0.
   */
  public abstract int getPrivacyIconId()
    throws RemoteException;

  /**
   * Code 26, no arguments; the boolean answer is decoded by the nonzero test.
   */
  public abstract boolean isRealityShowAvailable()
    throws RemoteException;

  /**
   * Code 27. This is a String result read with readString in the Proxy, so callers may receive
   * null.
   */
  public abstract String getRealityShowSign()
    throws RemoteException;

  /**
   * Code 28, no arguments, with a boolean reply.
   */
  public abstract boolean openSettings()
    throws RemoteException;

  /**
   * Code 29, no arguments, with a boolean reply.
   */
  public abstract boolean openOneKeyRoot()
    throws RemoteException;

  /**
   * Code 30, no arguments, with a boolean reply.
   */
  public abstract boolean openQuickSettingNetwork()
    throws RemoteException;

  /**
   * Code 31, no arguments, with a boolean reply.
   */
  public abstract boolean openFeeScan()
    throws RemoteException;

  /**
   * Code 32, no arguments, with a boolean reply.
   */
  public abstract boolean openNumberQuery()
    throws RemoteException;

  /**
   * Code 33, no arguments, with a boolean reply.
   */
  public abstract boolean openSystemInfo()
    throws RemoteException;

  /**
   * Code 34, no arguments, with a boolean reply.
   */
  public abstract boolean openAutoRunManager()
    throws RemoteException;

  /**
   * Code 35, no arguments, with a boolean reply.
   */
  public abstract boolean openApkClear()
    throws RemoteException;

  /**
   * Code 36, no arguments, with a boolean reply.
   */
  public abstract boolean openProcessClear()
    throws RemoteException;

  /**
   * Code 37, no arguments, with a boolean reply.
   */
  public abstract boolean openTrashClear()
    throws RemoteException;

  /**
   * Code 38, no arguments, with a boolean reply.
   */
  public abstract boolean openSysPrivacyClear()
    throws RemoteException;

  /**
   * Code 39, no arguments, with a boolean reply.
   */
  public abstract boolean openNetGuardPay()
    throws RemoteException;

  /**
   * Code 40, no arguments, with a boolean reply.
   */
  public abstract boolean openBigFileClear()
    throws RemoteException;

  /**
   * Code 41, no arguments. On the wire its request is identical to openNetGuardPay's except for
   * the code, so only the code tells the service which method to run.
   */
  public abstract boolean openNetGuardPayDoNothing()
    throws RemoteException;

  /**
   * Code 42, no arguments. It sends nothing but the token, so the answer depends only on the
   * service's state.
   */
  public abstract boolean isNetGuardPayOpen()
    throws RemoteException;

  /**
   * Code 43. The argument and the result are both booleans sent as ints: passing true writes 1,
   * the stub reads it back as true, and the stub's result returns the same way.
   */
  public abstract boolean setNetGuardPayOpen(boolean open)
    throws RemoteException;

  /**
   * init crosses the binder as an int 1 or 0, and any nonzero int read on the service side counts
   * as true.
   */
  public abstract boolean openPrivacySpace(boolean init, int selectedIsOn)
    throws RemoteException;

  /**
   * Code 45. The layout is one String followed by three ints in parameter order, and the String
   * may be null.
   */
  public abstract boolean openPrivacySpaceUsePassword(String servicecode, int isfirst, int textcolor, int bkcolor)
    throws RemoteException;

  /**
   * Code 46, no arguments, with a boolean reply.
   */
  public abstract boolean openSecurityMarket()
    throws RemoteException;
  /**
   * On the wire the String comes first, then the int.
   */
  public abstract boolean openPrivacySpacePwdSetting(String name, int isfirst)
	    throws RemoteException;
  /**
   * Code 48. It takes one String argument, which may be null, and returns a boolean reply.
   */
  public abstract boolean openPayPage(String orderInfo)
	    throws RemoteException;
  /**
   * On the wire the int comes first, then the String, which may be null.
   */
  public abstract boolean detectAdaptationFailure(int resId, String arguments)
		    throws RemoteException;

    /**
     * Service side of the binder. A service extends this class, implements the IUiAdapter methods and
     * returns the instance from onBind. Incoming calls from other processes arrive through onTransact
     * on binder pool threads, so implementations may run concurrently.
     */
    public abstract class Stub extends Binder
            implements IUiAdapter {
        private static final String DESCRIPTOR = "com.qihoo360.mobilesafe.service.IUiAdapter";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and run up to 49. The stub
         * and the proxy both use these constants. A code already used by existing clients must keep its
         * method, or their calls would reach a different method.
         */
        static final int TRANSACTION_detectAdaptationFailure = 49;
        /**
         * Codes 23, 24 and 27 are the getters: 23 and 27 reply with a String, 24 with a raw int.
         */
        static final int TRANSACTION_getPrivacyIconId = 24;
        static final int TRANSACTION_getPrivacyLabel = 23;
        static final int TRANSACTION_getRealityShowSign = 27;
        static final int TRANSACTION_isNetGuardPayOpen = 42;
        static final int TRANSACTION_isRealityShowAvailable = 26;
        static final int TRANSACTION_openADBlock = 21;
        /**
         * Codes 11 and 24 are the two calls whose reply int the Proxy returns as a plain int
         * rather than decoding it as a boolean.
         */
        static final int TRANSACTION_openActivity = 11;
        static final int TRANSACTION_openApkClear = 35;
        static final int TRANSACTION_openApkManager = 14;
        static final int TRANSACTION_openAppInstalled = 12;
        static final int TRANSACTION_openAppManager = 1;
        static final int TRANSACTION_openAppMove = 15;
        static final int TRANSACTION_openAppSystem = 13;
        static final int TRANSACTION_openAutoRunManager = 34;
        static final int TRANSACTION_openBattery = 17;
        static final int TRANSACTION_openBatteryUsage = 2;
        static final int TRANSACTION_openBigFileClear = 40;
        static final int TRANSACTION_openBlockScreen = 6;
        /**
         * Code 16 carries three ints, which its stub case reads in the order first, second, third.
         */
        static final int TRANSACTION_openDataBackup = 16;
        static final int TRANSACTION_openDataManage = 7;
        static final int TRANSACTION_openExam = 22;
        static final int TRANSACTION_openFeeScan = 31;
        static final int TRANSACTION_openFirewall = 3;
        static final int TRANSACTION_openNetGuardPay = 39;
        static final int TRANSACTION_openNetGuardPayDoNothing = 41;
        static final int TRANSACTION_openNetTraffic = 4;
        static final int TRANSACTION_openNumberQuery = 32;
        static final int TRANSACTION_openOneKeyRoot = 29;
        static final int TRANSACTION_openPayPage = 48;
        static final int TRANSACTION_openPrivacy = 10;
        /**
         * Codes 44, 45 and 47 each use a different request layout: boolean then int, String then
         * three ints, and String then int.
         */
        static final int TRANSACTION_openPrivacySpace = 44;
        static final int TRANSACTION_openPrivacySpacePwdSetting = 47;
        static final int TRANSACTION_openPrivacySpaceUsePassword = 45;
        static final int TRANSACTION_openProcessClear = 36;
        static final int TRANSACTION_openProtection = 8;
        static final int TRANSACTION_openQRScan = 20;
        static final int TRANSACTION_openQuickSettingNetwork = 30;
        /**
         * Code 25 takes one int argument, and code 11 is the only other call whose sole argument
         * is an int.
         */
        static final int TRANSACTION_openRSAchievement = 25;
        static final int TRANSACTION_openSecurity = 5;
        static final int TRANSACTION_openSecurityMarket = 46;
        static final int TRANSACTION_openSettings = 28;
        static final int TRANSACTION_openShield = 9;
        static final int TRANSACTION_openSysClear = 18;
        static final int TRANSACTION_openSysPrivacyClear = 38;
        static final int TRANSACTION_openSystemInfo = 33;
        static final int TRANSACTION_openToolBox = 19;
        static final int TRANSACTION_openTrashClear = 37;
        /**
         * Code 43 is the only call whose sole argument is a boolean, and it travels as an int just
         * like the result.
         */
        static final int TRANSACTION_setNetGuardPayOpen = 43;

        /**
         * Subclasses run this constructor, so each implementation is registered under the
         * descriptor as soon as it is created, before it is returned from onBind.
         */
        public Stub() {
            // Registers this object under the descriptor, so that queryLocalInterface in the same
            // process finds it and asInterface can skip the proxy.
            attachInterface(this, "com.qihoo360.mobilesafe.service.IUiAdapter");
        }

        /**
         * Turns a binder into the interface. A null binder gives null. An object in the same process
         * is returned directly, so calls are plain Java calls that never build parcels. Otherwise a
         * new proxy wraps the binder.
         */
        public static IUiAdapter asInterface(IBinder binder) {
            // A null binder short-circuits here, so callers must check the returned interface for
            // null before calling any method.
            if (binder == null)
                return null;
            // For a binder from another process, queryLocalInterface finds no registered object
            // and returns null, which leads to the Proxy below.
            IInterface localInterface = binder.queryLocalInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
            // A local object registered under this descriptor but not implementing IUiAdapter is not
            // cast; the binder gets a proxy instead.
            if ((localInterface != null) && ((localInterface instanceof IUiAdapter)))
                return (IUiAdapter) localInterface;
            // Each call creates a fresh Proxy. Two calls with the same binder give two Proxy
            // objects that wrap the same remote binder and behave the same.
            return new Stub.Proxy(binder);
        }

        /**
         * The Stub is itself the Binder, so this instance is the object that crosses to other
         * processes and that the framework delivers transactions to.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * In the service process this runs for each incoming transaction. Here data is the parcel
         * a Proxy filled and reply is the parcel that Proxy reads after its transact returns. Each
         * case's read order mirrors exactly one Proxy method, so a change to either side must be
         * made to both.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each case checks the token, reads the arguments in the order the proxy wrote them, calls
            // the method, then writes the no-exception header followed by the result. Returning true
            // marks the code as handled.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers descriptor queries without a token check, since the caller may not yet
                    // know which interface the binder serves.
                    reply.writeString("com.qihoo360.mobilesafe.service.IUiAdapter");
                    return true;
                case TRANSACTION_openAppManager: {
                    // enforceInterface throws SecurityException when the token does not match the
                    // descriptor, so the method is never called for a foreign parcel.
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // If the implementation throws, the reply writes below are skipped and the
                    // exception leaves onTransact. What the client then sees comes from the Binder
                    // framework rather than from this switch.
                    boolean result = openAppManager();
                    // This header must come before the result; the proxy's readException consumes it
                    // first.
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0; the proxy treats any nonzero as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // This case and the other cases for methods without arguments repeat the
                // openAppManager case, with only the code and the called method changed.
                case TRANSACTION_openBatteryUsage: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openBatteryUsage();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openFirewall: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openFirewall();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openNetTraffic: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openNetTraffic();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openSecurity: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openSecurity();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openBlockScreen: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openBlockScreen();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openDataManage: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openDataManage();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openProtection: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openProtection();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openShield: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openShield();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openPrivacy: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openPrivacy();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openActivity: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // The single argument is read and the method's int result is written back
                    // unchanged.
                    int result = openActivity(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_openAppInstalled: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openAppInstalled();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openAppSystem: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openAppSystem();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openApkManager: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openApkManager();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openAppMove: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openAppMove();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openDataBackup: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // Java evaluates arguments left to right, so the three readInt calls take the
                    // proxy's first, second and third values in order: 7, 8, 9 sent arrives as 7, 8,
                    // 9.
                    boolean result = openDataBackup(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openBattery: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openBattery();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openSysClear: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openSysClear();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openToolBox: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openToolBox();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openQRScan: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openQRScan();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openADBlock: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openADBlock();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openExam: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openExam();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Code 23 writes a String after the header instead of an int, so the proxy must
                // read it with readString to stay aligned.
                case TRANSACTION_getPrivacyLabel: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    String label = getPrivacyLabel();
                    reply.writeNoException();
                    // writeString accepts null, so a null label from the implementation reaches the
                    // client as null.
                    reply.writeString(label);
                    return true;
                }
                // Code 24 writes the int exactly as the implementation returned it, with no 1 or 0
                // mapping.
                case TRANSACTION_getPrivacyIconId: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    int iconId = getPrivacyIconId();
                    reply.writeNoException();
                    reply.writeInt(iconId);
                    return true;
                }
                case TRANSACTION_openRSAchievement: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // One int argument, written by the proxy right after the token.
                    boolean result = openRSAchievement(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isRealityShowAvailable: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = isRealityShowAvailable();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Code 27 is the second String getter, and a null result passes through as null,
                // as in code 23.
                case TRANSACTION_getRealityShowSign: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    String sign = getRealityShowSign();
                    reply.writeNoException();
                    reply.writeString(sign);
                    return true;
                }
                case TRANSACTION_openSettings: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openSettings();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openOneKeyRoot: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openOneKeyRoot();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openQuickSettingNetwork: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openQuickSettingNetwork();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openFeeScan: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openFeeScan();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openNumberQuery: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openNumberQuery();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openSystemInfo: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openSystemInfo();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openAutoRunManager: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openAutoRunManager();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openApkClear: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openApkClear();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openProcessClear: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openProcessClear();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openTrashClear: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openTrashClear();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openSysPrivacyClear: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openSysPrivacyClear();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openNetGuardPay: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openNetGuardPay();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openBigFileClear: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openBigFileClear();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openNetGuardPayDoNothing: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openNetGuardPayDoNothing();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isNetGuardPayOpen: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = isNetGuardPayOpen();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setNetGuardPayOpen: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // Any nonzero int decodes to true, matching the proxy's 1 or 0 encoding.
                    boolean open = data.readInt() != 0;
                    boolean result = setNetGuardPayOpen(open);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openPrivacySpace: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // The boolean was written first, so it must be read before the int that follows
                    // it.
                    boolean init = data.readInt() != 0;
                    // The second readInt takes the int written after the encoded boolean, so a
                    // client call openPrivacySpace(true, 5) arrives as init true and selectedIsOn
                    // 5.
                    boolean result = openPrivacySpace(init, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openPrivacySpaceUsePassword: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // Reads a String and then three ints, the same order the proxy writes servicecode,
                    // isfirst, textcolor and bkcolor.
                    boolean result = openPrivacySpaceUsePassword(data.readString(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Code 46 reads no arguments, although it sits among the cases that do.
                case TRANSACTION_openSecurityMarket: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    boolean result = openSecurityMarket();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openPrivacySpacePwdSetting: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // String before int, matching the proxy's write order.
                    boolean result = openPrivacySpacePwdSetting(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openPayPage: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // A null orderInfo from the client arrives here as null.
                    boolean result = openPayPage(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_detectAdaptationFailure: {
                    data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                    // Here the int is read before the String, unlike cases 45 and 47, which read the
                    // String first.
                    boolean result = detectAdaptationFailure(data.readInt(),
                            data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Codes with no case go to Binder.onTransact, which handles framework codes and
                    // returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the binder, returned by asInterface when the service lives in another process.
         * Every method follows one pattern. Obtain two pooled parcels, write the interface token and then
         * the arguments, and make a blocking transact. Rethrow any remote exception, read the result, and
         * recycle both parcels in finally.
         */
        static class Proxy implements IUiAdapter
        {
          /**
           * Remote binder of the service; because transact is called with flags 0, every call blocks the
           * calling thread until the service has replied.
           */
          private IBinder mRemote;

          /**
           * asInterface returns early on a null binder, so the binder it passes here is never
           * null.
           */
          Proxy(IBinder remote)
          {
            this.mRemote = remote;
          }

          /**
           * Returns the remote binder rather than the Proxy itself, so callers can pass it on,
           * compare it with other binders or link a death recipient to it.
           */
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

          /**
           * Code 1. The methods below repeat this sequence and differ only in the code, in the
           * arguments written after the token and in how the reply value is read.
           */
          public boolean openAppManager()
            throws RemoteException
          {
            // Parcel.obtain takes parcels from a shared pool. After recycle they belong to the
            // pool again, so neither data nor reply may be touched once the finally block has run.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              // The token lets the stub's enforceInterface refuse a parcel that was built for a different
              // interface.
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              // Flags 0 means a two-way call that waits for the reply.
              this.mRemote.transact(Stub.TRANSACTION_openAppManager, data, reply, 0);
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

          /**
           * Code 2. The request holds only the interface token, and the stub's code 2 case calls
           * openBatteryUsage on the service object.
           */
          public boolean openBatteryUsage()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openBatteryUsage, data, reply, 0);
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

          /**
           * Code 3, no arguments. It follows the openAppManager pattern line for line, so a change
           * to that pattern must be repeated here.
           */
          public boolean openFirewall()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openFirewall, data, reply, 0);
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

          /**
           * Code 4. Nothing is written after the token, so the matching stub case reads no
           * arguments.
           */
          public boolean openNetTraffic()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openNetTraffic, data, reply, 0);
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

          /**
           * Code 5. The result is false only when the reply int is exactly 0.
           */
          public boolean openSecurity()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openSecurity, data, reply, 0);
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

          /**
           * Code 6. The calling thread waits until the service's openBlockScreen has returned,
           * because the call is two-way.
           */
          public boolean openBlockScreen()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openBlockScreen, data, reply, 0);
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

          /**
           * Code 7, token only, with a boolean reply.
           */
          public boolean openDataManage()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openDataManage, data, reply, 0);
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

          /**
           * Code 8, token only. A RemoteException from transact or readException leaves the caller
           * with no result, and the finally block still returns both parcels.
           */
          public boolean openProtection()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openProtection, data, reply, 0);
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

          /**
           * Code 9, token only, with a boolean reply.
           */
          public boolean openShield()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openShield, data, reply, 0);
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

          /**
           * Code 10, token only. It is unrelated on the wire to the privacy space calls, which use
           * codes 44, 45 and 47.
           */
          public boolean openPrivacy()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openPrivacy, data, reply, 0);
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

          /**
           * Code 11. One int goes out and one int comes back, with no boolean conversion on either
           * side.
           */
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
              this.mRemote.transact(Stub.TRANSACTION_openActivity, data, reply, 0);
              reply.readException();
              // Returned as is, with no conversion to boolean, so any int the service writes reaches the
              // caller.
              return reply.readInt();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 12, token only, with a boolean reply.
           */
          public boolean openAppInstalled()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openAppInstalled, data, reply, 0);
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

          /**
           * Code 13, token only, with a boolean reply.
           */
          public boolean openAppSystem()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openAppSystem, data, reply, 0);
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

          /**
           * Code 14, token only, with a boolean reply.
           */
          public boolean openApkManager()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openApkManager, data, reply, 0);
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

          /**
           * Code 15, token only, with a boolean reply.
           */
          public boolean openAppMove()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openAppMove, data, reply, 0);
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

          /**
           * Code 16. Three ints follow the token, so the request body after the token is three
           * four-byte values.
           */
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
              this.mRemote.transact(Stub.TRANSACTION_openDataBackup, data, reply, 0);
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

          /**
           * Code 17. It is separate from openBatteryUsage at code 2, though both send only the
           * token.
           */
          public boolean openBattery()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openBattery, data, reply, 0);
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

          /**
           * Code 18, token only, with a boolean reply.
           */
          public boolean openSysClear()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openSysClear, data, reply, 0);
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

          /**
           * Code 19, token only, with a boolean reply.
           */
          public boolean openToolBox()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openToolBox, data, reply, 0);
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

          /**
           * Code 20, token only, with a boolean reply.
           */
          public boolean openQRScan()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openQRScan, data, reply, 0);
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

          /**
           * Code 21, token only, with a boolean reply.
           */
          public boolean openADBlock()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openADBlock, data, reply, 0);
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

          /**
           * Code 22, token only, with a boolean reply.
           */
          public boolean openExam()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openExam, data, reply, 0);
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

          /**
           * Code 23. It takes no arguments and returns a String reply, with no decoding step
           * between readException and the return.
           */
          public String getPrivacyLabel()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_getPrivacyLabel, data, reply, 0);
              reply.readException();
              // readString returns null when the service wrote a null label, so callers must handle null.
              return reply.readString();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 24. As in openActivity, the reply int is returned unchanged, so 0 is not turned
           * into false or any default.
           */
          public int getPrivacyIconId()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_getPrivacyIconId, data, reply, 0);
              reply.readException();
              return reply.readInt();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 25. The only argument is an int, and the result is decoded like the other
           * booleans.
           */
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
              this.mRemote.transact(Stub.TRANSACTION_openRSAchievement, data, reply, 0);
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

          /**
           * Code 26, token only. It returns the service's boolean after the nonzero test.
           */
          public boolean isRealityShowAvailable()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_isRealityShowAvailable, data, reply, 0);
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

          /**
           * Code 27. The caller may receive the String reply as null.
           */
          public String getRealityShowSign()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_getRealityShowSign, data, reply, 0);
              reply.readException();
              // May be null for the same reason as getPrivacyLabel.
              return reply.readString();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 28, token only, with a boolean reply.
           */
          public boolean openSettings()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openSettings, data, reply, 0);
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

          /**
           * Code 29, token only, with a boolean reply.
           */
          public boolean openOneKeyRoot()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openOneKeyRoot, data, reply, 0);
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

          /**
           * Code 30, token only, with a boolean reply.
           */
          public boolean openQuickSettingNetwork()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openQuickSettingNetwork, data, reply, 0);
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

          /**
           * Code 31, token only, with a boolean reply.
           */
          public boolean openFeeScan()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openFeeScan, data, reply, 0);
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

          /**
           * Code 32, token only, with a boolean reply.
           */
          public boolean openNumberQuery()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openNumberQuery, data, reply, 0);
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

          /**
           * Code 33, token only, with a boolean reply.
           */
          public boolean openSystemInfo()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openSystemInfo, data, reply, 0);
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

          /**
           * Code 34, token only, with a boolean reply.
           */
          public boolean openAutoRunManager()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openAutoRunManager, data, reply, 0);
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

          /**
           * Code 35, token only, with a boolean reply.
           */
          public boolean openApkClear()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openApkClear, data, reply, 0);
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

          /**
           * Code 36, token only, with a boolean reply.
           */
          public boolean openProcessClear()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openProcessClear, data, reply, 0);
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

          /**
           * Code 37, token only, with a boolean reply.
           */
          public boolean openTrashClear()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openTrashClear, data, reply, 0);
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

          /**
           * Code 38, token only, with a boolean reply.
           */
          public boolean openSysPrivacyClear()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openSysPrivacyClear, data, reply, 0);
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

          /**
           * Code 39, token only, with a boolean reply.
           */
          public boolean openNetGuardPay()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openNetGuardPay, data, reply, 0);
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

          /**
           * Code 40, token only, with a boolean reply.
           */
          public boolean openBigFileClear()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openBigFileClear, data, reply, 0);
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

          /**
           * Code 41. Its parcel matches openNetGuardPay's apart from the code passed to transact.
           */
          public boolean openNetGuardPayDoNothing()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_openNetGuardPayDoNothing, data, reply, 0);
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

          /**
           * Code 42. It is a query with no arguments, so repeated calls send identical requests
           * and only the service decides the answer.
           */
          public boolean isNetGuardPayOpen()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
              this.mRemote.transact(Stub.TRANSACTION_isNetGuardPayOpen, data, reply, 0);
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

          /**
           * Code 43. It writes one encoded boolean and reads one back: setNetGuardPayOpen(false)
           * sends 0 and returns true only if the service replies with a nonzero int.
           */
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
              this.mRemote.transact(Stub.TRANSACTION_setNetGuardPayOpen, data, reply, 0);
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

          /**
           * Code 44. The request is the token, then init as 1 or 0, then selectedIsOn: for init
           * true and selectedIsOn 5 the stub reads 1, turns it into true, and then reads 5.
           */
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
                  this.mRemote.transact(Stub.TRANSACTION_openPrivacySpace, data, reply, 0);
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


            /**
             * Code 47. The parameter is named servicecode here and name in the interface, but only
             * its position travels: String first, int second.
             */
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
                    // The stub's readInt for isfirst lines up only because its readString has
                    // consumed exactly the String written just before.
                    data.writeInt(isfirst);
                    this.mRemote.transact(Stub.TRANSACTION_openPrivacySpacePwdSetting, data, reply, 0);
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

            /**
             * Code 48. A single String is the entire argument list.
             */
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
                    this.mRemote.transact(Stub.TRANSACTION_openPayPage, data, reply, 0);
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

            /**
             * Code 45, placed out of code order in this class. The order of methods in the class
             * has no effect; only the constant passed to transact decides the target.
             */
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
                  this.mRemote.transact(Stub.TRANSACTION_openPrivacySpaceUsePassword, data, reply, 0);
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

            /**
             * Code 46, token only, with a boolean reply.
             */
            public boolean openSecurityMarket()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.qihoo360.mobilesafe.service.IUiAdapter");
                    this.mRemote.transact(Stub.TRANSACTION_openSecurityMarket, data, reply, 0);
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

            /**
             * Code 49, the highest code. The String parameter is named pkgName here and arguments
             * in the interface, but names do not travel, only the int followed by the String.
             */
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
                    this.mRemote.transact(Stub.TRANSACTION_detectAdaptationFailure, data, reply, 0);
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
    }
}
