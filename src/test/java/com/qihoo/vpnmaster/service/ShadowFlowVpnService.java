package com.qihoo.vpnmaster.service;

import com.qihoo.vpnmaster.entity.IpNetV4;
import com.qihoo.vpnmaster.entity.WebRule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

import unnamed.StreamUtils;

/**
 * Stand-in for the native packet engine (lib sci_surf.03) behind FlowVpnService's jni* methods, a
 * device-level engine that is not rebuilt: it takes the start context and the rule updates in the
 * byte layout of DataSerializeUtil and keeps the session and rule list that the engine would apply;
 * the payload it is said to have carried comes back as a statistics report, with what its compressing
 * tunnel saved worked out by deflating that payload (java.util.zip) at the rule's compress level.
 * Registered in robolectric.properties; Robolectric makes the library load a no-op. The rest of
 * the service is the framework's VpnService (consent, stopSelf on revoke).
 */
@Implements(FlowVpnService.class)
public class ShadowFlowVpnService extends ShadowVpnService {
    /** The engine of the service that started last. */
    public static ShadowFlowVpnService engine;

    public boolean running;
    public String networkType;
    public List<String> proxyHosts = new ArrayList<>();
    public Map<String, Integer> appUids = new HashMap<>();
    public List<WebRule> webRules = new ArrayList<>();
    public int statFlags;

    /** The rule with the given action, or null. */
    public WebRule rule(String actionName) {
        for (WebRule r : webRules) {
            if (actionName.equals(r.actionName)) return r;
        }
        return null;
    }

