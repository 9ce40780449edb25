/*
 * Pairs an IPv4 address string with an int mask. Both are stored exactly as given, with no parsing
 * or range check, and toString prints them together.
 */
package com.qihoo.vpnmaster.entity;

public class IpNetV4 {
    String ip;
    int mask;

    public IpNetV4() {

    }

    public IpNetV4(String ip, int mask) {
        this.ip = ip;
        this.mask = mask;
    }
    
    @Override
    public String toString() {
        return "IpNetV4 [ip=" + ip + ", mask=" + mask + "]";
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }
    
}
