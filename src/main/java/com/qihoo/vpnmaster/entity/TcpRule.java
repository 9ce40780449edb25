/*
 * Holds one TCP rule: a description, network types, an action name with its RuleAction, the app
 * names and IPv4 networks to match, and a port. The seven-argument constructor or the setters set
 * the fields. toString prints every field, and list contents print through each element's own
 * toString.
 */
package com.qihoo.vpnmaster.entity;

import java.util.ArrayList;

public class TcpRule {
    String desc;
    ArrayList networkType;
    String actionName;
    /**
     * Null when the rule is built with the no-argument constructor.
     */
    RuleAction action;
    ArrayList appNames;
    /**
     * Raw ArrayList, so nothing here enforces that entries are IpNetV4 objects. The list reference
     * is shared with whoever passed it in or fetched it.
     */
    ArrayList ipNetV4s;
    /**
     * Plain int with no range check. The no-argument constructor leaves it 0 and the other fields
     * null.
     */
    int port;
    
    public TcpRule() {
    
    }
    
    public TcpRule(String desc, ArrayList networkType, String actionName, RuleAction action, ArrayList appNames,
            ArrayList ipNetV4s, int port) {

        this.desc = desc;
        this.networkType = networkType;
        this.actionName = actionName;
        this.action = action;
        this.appNames = appNames;
        this.ipNetV4s = ipNetV4s;
        this.port = port;
    }
    
    @Override
    public String toString() {
        return "TcpRule [desc=" + desc + ", networkType=" + networkType + ", actionName=" + actionName + ", action="
                + action + ", appNames=" + appNames + ", ipNetV4s=" + ipNetV4s + ", port=" + port + "]";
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

    public ArrayList getAppNames() {
        return appNames;
    }

    public void setAppNames(ArrayList appNames) {
        this.appNames = appNames;
    }

    public ArrayList getIpNetV4s() {
        return ipNetV4s;
    }

    public void setIpNetV4s(ArrayList ipNetV4s) {
        this.ipNetV4s = ipNetV4s;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
    
}
