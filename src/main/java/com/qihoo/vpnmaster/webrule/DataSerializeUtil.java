package com.qihoo.vpnmaster.webrule;

import com.qihoo.vpnmaster.entity.IpNetV4;
import com.qihoo.vpnmaster.entity.ProxyServer;
import com.qihoo.vpnmaster.entity.TunnelServer;
import com.qihoo.vpnmaster.entity.VpnContext;
import com.qihoo.vpnmaster.entity.WebRule;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.StreamUtils;

/**
 * Byte layout of the payloads handed to the native engine: big-endian ints, strings as an int
 * length and their bytes, lists as an int count and their items, maps as a count and key/value
 * pairs.
 */
public class DataSerializeUtil {

    public static String readString(DataInputStream dis) throws IOException {
        return StreamUtils.readString(dis);
    }

    public static void writeString(DataOutputStream dos, String s) throws IOException {
        StreamUtils.writeString(dos, s == null ? "" : s);
    }

    private static void writeStrings(DataOutputStream dos, List l) throws IOException {
        dos.writeInt(l == null ? 0 : l.size());
        if (l != null) {
            for (Object o : l) {
                writeString(dos, String.valueOf(o));
            }
        }
    }

    /**
     * Map of String to String (rule headers) or String to Integer (package uids).
     */
    private static void writeMap(DataOutputStream dos, Map m, boolean intValues) throws IOException {
        dos.writeInt(m == null ? 0 : m.size());
        if (m != null) {
            Iterator it = m.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                writeString(dos, String.valueOf(e.getKey()));
                if (intValues) {
                    dos.writeInt((Integer) e.getValue());
                } else {
                    writeString(dos, String.valueOf(e.getValue()));
                }
            }
        }
    }

    public static void writeWebRule(DataOutputStream dos, WebRule r) throws IOException {
        writeString(dos, r.desc);
        writeStrings(dos, r.networkType);
        writeString(dos, r.actionName);
        dos.writeInt(r.action.reserved);
        dos.writeBoolean(r.action.dropIfFailed);
        writeStrings(dos, r.appNames);
        dos.writeInt(r.ipNetV4s.size());
        for (Object o : r.ipNetV4s) {
            IpNetV4 ip = (IpNetV4) o;
            writeString(dos, ip.getIp());
            dos.writeInt(ip.getMask());
        }
        writeStrings(dos, r.hosts);
        writeStrings(dos, r.methods);
        writeStrings(dos, r.urlPaths);
        writeStrings(dos, r.urlQuerys);
        writeStrings(dos, r.urlUserInfos);
        writeStrings(dos, r.urlFragments);
        writeMap(dos, r.headers, false);
        writeString(dos, r.imgQuality);
    }

    public static void writeWebRules(DataOutputStream dos, List rules) throws IOException {
        dos.writeInt(rules == null ? 0 : rules.size());
        if (rules != null) {
            for (Object r : rules) {
                writeWebRule(dos, (WebRule) r);
            }
        }
    }

    public static void writeAppUids(DataOutputStream dos, Map appUids) throws IOException {
        writeMap(dos, appUids, true);
    }

    /**
     * The start payload: the session fields, servers, app uids, then the rule lists (DNS, TCP and
     * UDP rules by their text form, web rules in full).
     */
    public static byte[] wrappedJniStart(VpnContext ctx) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(output);
        try {
            writeString(dos, ctx.mid);
            dos.writeInt(ctx.device);
            writeString(dos, ctx.networkType);
            writeString(dos, ctx.selfAddr);
            writeString(dos, ctx.peerAddr);
            dos.writeShort(ctx.srvPort);
            writeStrings(dos, ctx.dnsServers);
            writeAppUids(dos, ctx.appUids);
            dos.writeInt(ctx.tunnelServers.size());
            for (Object o : ctx.tunnelServers) {
                TunnelServer s = (TunnelServer) o;
                writeString(dos, s.name);
                writeString(dos, s.host);
                dos.writeInt(s.tcpPort);
                dos.writeInt(s.udpPort);
                writeString(dos, s.nonce);
                writeString(dos, s.publicKey);
            }
            dos.writeInt(ctx.proxyServers.size());
            for (Object o : ctx.proxyServers) {
                ProxyServer s = (ProxyServer) o;
                writeString(dos, s.name);
                writeString(dos, s.host);
                dos.writeInt(s.port);
            }
            writeStrings(dos, ctx.dnsRedirectRules);
            writeStrings(dos, ctx.dnsProxyRules);
            writeStrings(dos, ctx.dnsBlackRules);
            writeWebRules(dos, ctx.webRules);
            writeStrings(dos, ctx.tcpRules);
            writeStrings(dos, ctx.udpRules);
            dos.close();
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage() + ": write VpnContext to stream failed");
        }
        return output.toByteArray();
    }

    /**
     * Which statistics to report (FlowVpnService.STAT_* bits) and for which protocol.
     */
    public static byte[] wrappedJniStartStat(int flags, int type) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(output);
        try {
            dos.writeInt(flags);
            dos.writeInt(type);
            dos.close();
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        return output.toByteArray();
    }
}
