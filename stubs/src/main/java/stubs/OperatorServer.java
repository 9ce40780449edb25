package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the operator servers that the adjust engine calls (config.ini: [unicomanalysis]
 * and [newapi] request), on 127.0.0.1. Both take a DES-encrypted JSON body and answer Base64 of a
 * DES-encrypted JSON. /unicomanalysis reads the traffic and balance figures out of the SMS body it
 * is sent ("smsbody") in the form BaseAdjustTask parses. /newapi is the operator account API for
 * the accounts that addAccount opens: a query (otype 1) for an account's number ("type") that is
 * not verified yet sends a code to that number (sentCode: six digits from the number, so that a start
 * command can type it) and answers retcode 0; the code sent
 * back for the number (otype 4: "phone", "rand_code") verifies it (0), any other code is refused
 * with 111; a query for a verified number answers get_data 1 with the account's figures as "data".
 * A number without an account, or no number, gets 300 (no card open for direct queries).
 */
public class OperatorServer {

    public static final int PORT = 18707;

    private static final String SMS_KEY = "YOUR_KEY";
    private static final String API_KEY = "CHANGEME";

    private static final String AMOUNT = "[^0-9]{0,12}?(\\d+(?:\\.\\d+)?)\\s*(GB|MB|KB|G|M|K)";
    private static final Pattern USED = Pattern.compile("(已用|已使用|使用了|used)" + AMOUNT, Pattern.CASE_INSENSITIVE);
    private static final Pattern REMAIN = Pattern.compile("(剩余|剩|remaining|left)" + AMOUNT, Pattern.CASE_INSENSITIVE);
    private static final Pattern TOTAL = Pattern.compile("(总量|总共|套餐|total)" + AMOUNT, Pattern.CASE_INSENSITIVE);
    private static final Pattern BALANCE = Pattern.compile("(余额|balance)[^0-9]{0,8}?(\\d+(?:\\.\\d+)?)\\s*(元|yuan)", Pattern.CASE_INSENSITIVE);

    private static HttpServer server;

    private static final Map<String, JSONObject> accounts = new ConcurrentHashMap<String, JSONObject>();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final Set<String> verified = ConcurrentHashMap.newKeySet();

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/unicomanalysis", new Handler(SMS_KEY));
        server.createContext("/newapi", new Handler(API_KEY));
        server.start();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("operator server on 127.0.0.1:" + PORT);
    }

    /** Opens the account of a number; its figures are read from the statement as from an operator's SMS. */
    public static void addAccount(String number, String statement) throws Exception {
        accounts.put(number, parseSms(statement));
    }

    /** The last code sent to the number by SMS, or null. */
    public static String sentCode(String number) {
        return codes.get(number);
    }

    /** The operator account API's answer to one request. */
    static JSONObject answerApi(JSONObject request) throws Exception {
        JSONObject answer = new JSONObject().put("retcode", 300);
        if (request.optInt("otype") == 4) {
            String phone = request.optString("phone");
            boolean match = codes.containsKey(phone) && codes.get(phone).equals(request.optString("rand_code"));
            if (match) {
                verified.add(phone);
            }
            answer.put("retcode", match ? 0 : 111);
        } else if (request.optInt("otype") == 1 && accounts.containsKey(request.optString("type"))) {
            String number = request.getString("type");
            answer.put("retcode", 0);
            if (verified.contains(number)) {
                answer.put("get_data", 1).put("data", accounts.get(number));
            } else {
                codes.put(number, String.format("%06d", Math.floorMod(number.hashCode(), 1000000)));
            }
        }
        return answer;
    }

    /**
     * The figures of one operator reply, in MB and yuan, as BaseAdjustTask reads them: "liuliang"
     * and the plan's region ("shengnei", "bendi", else "guonei") hold total, used and balance,
     * "yuer" the money balance. An absent figure is "NULL"; a reply without any figure gives {}.
     */
    public static JSONObject parseSms(String body) throws Exception {
        JSONObject result = new JSONObject();
        String used = megabytes(USED, body);
        String remain = megabytes(REMAIN, body);
        String total = megabytes(TOTAL, body);
        if (used != null || remain != null || total != null) {
            JSONObject traffic = new JSONObject();
            traffic.put("total", total != null ? total : "NULL");
            traffic.put("used", used != null ? used : "NULL");
            traffic.put("balance", remain != null ? remain : "NULL");
            result.put("liuliang", traffic);
            String region = body.contains("省内") ? "shengnei" : body.contains("本地") ? "bendi" : "guonei";
            result.put(region, new JSONObject(traffic.toString()));
        }
        Matcher balance = BALANCE.matcher(body);
        if (balance.find()) {
            result.put("yuer", new JSONObject().put("balance", balance.group(2)));
        }
        return result;
    }

    private static String megabytes(Pattern pattern, String body) {
        Matcher matcher = pattern.matcher(body);
        if (!matcher.find()) {
            return null;
        }
        double value = Double.parseDouble(matcher.group(2));
        char unit = Character.toUpperCase(matcher.group(3).charAt(0));
        value = unit == 'G' ? value * 1024 : unit == 'K' ? value / 1024 : value;
        return String.valueOf(value);
    }

    static byte[] des(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
        return cipher.doFinal(data);
    }

    private static class Handler implements HttpHandler {
        private final String key;

        Handler(String key) {
            this.key = key;
        }

        @Override
        public void handle(HttpExchange exchange) {
            try {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    body.write(buffer, 0, n);
                }
                JSONObject request = new JSONObject(new String(des(Cipher.DECRYPT_MODE, body.toByteArray(), key), "UTF-8"));
                JSONObject answer;
                if (key.equals(SMS_KEY)) {
                    answer = parseSms(request.getString("smsbody"));
                } else {
                    answer = answerApi(request);
                }
                byte[] reply = Base64.getEncoder().encode(des(Cipher.ENCRYPT_MODE, answer.toString().getBytes("UTF-8"), key));
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            } catch (Exception e) {
                try {
                    exchange.sendResponseHeaders(400, -1);
                } catch (Exception ignored) {
                }
            } finally {
                exchange.close();
            }
        }
    }
}
