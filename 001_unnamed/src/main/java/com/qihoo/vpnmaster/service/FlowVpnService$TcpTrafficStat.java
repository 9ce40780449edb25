package com.qihoo.vpnmaster.service;

/**
 * Per-uid TCP counters. convertToLAppFlow uses tunRecved + tunSended as used and payloadSaved as
 * saved; the rest are only printed.
 */
public class FlowVpnService$TcpTrafficStat {
    int tcpPayloadRecved;
    int tcpPayloadSended;
    int webPayloadRecved;
    int webPayloadSended;
    int payloadSaved;
    int tunRecved;
    int tunSended;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TcpTrafficStat: ");
        builder.append("tcpPayloadRecved:").append(tcpPayloadRecved);
        builder.append(";");
        builder.append("tcpPayloadSended:").append(tcpPayloadSended);
        builder.append(";");
        builder.append("webPayloadRecved:").append(webPayloadRecved);
        builder.append(";");
        builder.append("webPayloadSended:").append(webPayloadSended);
        builder.append(";");
        builder.append("payloadSaved:").append(payloadSaved);
        builder.append(";");
        builder.append("tunRecved:").append(tunRecved);
        builder.append(";");
        builder.append("tunSended:").append(tunSended);
        builder.append(";");
        return builder.toString();
    }
}
