package unnamed;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.nio.channels.SocketChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kernel's interface counters (/proc/net/dev): the received and sent bytes set here per interface; an
 * interface not set reads as missing ({-1, -1}), as one that the file does not list. The phone's own TCP sockets
 * (java.net.Socket: the app's HTTP clients) add what they read and write to the interface that held the default
 * route ({@link ShadowRouteInterfaceFinder#mobile}) when they connected, as the kernel counts them.
 */
@Implements(ProcNetDevReader.class)
public class ShadowProcNetDevReader {
    public static final Map<String, long[]> COUNTERS = new ConcurrentHashMap<String, long[]>();

    static {
        try {
            Socket.setSocketImplFactory(PhoneSocket::new);
        } catch (IOException e) {
            // Set by the sandbox that loaded this class first: its sockets count in the sandbox that connects them.
        }
    }

    @Implementation
    protected long[] readTraffic(Context context, String iface, int slot) {
        long[] counters = COUNTERS.get(iface);
        return counters == null ? new long[] {-1, -1} : counters.clone();
    }

    /** The counters of the interface that holds the default route, or none. */
    public static long[] routed() {
        String iface = ShadowRouteInterfaceFinder.mobile;
        long[] counters = iface == null ? null : COUNTERS.get(iface);
        return counters == null ? new long[2] : counters;
    }

    /** A TCP socket of the phone, over a socket channel of the JVM, that counts its bytes on its interface. */
    static final class PhoneSocket extends SocketImpl {
        private Socket socket;
        private long[] counters = new long[2];

        @Override
        protected void create(boolean stream) throws IOException {
            socket = SocketChannel.open().socket();
        }

        @Override
        protected void connect(String host, int port) throws IOException {
            connect(new InetSocketAddress(host, port), 0);
        }

        @Override
        protected void connect(InetAddress address, int port) throws IOException {
            connect(new InetSocketAddress(address, port), 0);
        }

        @Override
        protected void connect(SocketAddress remote, int timeout) throws IOException {
            socket.connect(remote, timeout);
            address = socket.getInetAddress();
            port = socket.getPort();
            localport = socket.getLocalPort();
            try {
                // The sandbox of the connecting thread (each Robolectric sandbox has its own counters).
                counters = (long[]) Class.forName(ShadowProcNetDevReader.class.getName(), true,
                        Thread.currentThread().getContextClassLoader()).getMethod("routed").invoke(null);
            } catch (ReflectiveOperationException e) {
                // a thread outside the sandboxes: no phone's interface
            }
        }

        private void count(int direction, long bytes) {
            synchronized (counters) {
                counters[direction] += Math.max(bytes, 0);
            }
        }

        @Override
        protected void bind(InetAddress host, int port) throws IOException {
            socket.bind(new InetSocketAddress(host, port));
            localport = socket.getLocalPort();
        }

        @Override
        protected void listen(int backlog) throws IOException {
            throw new SocketException("not a server socket");
        }

        @Override
        protected void accept(SocketImpl s) throws IOException {
            throw new SocketException("not a server socket");
        }

        @Override
        protected InputStream getInputStream() throws IOException {
            return new FilterInputStream(socket.getInputStream()) {
                @Override
                public int read() throws IOException {
                    int b = super.read();
                    count(0, b < 0 ? 0 : 1);
                    return b;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = super.read(b, off, len);
                    count(0, n);
                    return n;
                }
            };
        }

        @Override
        protected OutputStream getOutputStream() throws IOException {
            return new FilterOutputStream(socket.getOutputStream()) {
                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                    count(1, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    count(1, len);
                }
            };
        }

        @Override
        protected int available() throws IOException {
            return socket.getInputStream().available();
        }

        @Override
        protected void close() throws IOException {
            if (socket != null) {
                socket.close();
            }
        }

        @Override
        protected void shutdownInput() throws IOException {
            socket.shutdownInput();
        }

        @Override
        protected void shutdownOutput() throws IOException {
            socket.shutdownOutput();
        }

        @Override
        protected void sendUrgentData(int data) throws IOException {
            socket.sendUrgentData(data);
        }

        @Override
        public void setOption(int id, Object value) throws SocketException {
            switch (id) {
                case TCP_NODELAY: socket.setTcpNoDelay((Boolean) value); break;
                case SO_TIMEOUT: socket.setSoTimeout((Integer) value); break;
                case SO_LINGER: socket.setSoLinger(value instanceof Integer, value instanceof Integer ? (Integer) value : 0); break;
                case SO_KEEPALIVE: socket.setKeepAlive((Boolean) value); break;
                case SO_SNDBUF: socket.setSendBufferSize((Integer) value); break;
                case SO_RCVBUF: socket.setReceiveBufferSize((Integer) value); break;
                case SO_REUSEADDR: socket.setReuseAddress((Boolean) value); break;
                case SO_OOBINLINE: socket.setOOBInline((Boolean) value); break;
                case IP_TOS: socket.setTrafficClass((Integer) value); break;
                default: throw new SocketException("option " + id);
            }
        }

        @Override
        public Object getOption(int id) throws SocketException {
            switch (id) {
                case TCP_NODELAY: return socket.getTcpNoDelay();
                case SO_TIMEOUT: return socket.getSoTimeout();
                case SO_LINGER: return socket.getSoLinger() < 0 ? (Object) Boolean.FALSE : (Object) socket.getSoLinger();
                case SO_KEEPALIVE: return socket.getKeepAlive();
                case SO_SNDBUF: return socket.getSendBufferSize();
                case SO_RCVBUF: return socket.getReceiveBufferSize();
                case SO_REUSEADDR: return socket.getReuseAddress();
                case SO_OOBINLINE: return socket.getOOBInline();
                case IP_TOS: return socket.getTrafficClass();
                case SO_BINDADDR: return socket.getLocalAddress();
                default: throw new SocketException("option " + id);
            }
        }
    }
}
