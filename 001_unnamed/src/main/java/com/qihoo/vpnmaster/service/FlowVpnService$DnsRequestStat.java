package com.qihoo.vpnmaster.service;

import java.util.ArrayList;

/**
 * One DNS request as reported by native code; srcPort and dstPort hold signed shorts.
 */
public class FlowVpnService$DnsRequestStat {
    long timestamp;
    String actionName;
    String query;
    String serverIp;
    String extraInfo;
    ArrayList answers;
    String actionDesc;
    short srcPort;
    short dstPort;
    boolean isBlocked;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DnsRequestStat:").append("\n");
        builder.append("actionName: ").append(actionName).append("\n");
        builder.append("query: ").append(query).append("\n");
        builder.append("serverIp:").append(serverIp).append("\n");
        builder.append("answers:");
        // answers must be non-null, which holds for objects from readDnsRequestStat.
        for (Object answer : answers) {
            builder.append((String) answer).append(";");
        }
        builder.append("\n");
        builder.append("actionDesc:").append(actionDesc);
        return builder.toString();
    }
}
