package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the speed-test file server (SpeedMonitor2's setting "speedtest_url", config.ini),
 * on 127.0.0.1: port 18708 as config.ini names it, or a free one for tests. Any path answers a
 * file of as many bytes as its "size" query asks (default 4 MB), sent in 64 KB writes with its
 * Content-Length, at most {@link #RATE} bytes a second, as a mobile link carries them: the
 * download lasts seconds, over which the speed test samples its progress.
 */
public class SpeedTestServer {

    public static final int PORT = 18708;
    public static final int RATE = 1 << 20;

    /**
     * Serves on the given port (0: any free one) and returns the port; a second call returns the
     * first one's port. Each Robolectric sandbox loads this class anew, so the port is kept in a
     * JVM-wide property.
     */
    public static synchronized int start(int port) throws Exception {
        String started = System.getProperty("stubs.SpeedTestServer");
        if (started != null) {
            return Integer.parseInt(started);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    long size = 4L << 20;
                    String query = exchange.getRequestURI().getQuery();
                    if (query != null && query.startsWith("size=")) {
                        size = Long.parseLong(query.substring(5));
                    }
                    exchange.getResponseHeaders().set("Content-Type", "application/zip");
                    exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
                    OutputStream out = exchange.getResponseBody();
                    byte[] chunk = new byte[64 << 10];
                    for (long left = size; left > 0; left -= chunk.length) {
                        out.write(chunk, 0, (int) Math.min(left, chunk.length));
                        Thread.sleep(chunk.length * 1000L / RATE);
                    }
                    out.close();
                } catch (Exception e) {
                    exchange.close();
                }
            }
        });
        server.start();
        System.setProperty("stubs.SpeedTestServer", String.valueOf(server.getAddress().getPort()));
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("speed-test server on 127.0.0.1:" + start(PORT));
    }
}