    @Implementation
    protected void jniStart(byte[] stream) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(stream));
        StreamUtils.readString(in); // mid
        in.readInt(); // device
        networkType = StreamUtils.readString(in);
        StreamUtils.readString(in);
        StreamUtils.readString(in);
        in.readShort();
        strings(in); // dns servers
        appUids = uids(in);
        for (int i = in.readInt(); i > 0; i--) { // tunnel servers
            StreamUtils.readString(in);
            StreamUtils.readString(in);
            in.readInt();
            in.readInt();
            StreamUtils.readString(in);
            StreamUtils.readString(in);
        }
        proxyHosts.clear();
        for (int i = in.readInt(); i > 0; i--) {
            StreamUtils.readString(in);
            proxyHosts.add(StreamUtils.readString(in) + ":" + in.readInt());
        }
        strings(in);
        strings(in);
        strings(in);
        webRules = rules(in);
        running = true;
        engine = this;
    }

    /** The open file's descriptor number, which Android's FileDescriptor answers (getInt$) and a JVM's keeps. */
    @Implementation
    protected int getFileFd(FileOutputStream out) throws IOException {
        return ReflectionHelpers.getField(out.getFD(), "fd");
    }

    @Implementation
    protected void jniClose() {
        running = false;
        webRules = new ArrayList<>();
    }

    @Implementation
    protected void jniSetWebRules(byte[] bytes) throws IOException {
        webRules = rules(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Implementation
    protected void jniInsertWebRule(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        int pos = in.readInt();
        webRules.add(pos, rule(in));
    }

    @Implementation
    protected void jniSetWebRule(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        int pos = in.readInt();
        webRules.set(pos, rule(in));
    }

    @Implementation
    protected void jniDeleteWebRule(byte[] bytes) throws IOException {
        webRules.remove(new DataInputStream(new ByteArrayInputStream(bytes)).readInt());
    }

    @Implementation
    protected void jniUpdateAppUids(byte[] bytes) throws IOException {
        appUids = uids(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Implementation
    protected void jniStartStat(byte[] bytes) throws IOException {
        statFlags = new DataInputStream(new ByteArrayInputStream(bytes)).readInt();
    }

    /** The image qualities of the engine's compress levels, from the least compressed. */
    static final String[] QUALITIES = {"high", "normal", "low", "gray", "zero"};

    /**
     * The engine has carried an app's TCP payload (what it received and sent) and reports it through the statistics
     * callback in the layout FlowVpnService reads (no DNS requests, no UDP, one TCP uid). The first rule that names
     * the app, or else the default one, decides: through the compressing tunnel (lzx) the payload is deflated at a
     * level that rises with the rule's compress level (image quality high 1, normal 3, low 5, gray 7, zero 9), and
     * what that takes off is saved; a drop rule (the app blocked on the network in use) drops its packets, so its
     * connection carries nothing and nothing is reported; any other rule passes it as it is. Returns the bytes saved,
     * or -1 when dropped.
     */
    public int carried(int uid, byte[] recved, byte[] sended) throws Exception {
        String app = null;
        for (Map.Entry<String, Integer> e : appUids.entrySet()) {
            app = e.getValue() == uid ? e.getKey() : app;
        }
        WebRule applied = null;
        for (WebRule r : webRules) {
            applied = applied == null && (r.appNames.isEmpty() || r.appNames.contains(app)) ? r : applied;
        }
        if (applied != null && "__drop__".equals(applied.actionName)) return -1;
        int level = applied == null || !"lzx".equals(applied.actionName) ? -1
                : Arrays.asList(QUALITIES).indexOf(applied.imgQuality.split(";")[0]);
        int saved = level < 0 ? 0 : deflated(recved, 2 * level + 1) + deflated(sended, 2 * level + 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(statFlags);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1);
        out.writeInt(uid);
        for (int v : new int[] {recved.length, sended.length, recved.length, sended.length, saved, recved.length, sended.length}) out.writeInt(v);
        Method report = FlowVpnService.class.getDeclaredMethod("callbackReportStat", byte[].class);
        report.setAccessible(true);
        report.invoke(null, (Object) bytes.toByteArray());
        return saved;
    }

    /** What deflating the payload at this level takes off it (none when it grows). */
    private static int deflated(byte[] payload, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(payload);
        deflater.finish();
        int size = deflater.deflate(new byte[payload.length + 64]);
        deflater.end();
        return Math.max(0, payload.length - size);
    }

    /** What the engine runs, as a line: on (its network, and the action and compress level of its default rule) or off. */
    public String state() {
        WebRule last = webRules.isEmpty() ? null : webRules.get(webRules.size() - 1);
        return !running ? "off" : "on, " + networkType + " network" + (last == null ? ""
                : ", default rule " + last.actionName + " at image quality " + last.imgQuality);
    }

    private static List<String> strings(DataInputStream in) throws IOException {
        List<String> l = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) l.add(StreamUtils.readString(in));
        return l;
    }

    private static Map<String, Integer> uids(DataInputStream in) throws IOException {
        Map<String, Integer> m = new HashMap<>();
        for (int i = in.readInt(); i > 0; i--) m.put(StreamUtils.readString(in), in.readInt());
        return m;
    }

    private static List<WebRule> rules(DataInputStream in) throws IOException {
        List<WebRule> l = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) l.add(rule(in));
        return l;
    }

    private static WebRule rule(DataInputStream in) throws IOException {
        WebRule r = new WebRule();
        r.desc = StreamUtils.readString(in);
        r.networkType = new ArrayList(strings(in));
        r.actionName = StreamUtils.readString(in);
        r.action.reserved = in.readInt();
        r.action.dropIfFailed = in.readBoolean();
        r.appNames = new ArrayList(strings(in));
        for (int i = in.readInt(); i > 0; i--) r.ipNetV4s.add(new IpNetV4(StreamUtils.readString(in), in.readInt()));
        r.hosts = new ArrayList(strings(in));
        r.methods = new ArrayList(strings(in));
        r.urlPaths = new ArrayList(strings(in));
        r.urlQuerys = new ArrayList(strings(in));
        r.urlUserInfos = new ArrayList(strings(in));
        r.urlFragments = new ArrayList(strings(in));
        for (int i = in.readInt(); i > 0; i--) r.headers.put(StreamUtils.readString(in), StreamUtils.readString(in));
        r.imgQuality = StreamUtils.readString(in);
        return r;
    }
}
