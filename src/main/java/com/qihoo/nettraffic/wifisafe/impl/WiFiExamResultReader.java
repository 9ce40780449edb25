package com.qihoo.nettraffic.wifisafe.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.TrafficPreferences;

/**
 * Reads the Wi-Fi safety check's last result (network, check state, result code), as
 * WifiSafeController stores it, and again each time the check reports a change; onExamResult then
 * tells the reader's owner.
 */
public class WiFiExamResultReader {
    public static final String ACTION_STATE_CHANGE = "com.qihoo.nettraffic.wifisafe.state_change";

    private final Context context;

    private String ssid;

    private int examState;

    private int examGrade;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public WiFiExamResultReader(Context context) {
        this.context = context;
    }

    /** Starts following the check's changes. */
    public void start() {
        context.registerReceiver(receiver, new IntentFilter(ACTION_STATE_CHANGE));
        load();
    }

    public void stop() {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    public void refresh() {
        load();
        onExamResult();
    }

    public void load() {
        TrafficPreferences prefs = TrafficPreferences.getInstance();
        ssid = prefs.getString("wifi_safe_wifi_ssid", "");
        examState = prefs.getInt("wifi_safe_check_state", 0);
        examGrade = prefs.getInt("wifi_safe_check_result", 0);
    }

    /** The network checked last. */
    public String getSsid() {
        return ssid;
    }

    /** 1 when a result is there, 2 when the check found no network, 0 before a check. */
    public int getExamState() {
        return examState;
    }

    /** 1 safe, 2 no network, 4 login needed, 5 DNS not safe. */
    public int getExamGrade() {
        return examGrade;
    }

    /** Called after each read that follows a change. */
    protected void onExamResult() {
    }
}
