package com.qihoo360.mobilesafe.dual;

import android.content.Context;

import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.mobilesafe.dualphonesdk.DualSchemeDetector;
import com.qihoo360.mobilesafe.dualphonesdk.DualSimTelephony;
import com.qihoo360.mobilesafe.dualphonesdk.DualSimTelephony2;
import com.qihoo360.mobilesafe.dualphonesdk.ReflectHelper;

import java.util.ArrayList;

/**
 * Entry of the dual-SIM module: the cards per slot, the telephony strategy of the device and its
 * environment.
 */
public class DualMainEntry {
    private static Context appContext;
    private static IHostAppUtils hostAppUtils;
    private static DualEnv dualEnv;
    private static BaseDualTelephony dualTelephony;
    private static IDualModuleStateListener stateListener;

    public static synchronized void init(Context context, IHostAppUtils utils) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        hostAppUtils = utils;
        dualEnv = new DualEnv(appContext);
        // The telephony is built anew for the new context on its next use.
        dualTelephony = null;
        if (hostAppUtils != null) {
            hostAppUtils.startMonitorDualUpdater(appContext);
        }
        if (stateListener != null) {
            stateListener.onDualModuleInited();
        }
    }

    public static void registerDualModuleStateListener(IDualModuleStateListener listener) {
        stateListener = listener;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DualEnv getDualEnv() {
        return dualEnv;
    }

    /**
     * CDMA+GSM phones (main and sub phone types on TelephonyManager) get DualSimTelephony2, the
     * others the SIM-slot strategy.
     */
    public static synchronized BaseDualTelephony getDualTelephony() {
        if (dualTelephony == null) {
            Object tm = appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (ReflectHelper.hasMethod(tm, "getMainPhoneType", new Class[0])) {
                dualTelephony = new DualSimTelephony2(appContext);
            } else {
                dualTelephony = new DualSimTelephony(appContext);
            }
        }
        return dualTelephony;
    }

    /**
     * The card in slot index, or null for a slot the module does not have.
     */
    public static BaseDualPhone getPhoneCard(Context context, int index) {
        if (appContext == null) {
            init(context, null);
        }
        ArrayList<BaseDualPhone> cards = getDualTelephony().getPhoneCardsList();
        return index >= 0 && index < cards.size() ? cards.get(index) : null;
    }

    public static int getCurrentNetwork(Context context) {
        if (appContext == null) {
            init(context, null);
        }
        return getDualTelephony().getCurrentNetCard(context);
    }

    public static String getDualSchemeId() {
        return DualSchemeDetector.getScheme(appContext, false);
    }

    public static boolean isDualPhoneNeed(Context context) {
        if (appContext == null) {
            init(context, null);
        }
        return getDualEnv().getCardCount() == 2;
    }

    /**
     * A new scheme source has arrived: detect again and build the telephony anew.
     */
    public static synchronized void forceUpdateDualModuleSource(Context context, int schemeId) {
        DualSchemeDetector.getScheme(context, true);
        dualTelephony = null;
        if (stateListener != null) {
            stateListener.onDualModuleInited();
        }
    }
}
