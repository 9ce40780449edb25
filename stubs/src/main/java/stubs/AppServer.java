package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in, on 127.0.0.1, for the app's own servers that config.ini names for the Wi-Fi check
 * (wifi_check_url): port 18719 for the start, a free one for tests. /check.css answers "200", the
 * body the check expects when the network reaches the internet.
 */
public class AppServer {

    public static final int PORT = 18719;

    /** Serves on the given port (0: any free one) and returns the port. */
    public static int start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/check.css", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                reply(exchange, 200, "200");
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    static void reply(HttpExchange exchange, int code, String body) {
        try {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            exchange.close();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("app server on 127.0.0.1:" + start(PORT));
    }
}
