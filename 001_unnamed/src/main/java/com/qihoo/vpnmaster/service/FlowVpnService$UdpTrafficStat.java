package com.qihoo.vpnmaster.service;

/**
 * Per-uid UDP counters; only tunRecved + tunSended reach LAppFlow.used.
 */
public class FlowVpnService$UdpTrafficStat {
    int payloadRecved;
    int payloadSended;
    int tunRecved;
    int tunSended;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UdpTrafficStat: ");
        builder.append("payloadRecved:").append(payloadRecved);
        builder.append(";");
        builder.append("payloadSended:").append(payloadSended);
        builder.append(";");
        builder.append("tunRecved:").append(tunRecved);
        builder.append(";");
        builder.append("tunSended:").append(tunSended);
        builder.append(";");
        return builder.toString();
    }
}
