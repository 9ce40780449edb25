package com.qihoo360.plugins.main;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The host's system helpers: packages, device and SIM ids, contacts and network state.
 */
public interface ISysUtils {

    boolean isPkgInstalled(Context context, String pkg);

    void removePkgs(Context context, String fileDir);

    void install(Context context, String fileName);

    void uninstall(Context context, String packageName);

    String getDeviceId(Context context);

    String getIMEI(Context context);

    String getIMSI(Context context);

    String getIMSI(Context context, int slotId);

    String getIMSI(Context context, int slotId, boolean usePref);

    String getICCID(Context context, int slotId);

    boolean isNewestPkgInstalled(Context context, String preinstalledPkg, int pkgVersion);

    String getContactName(Context context, String phoneNumber);

    long getContactId(Context context, String phoneNumber);

    Bitmap getContactPhoto(Context context, long contactId);

    boolean isDataConnected(Context context);

    boolean isWifiConnected(Context context);

    boolean is3GConnected(Context context);

    void showNetworkSettings(Context context);

    int getPkgVersionCode(Context context, String preinstalledPkg);

    int getTelecomIndexFromIMSI(Context context, int slotId);

    boolean isDataConnectedForDoubleCards(Context context);
}
