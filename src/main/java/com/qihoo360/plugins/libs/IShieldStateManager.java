/*
 * Contract for watching a shield service's state and showing it. A caller registers an
 * IShieldStateShowable with its context and a class name, later unregisters the same showable, and
 * can forward tip view clicks. getCurState returns the current state as an integer, which callers
 * compare against the codes returned by the getSTATE_ getters rather than against constants.
 */
package com.qihoo360.plugins.libs;

import android.content.Context;

import java.lang.ref.WeakReference;

public interface IShieldStateManager {
    public void onTipViewClicked();

    /**
     * The context is passed through a WeakReference, so passing it here does not keep the context
     * reachable. Pair each call with unRegisterServiceStateListener for the same showable.
     */
    public void startObserverShieldServiceState(WeakReference<Context> reference, IShieldStateShowable showable, String class_name);

    public void unRegisterServiceStateListener(IShieldStateShowable showable);

    public int SHIELD_SERVICE_STATE_RUNNING();

    public int getCurState();

    public int getSTATE_RUNNING();

    public int getSTATE_NEED_ROOT_FOR_UPGRAD();

    public int getSTATE_STARTING();

    public int getSTATE_ROOT_SERVER_STARTING();

    public int getSTATE_SHIELD_STOPPING();

    public int getSTATE_ROOT_DISABLE();

    public int getSTATE_INSTALL_ON_SDCARD();

    public int getSTATE_MIUI_FLOAT_WINDOW_DISABLE();

    public int getSTATE_OLD_MOBILESAFE();

    public int getSTATE_MUTI_SHIELD_ENGINE();

    public int getSTATE_ROOT_FAILED();

    public int getSTATE_SWITCH_NOT_ON();

    public int getSTATE_SHIELD_SERVICE_DISABLED();

    public int getSTATE_SHIELD_ENGINE_NOT_ON();

    public int getSTATE_SYSTEM_COMPT();

    public int getSTATE_FATAL_ERR();

    public int getSTATE_ERR_UNKOWN();
}
