/*
 * Holds one DNS blacklist rule as plain fields: a description, network types, DNS queries and
 * blocked IPs. The four-argument constructor or the setters fill them, and toString prints all
 * four.
 */
package com.qihoo.vpnmaster.entity;

import java.util.ArrayList;

public class DnsBlackRule {
    String desc;
    /**
     * Raw ArrayList, so element types are not checked. The constructor, getter and setter pass the
     * same list reference, so changes a caller makes to the list show up in this rule.
     */
    ArrayList networkType;
    ArrayList dnsQueries;
    ArrayList blackIps;
    
    public DnsBlackRule() {
    
    }
    
    public DnsBlackRule(String desc, ArrayList networkType, ArrayList dnsQueries, ArrayList blackIps) {

        this.desc = desc;
        this.networkType = networkType;
        this.dnsQueries = dnsQueries;
        this.blackIps = blackIps;
    }
    
    @Override
    public String toString() {
        return "DnsBlackRule [desc=" + desc + ", networkType=" + networkType + ", dnsQueries=" + dnsQueries
                + ", blackIps=" + blackIps + "]";
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList getNetworkType() {
        return networkType;
    }

    public void setNetworkType(ArrayList networkType) {
        this.networkType = networkType;
    }

    public ArrayList getDnsQueries() {
        return dnsQueries;
    }

    public void setDnsQueries(ArrayList dnsQueries) {
        this.dnsQueries = dnsQueries;
    }

    public ArrayList getBlackIps() {
        return blackIps;
    }

    public void setBlackIps(ArrayList blackIps) {
        this.blackIps = blackIps;
    }
    
}
