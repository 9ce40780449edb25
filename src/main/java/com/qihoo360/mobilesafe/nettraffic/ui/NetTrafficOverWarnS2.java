package com.qihoo360.mobilesafe.nettraffic.ui;

import com.qihoo.vpnmaster.R;

import unnamed.TrafficSettings;

/**
 * The month use of a SIM has passed its quota: the warning screen telling how far over it is.
 */
public class NetTrafficOverWarnS2 extends NetTrafficWarnS2 {

    @Override
    protected String getMessage(long used, long total) {
        return getString(R.string.net_traffic_month_above_warn_msg, TrafficSettings.formatTraffic(used / 1024.0),
                TrafficSettings.formatTraffic((used - total) / 1024.0));
    }
}
