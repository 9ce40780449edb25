package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import com.qihoo.vpnmaster.utils.EncDecUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in, on 127.0.0.1, for the app's own servers that config.ini names: port 18719 for the
 * start, a free one for tests.
 * - Wi-Fi check (wifi_check_url): /check.css answers "200", the body the check expects when the
 *   network reaches the internet.
 * - Update check (update_host): /upe and /up_te compare the version "v" they are sent with the
 *   latest version this server holds; an older one gets that version's JSON (ver, url, size,
 *   changelog), the same or a newer one an empty body; both coded by EncDecUtil as the app reads them.
 * - Diagnosis upload (diagnosis_upload_url): /diagnosis stores each posted report whole, as
 *   received/&lt;tag&gt;.zip under the folder that the system property stubs.AppServer.dir names
 *   (default: the temporary folder), and answers 200.
 * - Feedback page (feedback_url): /feedback serves a form (content, contact); a posted form is
 *   added, as posted (URL-encoded), as one line of received/feedback.txt in the same folder, and
 *   the page says how many have come in.
 * - Order offer ([trafficorder] query): /order-query takes the DES-encrypted JSON of the card
 *   (key "CHANGEME", as TrafficOrderManager sends it) and answers Base64 of the DES-encrypted offer
 *   for the card's operator, read from its IMSI: the order page's address, the order port (the
 *   operator's service number), the fields of its order-confirming SMS, the dialog texts, and
 *   whether it orders through the order API (China Telecom) or by SMS (the others), and whether the operator's
 *   account API answers its usage once its number is verified (api query 2: China Telecom); and, as send_code, the
 *   operator's query codes (traffic, VAS, balance, call minutes, SMS count), each to its service number. A
 *   card without an IMSI is known by the operator posted.
 * - Order page (the offer's address, ChargeUtil.getOrderUrl): /order reads the SIM's IMSI from the
 *   page's "value" parameter (Base64 JSON) and serves a page whose button calls the JS bridge
 *   SendSMSInterface: sendOrderAPI for China Telecom, else sendOrderSMS with the order SMS to the
 *   operator's service number (46001, 46006: 10010; 46003, 46005, 46011: 10001; else 10086).
 * - Order API (order_api_url): /order-api answers a posted order. A user (user name and card) not
 *   yet verified who sends no code is asked for one (311), and the code, four digits from the user,
 *   is sent to the user (lastCode); a wrong code is refused; the right one verifies the user. A verified user's order
 *   gets a code to confirm (poll_interval, rand_code from the user name); with that code, the
 *   order is taken.
 */
public class AppServer {

    public static final int PORT = 18719;

    private static volatile String lastCode, lastUser;

    /** The verification code last sent to a user of the order API, as the operator's SMS brings it to the phone. */
    public static String lastCode() {
        return lastCode;
    }

    /** The user whom that code was sent to: the user's number ("" for none), "/" and the card's index. */
    public static String lastUser() {
        return lastUser;
    }

    /** Serves on the given port (0: any free one) with the given latest version; returns the port. */
    public static int start(int port, final String latestVersion) throws Exception {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler update = new HttpHandler() {
            public void handle(HttpExchange exchange) {
                String version = query(exchange, "v");
                String body = "";
                if (compareVersions(version, latestVersion) < 0) {
                    body = "{\"ver\":\"" + latestVersion + "\",\"url\":\"http://127.0.0.1:"
                            + server.getAddress().getPort() + "/update.apk\",\"size\":\"0 KB\",\"changelog\":[\"Update from "
                            + version + " to " + latestVersion + "\"]}";
                }
                try {
                    reply(exchange, 200, new String(EncDecUtil.EncDec(body.getBytes("UTF-8")), "ISO-8859-1"), "ISO-8859-1");
                } catch (Exception e) {
                    exchange.close();
                }
            }
        };
        server.createContext("/diagnosis", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    File dir = new File(System.getProperty("stubs.AppServer.dir", System.getProperty("java.io.tmpdir")), "received");
                    dir.mkdirs();
                    Files.copy(exchange.getRequestBody(), new File(dir, query(exchange, "tag") + ".zip").toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    reply(exchange, 200, "");
                } catch (Exception e) {
                    reply(exchange, 500, "");
                }
            }
        });
        server.createContext("/feedback", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                String page = "<form method=\"post\"><textarea name=\"content\"></textarea>"
                        + "<input name=\"contact\"><input type=\"submit\" value=\"Send\"></form>";
                try {
                    if ("POST".equals(exchange.getRequestMethod())) {
                        File file = new File(new File(System.getProperty("stubs.AppServer.dir", System.getProperty("java.io.tmpdir")), "received"), "feedback.txt");
                        file.getParentFile().mkdirs();
                        String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                        Files.write(file.toPath(), (form + "\n").getBytes("UTF-8"), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                        page = "<p>Thank you: " + Files.readAllLines(file.toPath()).size() + " received.</p>";
                    }
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    reply(exchange, 200, "<html><body>" + page + "</body></html>");
                } catch (Exception e) {
                    reply(exchange, 500, "");
                }
            }
        });
        server.createContext("/order", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                String imsi = "";
                try {
                    // The page's address carries the Base64 unescaped: a '+' arrives as a blank.
                    imsi = new JSONObject(new String(Base64.getDecoder().decode(query(exchange, "value").replace(' ', '+')),
                            "UTF-8")).optString("imsi");
                } catch (Exception e) {
                }
                String number = serviceNumber(imsi);
                String order = number.equals("10001") ? "sendOrderAPI('100 MB', 'LL100', '', '1')"
                        : "sendOrderSMS('100 MB', 'KTLL100', '" + number + "', '1')";
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                reply(exchange, 200, "<html><body><button onclick=\"SendSMSInterface." + order + "\">100 MB</button></body></html>");
            }
        });
        server.createContext("/order-query", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    JSONObject card = new JSONObject(new String(OperatorServer.des(Cipher.DECRYPT_MODE,
                            exchange.getRequestBody().readAllBytes(), "CHANGEME"), "UTF-8"));
                    // The card's network from its IMSI, else from the operator posted (the app's operator names).
                    String imsi = card.optString("imsi");
                    String operator = card.optString("operator");
                    if (imsi.isEmpty()) {
                        imsi = operator.contains("Unicom") ? "46001" : operator.contains("Telecom") ? "46003" : "46000";
                    }
                    String number = serviceNumber(imsi);
                    boolean telecom = number.equals("10001");
                    // The operator's query codes: traffic, VAS, balance, call minutes, SMS count.
                    String[] codes = telecom ? new String[] {"108", "0000", "102", "CXTH", "CXDX"}
                            : new String[] {"CXLL", "0000", number.equals("10010") ? "CXHF" : "CXYE", "CXTH", "CXDX"};
                    JSONObject sendCode = new JSONObject();
                    String[] kinds = {"traffic", "sp", "charge", "fenzhong", "duanxin"};
                    for (int i = 0; i < kinds.length; i++) {
                        sendCode.put(kinds[i] + "_code", codes[i]).put(kinds[i] + "_number", number);
                    }
                    JSONObject offer = new JSONObject().put("oport", number).put("qport", number).put("qcode", codes[0])
                            .put("bfieldarr", new JSONArray().put(new JSONObject().put("bfield", "KTLL100")))
                            .put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/order")
                            .put("ordertext", "Order the %s plan? Its fee is charged to this card.")
                            .put("unordertext", "Order the %s plan?").put("tip", "Data plans of this card").put("threshold", "");
                    JSONObject answer = new JSONObject().put("retcode", 0).put("has_activity", 1).put("data", offer).put("send_code", sendCode)
                            .put("api", new JSONObject().put("order", telecom ? 1 : 0).put("query", telecom ? 2 : 0));
                    reply(exchange, 200, Base64.getEncoder().encodeToString(OperatorServer.des(Cipher.ENCRYPT_MODE,
                            answer.toString().getBytes("UTF-8"), "CHANGEME")));
                } catch (Exception e) {
                    reply(exchange, 400, "");
                }
            }
        });
        // Per user: the verification code sent, or "" once verified.
        final Map<String, String> codes = new HashMap<String, String>();
        server.createContext("/order-api", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    JSONObject order = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                    String user = order.optString("username") + "/" + order.optInt("card");
                    String sent = order.optString("message");
                    String code = Integer.toHexString(order.optString("username").hashCode());
                    String account = order.optString("account", "");
                    JSONObject answer = new JSONObject().put("retcode", "0");
                    synchronized (codes) {
                        String expected = codes.get(user);
                        if (!"".equals(expected) && sent.isEmpty()) {
                            lastUser = user;
                            codes.put(user, lastCode = String.format("%04d", Math.floorMod(user.hashCode(), 10000)));
                            answer.put("retcode", "311");
                        } else if (!"".equals(expected) && !sent.equals(expected)) {
                            answer.put("retcode", "1").put("retmsg", "Wrong code");
                        } else if (account.isEmpty()) {
                            codes.put(user, "");
                            answer.put("poll_interval", 1).put("rand_code", code);
                        } else if (account.equals(code)) {
                            answer.put("get_data", 1).put("retmsg", "Order %s taken");
                        } else {
                            answer.put("retcode", "1").put("retmsg", "Wrong code");
                        }
                    }
                    reply(exchange, 200, answer.toString());
                } catch (Exception e) {
                    reply(exchange, 400, "");
                }
            }
        });
        server.createContext("/upe", update);
        server.createContext("/up_te", update);
        server.createContext("/check.css", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                reply(exchange, 200, "200");
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /** The operator's service number by the IMSI's network (as getOperatorType reads it): China Unicom 10010, China Telecom 10001, else China Mobile 10086. */
    static String serviceNumber(String imsi) {
        return imsi.matches("4600[16].*") ? "10010" : imsi.matches("4600[35].*|46011.*") ? "10001" : "10086";
    }

    /** Dot-separated numbers, compared part by part; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A query parameter of the request, decoded, or "". */
    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    try {
                        return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                    } catch (Exception e) {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    static void reply(HttpExchange exchange, int code, String body) {
        reply(exchange, code, body, "UTF-8");
    }

    static void reply(HttpExchange exchange, int code, String body, String charset) {
        try {
            byte[] bytes = body.getBytes(charset);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            exchange.close();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("app server on 127.0.0.1:" + start(PORT, args.length > 0 ? args[0] : "1.0"));
    }
}
