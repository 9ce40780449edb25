package com.qihoo360.mobilesafe.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of the binder. A service extends this class, implements the IUiAdapter methods and
 * returns the instance from onBind. Incoming calls from other processes arrive through onTransact
 * on binder pool threads, so implementations may run concurrently.
 */
public abstract class IUiAdapter$Stub extends Binder
        implements IUiAdapter {
    private static final String DESCRIPTOR = "com.qihoo360.mobilesafe.service.IUiAdapter";
    /**
     * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and run up to 49. Each must
     * equal the code the proxy sends for the same method. The proxy hardcodes 1 through 43 and
     * uses these constants only from 44 on. A code already used by existing clients must keep its
     * method, or their calls would reach a different method.
     */
    static final int TRANSACTION_detectAdaptationFailure = 49;
    static final int TRANSACTION_getPrivacyIconId = 24;
    static final int TRANSACTION_getPrivacyLabel = 23;
    static final int TRANSACTION_getRealityShowSign = 27;
    static final int TRANSACTION_isNetGuardPayOpen = 42;
    static final int TRANSACTION_isRealityShowAvailable = 26;
    static final int TRANSACTION_openADBlock = 21;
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
    static final int TRANSACTION_openPrivacySpace = 44;
    static final int TRANSACTION_openPrivacySpacePwdSetting = 47;
    static final int TRANSACTION_openPrivacySpaceUsePassword = 45;
    static final int TRANSACTION_openProcessClear = 36;
    static final int TRANSACTION_openProtection = 8;
    static final int TRANSACTION_openQRScan = 20;
    static final int TRANSACTION_openQuickSettingNetwork = 30;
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
    static final int TRANSACTION_setNetGuardPayOpen = 43;

    public IUiAdapter$Stub() {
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
        if (binder == null)
            return null;
        IInterface localInterface = binder.queryLocalInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
        // A local object registered under this descriptor but not implementing IUiAdapter is not
        // cast; the binder gets a proxy instead.
        if ((localInterface != null) && ((localInterface instanceof IUiAdapter)))
            return (IUiAdapter) localInterface;
        return new IUiAdapter$Stub$Proxy(binder);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Each case checks the token, reads the arguments in the order the proxy wrote them, calls
        // the method, then writes the no-exception header followed by the result. Returning true
        // marks the code as handled.
        switch (code) {
            // IBinder.INTERFACE_TRANSACTION
            case 1598968902:
                // Answers descriptor queries without a token check, since the caller may not yet
                // know which interface the binder serves.
                reply.writeString("com.qihoo360.mobilesafe.service.IUiAdapter");
                return true;
            case 1: {
                // enforceInterface throws SecurityException when the token does not match the
                // descriptor, so the method is never called for a foreign parcel.
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openAppManager();
                // This header must come before the result; the proxy's readException consumes it
                // first.
                reply.writeNoException();
                // The boolean goes back as 1 or 0; the proxy treats any nonzero as true.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 2: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openBatteryUsage();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 3: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openFirewall();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 4: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openNetTraffic();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 5: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openSecurity();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 6: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openBlockScreen();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 7: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openDataManage();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 8: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openProtection();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 9: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openShield();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 10: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openPrivacy();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 11: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // The single argument is read and the method's int result is written back
                // unchanged.
                int result = openActivity(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 12: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openAppInstalled();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 13: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openAppSystem();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 14: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openApkManager();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 15: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openAppMove();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 16: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // Java evaluates arguments left to right, so the three readInt calls take the
                // proxy's first, second and third values in order: 7, 8, 9 sent arrives as 7, 8,
                // 9.
                boolean result = openDataBackup(data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 17: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openBattery();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 18: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openSysClear();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 19: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openToolBox();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 20: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openQRScan();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 21: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openADBlock();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 22: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openExam();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 23: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                String label = getPrivacyLabel();
                reply.writeNoException();
                // writeString accepts null, so a null label from the implementation reaches the
                // client as null.
                reply.writeString(label);
                return true;
            }
            case 24: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                int iconId = getPrivacyIconId();
                reply.writeNoException();
                reply.writeInt(iconId);
                return true;
            }
            case 25: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // One int argument, written by the proxy right after the token.
                boolean result = openRSAchievement(data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 26: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = isRealityShowAvailable();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 27: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                String sign = getRealityShowSign();
                reply.writeNoException();
                reply.writeString(sign);
                return true;
            }
            case 28: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openSettings();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 29: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openOneKeyRoot();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 30: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openQuickSettingNetwork();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 31: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openFeeScan();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 32: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openNumberQuery();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 33: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openSystemInfo();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 34: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openAutoRunManager();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 35: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openApkClear();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 36: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openProcessClear();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 37: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openTrashClear();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 38: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openSysPrivacyClear();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 39: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openNetGuardPay();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 40: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openBigFileClear();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 41: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openNetGuardPayDoNothing();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 42: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = isNetGuardPayOpen();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 43: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // Any nonzero int decodes to true, matching the proxy's 1 or 0 encoding.
                boolean open = data.readInt() != 0;
                boolean result = setNetGuardPayOpen(open);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 44: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // The boolean was written first, so it must be read before the int that follows
                // it.
                boolean init = data.readInt() != 0;
                boolean result = openPrivacySpace(init, data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 45: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // Reads a String and then three ints, the same order the proxy writes servicecode,
                // isfirst, textcolor and bkcolor.
                boolean result = openPrivacySpaceUsePassword(data.readString(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 46: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                boolean result = openSecurityMarket();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 47: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // String before int, matching the proxy's write order.
                boolean result = openPrivacySpacePwdSetting(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 48: {
                data.enforceInterface("com.qihoo360.mobilesafe.service.IUiAdapter");
                // A null orderInfo from the client arrives here as null.
                boolean result = openPayPage(data.readString());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 49: {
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
}
