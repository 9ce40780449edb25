/*
 * Holds one DNS redirect rule: a description, network types, an action name with its RuleAction,
 * the DNS queries to match and the server IP to redirect to. The six-argument constructor or the
 * setters set the fields, and toString nests the RuleAction's own toString inside its output.
 */
package com.qihoo.vpnmaster.entity;

import java.util.ArrayList;

public class DnsRedirectRule {
    String desc;
    ArrayList networkType;
    /**
     * actionName and action are separate fields with no link kept between them, so setting one
     * leaves the other as it was.
     */
    String actionName;
    RuleAction action;
    ArrayList dnsQueries;
    /**
     * Stored as a plain String with no parsing or address check.
     */
    String redirectServerIp;
    
    /**
     * Leaves all fields null, including action, so getAction returns null until it is set.
     */
    public DnsRedirectRule() {
    
    }
    
    public DnsRedirectRule(String desc, ArrayList networkType, String actionName, RuleAction action,
            ArrayList dnsQueries, String redirectServerIp) {

        this.desc = desc;
        this.networkType = networkType;
        this.actionName = actionName;
        this.action = action;
        this.dnsQueries = dnsQueries;
        this.redirectServerIp = redirectServerIp;
    }
    
    @Override
    public String toString() {
        return "DnsRedirectRule [desc=" + desc + ", networkType=" + networkType + ", actionName=" + actionName
                + ", action=" + action + ", dnsQueries=" + dnsQueries + ", redirectServerIp=" + redirectServerIp
                + "]";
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

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public RuleAction getAction() {
        return action;
    }

    public void setAction(RuleAction action) {
        this.action = action;
    }

    public ArrayList getDnsQueries() {
        return dnsQueries;
    }

    public void setDnsQueries(ArrayList dnsQueries) {
        this.dnsQueries = dnsQueries;
    }

    public String getRedirectServerIp() {
        return redirectServerIp;
    }

    public void setRedirectServerIp(String redirectServerIp) {
        this.redirectServerIp = redirectServerIp;
    }
    
}
