/*
 * Contract for a service's notification: show and clear it for a given Service, update its network
 * state, traffic and cash figures and its adjust-traffic section, and set a save mode.
 */
package com.qihoo360.plugins.main;

import android.app.PendingIntent;
import android.app.Service;

public interface IAppNotification {

    public void clearNotification(Service service);

    public void showNotification(Service service);

    public void setNetState(boolean bRunning, CharSequence title, boolean bConnectNet, CharSequence mSimpleState,
            PendingIntent mSettingIntent);

    public void clearNetTrafficPrompt();

    public void startNotificationSaveMode();

    public void setNotificationSaveMode(int mode);

    public int getCurrentNotifyType();

    /**
     * The traffic amounts are doubles and currentCash is a long; the interface leaves their units
     * to the implementation.
     */
    public void setNetTraffic(double unflow, double netflow, long currentCash, int mCashBgColor, boolean inverseCash,
            boolean wifiState, CharSequence cashPic, int left, int right);

    public void setAjustTraffic(CharSequence time, boolean needCha, int usedTraffic, int totalTraffic);

    public void clearAjustTraffic();

    public void disableNetTraffic();

    public boolean isShowAjustTraffic();

}
