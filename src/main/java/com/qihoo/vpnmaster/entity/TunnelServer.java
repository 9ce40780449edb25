package com.qihoo.vpnmaster.entity;

/**
 * An encrypting tunnel server ("wzl") used on WiFi, with the key and nonce of the session.
 */
public class TunnelServer {
    public String name;
    public String desc;
    public String host;
    public int tcpPort;
    public int udpPort;
    public String nonce;
    public String publicKey;

    @Override
    public String toString() {
        return "TunnelServer [name=" + name + ", desc=" + desc + ", host=" + host + ", tcpPort=" + tcpPort
                + ", udpPort=" + udpPort + "]";
    }
}
