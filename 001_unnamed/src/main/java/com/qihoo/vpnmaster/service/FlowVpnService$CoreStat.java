package com.qihoo.vpnmaster.service;

import com.qihoo.vpnmaster.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Decoded form of one native statistics report, filled only by FlowVpnService.readCoreStat.
 */
public class FlowVpnService$CoreStat {
    int flags;

    ArrayList dnsRequests;
    FlowVpnService$DnsTrafficStat dnsTraffic;
    /**
     * Both maps are keyed by Integer uid.
     */
    HashMap udpTraffic; // uid -> UdpTrafficStat
    HashMap tcpTraffic; // uid -> TcpTrafficStat

    /**
     * Null or empty parts are left out; each map entry prints its uid line followed by its stat.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("flags: ").append(flags).append("\n");
        if (!CommonUtils.isEmpty(dnsRequests)) {
            for (Object dnsRequest : dnsRequests) {
                FlowVpnService$DnsRequestStat stat = (FlowVpnService$DnsRequestStat) dnsRequest;
                builder.append(stat.toString()).append("\n");
            }
        }
        if (dnsTraffic != null) {
            builder.append(dnsTraffic.toString()).append("\n");
        }
        if (!CommonUtils.isMapEmpty(udpTraffic)) {
            Map udpTraffics = udpTraffic;
            Iterator iterator = udpTraffics.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                int uid = (Integer) entry.getKey();
                builder.append("uid: ").append(uid).append(", ");
                builder.append("\n");
                FlowVpnService$UdpTrafficStat value = (FlowVpnService$UdpTrafficStat) entry.getValue();
                builder.append(value.toString()).append("\n");
            }
        }
        if (!CommonUtils.isMapEmpty(tcpTraffic)) {
            Map tcpTraffics = tcpTraffic;
            Iterator iterator = tcpTraffics.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                int uid = (Integer) entry.getKey();
                builder.append("uid: ").append(uid).append(", ");
                builder.append("\n");
                FlowVpnService$TcpTrafficStat value = (FlowVpnService$TcpTrafficStat) entry.getValue();
                builder.append(value.toString()).append("\n");
            }
        }
        return builder.toString();
    }
}
