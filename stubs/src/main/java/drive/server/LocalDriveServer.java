package drive.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the servers of the cloud-drive SDK (com.qihoo.yunpan.sdk.android): account login, user config,
 * drive session, file operations, upload, download, share links (create, read at http://host/s/CODE, cancel) and
 * the group list, all on one port of 127.0.0.1 ("http://host/intf.php?method=..."). Point every host setting of HttpMethodConfig and
 * HttpGroupMethodConfig at host(); the config it answers points the api, up, dl and wapi addresses here too.
 * It checks each request's signature with the secrets the SDK is given (SECRET_KEY for login, AUTH_SECRET for
 * the rest), decrypts the login parameter (DES) and the uploaded blocks (AES) with them, and keeps users,
 * files and blocks in memory. Error codes: 1 wrong user name or password, 2 bad signature, 3 no such file
 * or folder, 4 data does not match its hash, 5 blocks missing; 2006 and 2008 as the SDK reads them.
 */
public class LocalDriveServer {

    /** Method names in the order they arrived, for callers that want to see what was asked. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;
    private final String authSecret;
    private final String secretKey;
    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<String, User> sessions = new HashMap<String, User>();
    private final Map<String, User> tokens = new HashMap<String, User>();
    private final Map<String, byte[]> blocks = new HashMap<String, byte[]>();
    private final Map<String, Pending> tickets = new HashMap<String, Pending>();
    private final Map<String, Node> downloads = new HashMap<String, Node>();
    private int lastNid = 0;

    static class User {
        String qid, name, password, t;
        List<String> groups = new ArrayList<String>();
        TreeMap<String, Node> nodes = new TreeMap<String, Node>();
        /** Share links by their short code: the paths that each shares. */
        Map<String, List<String>> links = new HashMap<String, List<String>>();
    }

    static class Node {
        String nid, path, fhash = "";
        long size, time = System.currentTimeMillis() / 1000;
        List<String> blocks = new ArrayList<String>();
    }

    /** An upload in progress: the file it makes, and the blocks it is made of. */
    static class Pending {
        User user;
        String fname, fhash;
        long fsize;
        List<Long> sizes = new ArrayList<Long>();
        List<String> blocks = new ArrayList<String>();
    }

    public LocalDriveServer(String authSecret, String secretKey) throws Exception {
        this.authSecret = authSecret;
        this.secretKey = secretKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores a user who may log in with this name and password and belongs to the named groups; returns the qid. */
    public synchronized String addUser(String name, String password, String... groups) {
        User user = new User();
        user.qid = String.valueOf(100000 + users.size());
        user.name = name;
        user.password = md5(password.getBytes(StandardCharsets.UTF_8));
        Collections.addAll(user.groups, groups);
        user.nodes.put("/", dir("/"));
        users.put(name, user);
        return user.qid;
    }

    private synchronized void handle(HttpExchange exchange) throws Exception {
        String link = exchange.getRequestURI().getPath();
        if (link.startsWith("/s/")) {
            // a share link's address, for anyone who has it: the shared file, or the names that it shares
            for (User owner : users.values()) {
                List<String> shared = owner.links.get(link.substring(3));
                if (shared != null) {
                    Node node = owner.nodes.get(shared.get(0));
                    boolean file = shared.size() == 1 && node != null && !node.path.endsWith("/");
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    for (String item : file ? node.blocks : shared) {
                        body.write(file ? blocks.get(item) : (name(item) + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                    reply(exchange, 200, body.toByteArray());
                    return;
                }
            }
            reply(exchange, 404, "no such share link".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String[]> query = new ArrayList<String[]>();
        Map<String, String> p = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.add(new String[] {decode(kv[0]), kv.length > 1 ? decode(kv[1]) : ""});
            p.put(query.get(query.size() - 1)[0], query.get(query.size() - 1)[1]);
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        for (String pair : cookie == null ? new String[0] : cookie.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2) {
                p.put(kv[0], decode(kv[1]));
            }
        }
        Map<String, byte[]> parts = multipart(exchange);
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            p.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
        }
        String method = p.get("method");
        calls.add(method);
        if ("UserIntf.login".equals(method)) {
            if (!signed(query, "sig", secretKey)) {
                json(exchange, error("2", "bad signature"));
                return;
            }
            Map<String, String> login = new HashMap<String, String>();
            for (String pair : des(p.get("param")).split("&")) {
                login.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
            }
            User user = users.get(login.get("username"));
            if (user == null || !user.password.equals(login.get("password"))) {
                json(exchange, error("1", "wrong user name or password"));
                return;
            }
            String q = random();
            user.t = random();
            sessions.put(q, user);
            exchange.getResponseHeaders().add("Set-Cookie", "Q=" + q + "; path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "T=" + user.t + "; path=/");
            json(exchange, ok().put("user", new JSONObject().put("qid", user.qid)));
            return;
        }
        if (!signed(query, "sign", authSecret)) {
            json(exchange, error("2", "bad signature"));
            return;
        }
        if ("User.queryConfig".equals(method) || "User.getConfig".equals(method) || "User.login".equals(method)) {
            User user = sessions.get(p.get("q"));
            if (user == null || !user.t.equals(p.get("t")) || !user.qid.equals(p.get("qid"))) {
                json(exchange, error("2008", "cookie invalid"));
            } else if ("User.login".equals(method)) {
                String token = random();
                tokens.put(token, user);
                json(exchange, ok().put("data", new JSONObject().put("qid", user.qid).put("token", token)));
            } else {
                JSONArray addr = new JSONArray().put(new JSONObject().put("http", host()).put("https", ""));
                json(exchange, ok().put("data", new JSONObject().put("cid", "1").put("addr", new JSONObject()
                        .put("api", addr).put("up", addr).put("dl", addr).put("q", addr).put("wapi", addr))));
            }
            return;
        }
        User user = tokens.get(p.get("token"));
        if (user == null) {
            json(exchange, error("2006", "token invalid"));
            return;
        }
        if ("Download.downloadBlock".equals(method)) {
            Node node = downloads.get(p.get("dt"));
            if (node == null || !node.blocks.contains(p.get("bhash"))) {
                json(exchange, error("3", "no such file or folder"));
            } else {
                byte[] data = blocks.get(p.get("bhash"));
                reply(exchange, 200, "1".equals(p.get("encrypt")) ? aes(Cipher.ENCRYPT_MODE, data) : data);
            }
            return;
        }
        json(exchange, answer(method, p, parts, user));
    }

    private JSONObject answer(String method, Map<String, String> p, Map<String, byte[]> parts, User user) throws Exception {
        JSONObject data = new JSONObject();
        switch (method) {
        case "File.createDir":
            return ok().put("data", nodeJson(user, mkdirs(user, dirPath(p.get("fname")))));
        case "File.getNodeByName": {
            Node node = find(user, p.get("name"));
            return node == null ? missing() : ok().put("data", nodeJson(user, node));
        }
        case "File.getNodeList": {
            JSONArray list = new JSONArray();
            for (Node node : user.nodes.values()) {
                if (!node.path.equals("/") && parent(node.path).equals(dirPath(p.get("path")))) {
                    list.put(nodeJson(user, node));
                }
            }
            return ok().put("data", data.put("node_list", list));
        }
        case "File.rename": {
            Node node = find(user, p.get("src_name"));
            return move(user, node, node == null ? "" : parent(node.path) + p.get("new_name"));
        }
        case "File.move":
            for (String src : p.get("src_name").split("\\|")) {
                Node node = find(user, src);
                JSONObject result = move(user, node, dirPath(p.get("new_name")) + (node == null ? "" : name(node.path)));
                if (!"0".equals(result.getString("errno"))) {
                    return result;
                }
            }
            return ok();
        case "File.delete":
            for (String src : p.get("fname").split("\\|")) {
                Node node = find(user, src);
                if (node == null) {
                    return missing();
                }
                for (Node deleted : subtree(user, node)) {
                    user.nodes.remove(deleted.path);
                }
            }
            return ok();
        case "MSync.getAddr": {
            Pending pending = pending(user, p);
            for (Node node : allFiles()) {
                if (node.fhash.equals(pending.fhash)) {
                    pending.blocks.addAll(node.blocks);
                    return ok().put("data", data.put("found", 1).put("tk", ticket(pending)).put("up", host()));
                }
            }
            return ok().put("data", data.put("found", 0).put("tk", ticket(pending)).put("up", host()));
        }
        case "MUpload.request": {
            Pending pending = tickets.remove(p.get("tk"));
            if (pending == null || pending.user != user) {
                return error("3", "no such upload");
            }
            JSONArray requested = new JSONObject(p.get("file")).getJSONObject("request").getJSONArray("block_info");
            StringBuilder hashes = new StringBuilder();
            JSONArray list = new JSONArray();
            String tid = random();
            for (int i = 0; i < requested.length(); i++) {
                JSONObject block = requested.getJSONObject(i);
                hashes.append(block.getString("bhash"));
                pending.blocks.add(block.getString("bhash"));
                pending.sizes.add(block.getLong("bsize"));
                list.put(new JSONObject().put("bhash", block.getString("bhash")).put("bidx", block.getInt("bidx"))
                        .put("bsize", block.getLong("bsize")).put("boffset", block.getLong("boffset")).put("tid", tid)
                        .put("qid", user.qid).put("found", blocks.containsKey(block.getString("bhash")) ? 1 : 0));
            }
            if (!sha1(hashes.toString().getBytes(StandardCharsets.UTF_8)).equals(pending.fhash)) {
                return error("4", "file hash does not match its blocks");
            }
            tickets.put(tid, pending);
            return ok().put("data", data.put("tid", tid).put("btotal", list.length()).put("block_info", list));
        }
        case "MUpload.block": {
            Pending pending = tickets.get(p.get("tid"));
            byte[] block = aes(Cipher.DECRYPT_MODE, parts.get("file"));
            if (pending == null || pending.user != user) {
                return error("3", "no such upload");
            }
            if (!sha1(block).equals(p.get("bhash")) || block.length != Long.parseLong(p.get("bsize"))) {
                return error("4", "block does not match its hash");
            }
            blocks.put(p.get("bhash"), block);
            return ok().put("data", data.put("interval", "0"));
        }
        case "MUpload.commit": {
            Pending pending = tickets.remove(p.get("tid"));
            if (pending == null || pending.user != user) {
                return error("3", "no such upload");
            }
            if (!blocks.keySet().containsAll(pending.blocks)) {
                return error("5", "blocks missing");
            }
            return ok().put("data", data.put("tk", ticket(pending)));
        }
        case "MSync.addFile": {
            Pending pending = tickets.remove(p.get("tk"));
            if (pending == null || pending.user != user) {
                return error("3", "no such upload");
            }
            if (!"1".equals(p.get("is_createdir")) && find(user, parent(pending.fname)) == null) {
                return missing();
            }
            mkdirs(user, parent(pending.fname));
            Node node = new Node();
            node.nid = String.valueOf(++lastNid);
            node.path = pending.fname;
            node.fhash = pending.fhash;
            node.size = pending.fsize;
            node.blocks = pending.blocks;
            user.nodes.put(node.path, node);
            return ok().put("data", data.put("file", nodeJson(user, node)));
        }
        case "Sync.getDownloadInfoV2": {
            JSONArray list = new JSONArray();
            for (String path : p.get("fpaths").split("\\|")) {
                Node node = find(user, path);
                if (node == null || node.path.endsWith("/")) {
                    return missing();
                }
                String dt = random();
                downloads.put(dt, node);
                list.put(new JSONObject().put("fpath", path).put("fsize", String.valueOf(node.size)).put("fhash", node.fhash)
                        .put("nid", node.nid).put("dt", dt).put("url", host()).put("ver", "1")
                        .put("ctime", String.valueOf(node.time)).put("mtime", String.valueOf(node.time)));
            }
            return ok().put("data", data.put("file_info", list));
        }
        case "Download.getMetaInfo": {
            Node node = downloads.get(p.get("dt"));
            if (node == null || !node.fhash.equals(p.get("fhash")) || !node.nid.equals(p.get("nid"))) {
                return missing();
            }
            JSONArray list = new JSONArray();
            long offset = 0;
            for (int i = 0; i < node.blocks.size(); i++) {
                long size = blocks.get(node.blocks.get(i)).length;
                list.put(new JSONObject().put("bhash", node.blocks.get(i)).put("bidx", String.valueOf(i + 1))
                        .put("bsize", size).put("boffset", offset).put("dt", p.get("dt")));
                offset += size;
            }
            return ok().put("data", data.put("btotal", String.valueOf(list.length())).put("fsize", String.valueOf(node.size))
                    .put("block_info", list));
        }
        case "Link.createFile": {
            List<String> paths = new ArrayList<String>();
            for (String path : p.get("name").split("\\|")) {
                if (find(user, path) == null) {
                    return missing();
                }
                paths.add(find(user, path).path);
            }
            String code = random().substring(0, 8);
            user.links.put(code, paths);
            return ok().put("data", data.put("shorturl", code).put("url", "http://" + host() + "/s/" + code)
                    .put("qid", user.qid).put("status", 0).put("node_count", paths.size())
                    .put("basename", name(paths.get(0))));
        }
        case "Link.cancelShareLink":
            return user.links.remove(p.get("shorturl")) == null ? error("3", "no such share link") : ok();
        case "File.copyFile": {
            Node node = find(user, p.get("src_name"));
            if (node == null || node.path.equals("/")) {
                return missing();
            }
            String to = dirPath(p.get("dest")) + (p.get("new_name").isEmpty() ? name(node.path) : p.get("new_name"));
            to = node.path.endsWith("/") ? dirPath(to) : to;
            if (find(user, p.get("dest")) == null || find(user, to) != null) {
                return error("3", "no such folder, or the name is taken");
            }
            for (Node from : subtree(user, node)) {
                Node copy = dir(to + from.path.substring(node.path.length()));
                copy.fhash = from.fhash;
                copy.size = from.size;
                copy.blocks = new ArrayList<String>(from.blocks);
                user.nodes.put(copy.path, copy);
            }
            return ok().put("data", nodeJson(user, user.nodes.get(to)));
        }
        case "GroupInfo.getUserGroupList": {
            JSONArray list = new JSONArray();
            for (String group : user.groups) {
                list.put(new JSONObject().put("gid", String.valueOf(user.groups.indexOf(group) + 1)).put("name", group));
            }
            return ok().put("data", data.put("grouplist", list));
        }
        default:
            return error("70", "unknown method " + method);
        }
    }

    private JSONObject move(User user, Node node, String to) {
        if (node == null || node.path.equals("/")) {
            return missing();
        }
        if (find(user, parent(to)) == null || user.nodes.containsKey(to)) {
            return error("3", "no such folder, or the name is taken");
        }
        String from = node.path;
        for (Node moved : subtree(user, node)) {
            user.nodes.remove(moved.path);
            moved.path = to + moved.path.substring(from.length());
            user.nodes.put(moved.path, moved);
        }
        return ok();
    }

    /** The node, and for a folder everything under it. */
    private static List<Node> subtree(User user, Node node) {
        return new ArrayList<Node>(node.path.endsWith("/")
                ? user.nodes.subMap(node.path, node.path + Character.MAX_VALUE).values() : Collections.singletonList(node));
    }

    private Node mkdirs(User user, String path) {
        if (!user.nodes.containsKey(path)) {
            mkdirs(user, parent(path));
            user.nodes.put(path, dir(path));
        }
        return user.nodes.get(path);
    }

    private Node dir(String path) {
        Node node = new Node();
        node.nid = String.valueOf(++lastNid);
        node.path = path;
        return node;
    }

    /** A file by its path, or a folder with or without its closing "/". */
    private Node find(User user, String path) {
        if (path == null || path.equals("")) {
            return null;
        }
        Node node = user.nodes.get(path);
        return node != null ? node : user.nodes.get(dirPath(path));
    }

    private List<Node> allFiles() {
        List<Node> files = new ArrayList<Node>();
        for (User user : users.values()) {
            for (Node node : user.nodes.values()) {
                if (!node.path.endsWith("/")) {
                    files.add(node);
                }
            }
        }
        return files;
    }

    private Pending pending(User user, Map<String, String> p) {
        Pending pending = new Pending();
        pending.user = user;
        pending.fname = p.get("fname");
        pending.fhash = p.get("fhash");
        pending.fsize = Long.parseLong(p.get("fsize"));
        return pending;
    }

    private String ticket(Pending pending) {
        String tk = random();
        tickets.put(tk, pending);
        return tk;
    }

    private JSONObject nodeJson(User user, Node node) throws Exception {
        boolean dir = node.path.endsWith("/");
        Node parent = node.path.equals("/") ? null : user.nodes.get(parent(node.path));
        return new JSONObject().put("nid", node.nid).put("qid", user.qid).put("pid", parent == null ? "0" : parent.nid)
                .put("name", name(node.path)).put("type", dir ? 2 : 1).put("count_size", node.size)
                .put("create_time", node.time).put("modify_time", node.time).put("file_hash", node.fhash)
                .put("version", 1).put("mtime", String.valueOf(node.time));
    }

    private static String dirPath(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    private static String parent(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(0, trimmed.lastIndexOf('/') + 1);
    }

    private static String name(String path) {
        return path.substring(parent(path).length());
    }

    private static JSONObject ok() {
        return error("0", "");
    }

    private static JSONObject error(String errno, String errmsg) {
        try {
            return new JSONObject().put("errno", errno).put("errmsg", errmsg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject missing() {
        return error("3", "no such file or folder");
    }

    /** md5 of the sorted "name=value" pairs that precede the signature, followed by the secret. */
    private static boolean signed(List<String[]> query, String signName, String secret) {
        List<String> pairs = new ArrayList<String>();
        for (String[] pair : query) {
            if (pair[0].equals(signName)) {
                Collections.sort(pairs);
                return md5((String.join("", pairs) + secret).getBytes(StandardCharsets.UTF_8)).equals(pair[1]);
            }
            pairs.add(pair[0] + "=" + pair[1]);
        }
        return false;
    }

    private Map<String, byte[]> multipart(HttpExchange exchange) throws Exception {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            return parts;
        }
        String boundary = type.replaceAll(".*boundary=([^;]+).*", "$1");
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split
        for (String part : new String(body.toByteArray(), StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd > 0 && part.contains("name=\"")) {
                String name = part.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                parts.put(name, part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private String des(String hex) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(secretKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }

    private byte[] aes(int mode, byte[] data) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(authSecret.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }

    private static String md5(byte[] data) {
        return hex("MD5", data);
    }

    private static String sha1(byte[] data) {
        return hex("SHA-1", data);
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String decode(String s) throws Exception {
        return URLDecoder.decode(s, "UTF-8");
    }

    private void json(HttpExchange exchange, JSONObject body) throws Exception {
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        reply(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
