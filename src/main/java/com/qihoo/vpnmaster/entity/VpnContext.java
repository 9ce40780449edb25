/*
 * Gathers the whole configuration for one VPN session: identity and device fields, the virtual
 * interface and peer addresses, the rule-server port, DNS servers, allowed app UIDs, tunnel and
 * proxy server lists, and six rule lists. Every field is public, so callers may assign fields
 * directly or use the getter and setter pairs, which store and return the same references. The
 * rule lists are raw ArrayLists whose element types are not checked here, though this package
 * holds matching classes such as DnsRedirectRule, TcpRule, UdpRule and WebRule. toString prints
 * every field, nesting each list element's own toString.
 */
package com.qihoo.vpnmaster.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class VpnContext {
    public String mid;// 标识公司或个人
    public int device; // 0表示电脑30表示安卓
    /**
     * Stored as a String, not an enum, so any value is accepted.
     */
    public String networkType; // wifi 或 mobile
    public String selfAddr; // 虚拟网卡的地址
    public String peerAddr; // 对端地址
    /**
     * A short holds values up to 32767. A larger port such as 40000 is stored as 40000 - 65536 =
     * -25536, and getSrvPort and toString return that negative value.
     */
    public short srvPort; // 控制下发规则的端口
    public ArrayList dnsServers; // 获取虚拟网卡的dns服务器
    
    /**
     * Raw HashMap with no key or value type fixed here; getAppUids and setAppUids share it by
     * reference.
     */
    public HashMap appUids; // 应用白名单
    public ArrayList tunnelServers; // 代理服务器
    public ArrayList proxyServers; // 代理服务器构建的隧道类型作为client
    
    /**
     * The six rule lists are independent of one another. Nothing here orders them or checks that a
     * rule appears in only one list.
     */
    public ArrayList dnsRedirectRules;
    public ArrayList dnsProxyRules;
    public ArrayList dnsBlackRules;
    public ArrayList webRules;
    public ArrayList tcpRules;
    public ArrayList udpRules;
    
    /**
     * Leaves every reference null and device and srvPort at 0, so callers must set each list
     * before iterating over it.
     */
    public VpnContext() {
    
    }
    
    /**
     * Assigns all sixteen arguments in order. Several neighbouring parameters share the type
     * ArrayList, so swapping two of them still compiles and mixes up the rule lists without any
     * error.
     */
    public VpnContext(String mid, int device, String networkType, String selfAddr, String peerAddr, short srvPort,
            ArrayList dnsServers, HashMap appUids, ArrayList tunnelServers, ArrayList proxyServers,
            ArrayList dnsRedirectRules, ArrayList dnsProxyRules, ArrayList dnsBlackRules, ArrayList webRules,
            ArrayList tcpRules, ArrayList udpRules) {
        this.mid = mid;
        this.device = device;
        this.networkType = networkType;
        this.selfAddr = selfAddr;
        this.peerAddr = peerAddr;
        this.srvPort = srvPort;
        this.dnsServers = dnsServers;
        this.appUids = appUids;
        this.tunnelServers = tunnelServers;
        this.proxyServers = proxyServers;
        this.dnsRedirectRules = dnsRedirectRules;
        this.dnsProxyRules = dnsProxyRules;
        this.dnsBlackRules = dnsBlackRules;
        this.webRules = webRules;
        this.tcpRules = tcpRules;
        this.udpRules = udpRules;
    }
    
    @Override
    public String toString() {
        return "VpnContext [mid=" + mid + ", device=" + device + ", networkType=" + networkType + ", selfAddr="
                + selfAddr + ", peerAddr=" + peerAddr + ", srvPort=" + srvPort + ", dnsServers=" + dnsServers
                + ", appUids=" + appUids + ", tunnelServers=" + tunnelServers + ", proxyServers=" + proxyServers
                + ", dnsRedirectRules=" + dnsRedirectRules + ", dnsProxyRules=" + dnsProxyRules + ", dnsBlackRules="
                + dnsBlackRules + ", webRules=" + webRules + ", tcpRules=" + tcpRules + ", udpRules=" + udpRules + "]";
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getSelfAddr() {
        return selfAddr;
    }

    public void setSelfAddr(String selfAddr) {
        this.selfAddr = selfAddr;
    }

    public String getPeerAddr() {
        return peerAddr;
    }

    public void setPeerAddr(String peerAddr) {
        this.peerAddr = peerAddr;
    }

    public short getSrvPort() {
        return srvPort;
    }

    public void setSrvPort(short srvPort) {
        this.srvPort = srvPort;
    }

    public ArrayList getDnsServers() {
        return dnsServers;
    }

    public void setDnsServers(ArrayList dnsServers) {
        this.dnsServers = dnsServers;
    }

    public HashMap getAppUids() {
        return appUids;
    }

    public void setAppUids(HashMap appUids) {
        this.appUids = appUids;
    }

    public ArrayList getTunnelServers() {
        return tunnelServers;
    }

    public void setTunnelServers(ArrayList tunnelServers) {
        this.tunnelServers = tunnelServers;
    }

    public ArrayList getProxyServers() {
        return proxyServers;
    }

    public void setProxyServers(ArrayList proxyServers) {
        this.proxyServers = proxyServers;
    }

    public ArrayList getDnsRedirectRules() {
        return dnsRedirectRules;
    }

    public void setDnsRedirectRules(ArrayList dnsRedirectRules) {
        this.dnsRedirectRules = dnsRedirectRules;
    }

    public ArrayList getDnsProxyRules() {
        return dnsProxyRules;
    }

    public void setDnsProxyRules(ArrayList dnsProxyRules) {
        this.dnsProxyRules = dnsProxyRules;
    }

    public ArrayList getDnsBlackRules() {
        return dnsBlackRules;
    }

    public void setDnsBlackRules(ArrayList dnsBlackRules) {
        this.dnsBlackRules = dnsBlackRules;
    }

    public ArrayList getWebRules() {
        return webRules;
    }

    public void setWebRules(ArrayList webRules) {
        this.webRules = webRules;
    }

    public ArrayList getTcpRules() {
        return tcpRules;
    }

    public void setTcpRules(ArrayList tcpRules) {
        this.tcpRules = tcpRules;
    }

    public ArrayList getUdpRules() {
        return udpRules;
    }

    public void setUdpRules(ArrayList udpRules) {
        this.udpRules = udpRules;
    }
    
}
