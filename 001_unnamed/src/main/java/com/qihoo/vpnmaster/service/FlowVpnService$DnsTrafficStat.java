package com.qihoo.vpnmaster.service;

/**
 * DNS tunnel counts; convertToLAppFlow books their sum to uid 1000.
 */
public class FlowVpnService$DnsTrafficStat {
    int tunRecved;
    int tunSended;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DnsTrafficStat: ");
        builder.append("tunRecved:").append(tunRecved);
        builder.append(";");
        builder.append("tunSended:").append(tunSended).toString();
        return builder.toString();
    }
}
