package com.qihoo.vpnmaster.entity;

/**
 * A compression proxy the native engine opens its "lzx" tunnel to, as a client.
 */
public class ProxyServer {
    public String name;
    public String desc;
    public String host;
    public int port;

    @Override
    public String toString() {
        return "ProxyServer [name=" + name + ", desc=" + desc + ", host=" + host + ", port=" + port + "]";
    }
}
