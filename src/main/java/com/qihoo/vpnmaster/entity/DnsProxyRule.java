/*
 * Holds one DNS proxy rule: a description, network types, DNS queries and the IPs to proxy. The
 * constructor or setters set them, and toString prints all of them.
 */
package com.qihoo.vpnmaster.entity;

import java.util.ArrayList;

public class DnsProxyRule {
    String desc;
    ArrayList networkType;
    ArrayList dnsQueries;
    /**
     * Raw list kept by reference, so element types are unchecked and edits made through any holder
     * of the list are visible here.
     */
    ArrayList proxiedIps;
    
    /**
     * Leaves every field null; getters return null until a setter runs, and toString prints "null"
     * for each field.
     */
    public DnsProxyRule() {
    
    }
    
    public DnsProxyRule(String desc, ArrayList networkType, ArrayList dnsQueries, ArrayList proxiedIps) {

        this.desc = desc;
        this.networkType = networkType;
        this.dnsQueries = dnsQueries;
        this.proxiedIps = proxiedIps;
    }
    
    @Override
    public String toString() {
        return "DnsProxyRule [desc=" + desc + ", networkType=" + networkType + ", dnsQueries=" + dnsQueries
                + ", proxiedIps=" + proxiedIps + "]";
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

    public ArrayList getProxiedIps() {
        return proxiedIps;
    }

    public void setProxiedIps(ArrayList proxiedIps) {
        this.proxiedIps = proxiedIps;
    }
    
}
