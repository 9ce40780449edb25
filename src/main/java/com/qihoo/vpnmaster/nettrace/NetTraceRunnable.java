/*
 * Measures how long a server takes to answer a ping request sent through HttpApi, and reports that
 * delay to a callback when run on a thread. run passes the configured attempt count to
 * getPingDelay, then hands the delay and the caller's arg to ResultCallback2.onResult. The static
 * UUID is shared by all instances and is sent raw over a TCP socket by sendUUID, so setUUID must
 * be called first or the text "null" is sent.
 */
package com.qihoo.vpnmaster.nettrace;

import android.content.Context;
import android.util.Log;

import com.qihoo.vpnmaster.http.HttpApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import unnamed.ResultCallback2;

public class NetTraceRunnable implements Runnable {

    private static final String CMD_COUNT = "PiNg";
    /**
     * An attempt counts as successful only when the trimmed response equals this value exactly.
     */
    private static final String PING_RESPONCE = "277c4d51d4cf279749e12e289097d863";
    private static final String TAG = "NetTraceRunnable";
    private static final int PING_TIMES = 1;
    private static String UUID = null;

    private Context context;
    private Server server;
    private ResultCallback2 callback;
    private Object callbackArg;
    /**
     * Defaults to a single attempt unless the five-argument constructor supplies another count.
     */
    private int tryTimes = PING_TIMES;

    public NetTraceRunnable(Context ctx, Server svr, ResultCallback2 call, Object arg) {
        this.server = svr;
        this.callback = call;
        this.callbackArg = arg;
        this.context = ctx;
    }

    public NetTraceRunnable(Context ctx, Server svr, ResultCallback2 call, Object arg, int tryTimes) {
        this(ctx, svr, call, arg);
        this.tryTimes = tryTimes;
    }

    public static void setUUID(String uuid) {
        NetTraceRunnable.UUID = uuid;
    }

    @Override
    public void run() {
        // The result is Integer.MAX_VALUE when no attempt matched, so callers can rank servers
        // with the unreachable ones last.
        int delay = getPingDelay(context, server,tryTimes);
        if (callback != null) {
            callback.onResult(delay, callbackArg);
        }
    }

    private static int getPingDelay(Context c, Server svr) {
        return getPingDelay(c, svr, PING_TIMES);
    }

    public static void preping(Context c) {
        try {
            // The response is discarded and any IOException is ignored.
            HttpApi.getHttp("t", c);
        } catch (IOException e) {

        }
    }

    // Returns the largest delay among valid ping responses, or Integer.MAX_VALUE if none succeeded.
    private static int getPingDelay(Context c, Server svr, int tryTimes) {
        int delay = 0;
        for (int i = 0; i < tryTimes; i++) {
            String host = svr.address;
            int port = svr.port;
            try {
                long start = System.currentTimeMillis();
                // The target is embedded in the request path, for example host example.org and
                // port 8080 give "t?[example.org:8080]".
                String getURL = "t?[" + host + ":" + port + "]";
                String response = HttpApi.getHttp(getURL, c);
                // The elapsed time covers the whole HTTP round trip, including connection setup.
                int tmp = (int) (System.currentTimeMillis() - start);
                Log.d(TAG, "Ping " + host + ":" + port + " response->" + response);
                if (response != null && PING_RESPONCE.equals(response.trim())) {
                    // Keeps the slowest successful attempt, so tries of 120 ms and 90 ms yield
                    // 120.
                    delay = delay < tmp ? tmp : delay;
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Zero also stands for no success, so a matching reply timed at 0 ms is reported as
        // Integer.MAX_VALUE too.
        if (delay == 0) {
            delay = Integer.MAX_VALUE;
        }
        return delay;
    }

    public static void sendUUID(Server svr) {
        Socket socket = null;
        try {
            socket = new Socket(svr.address, svr.port);
            socket.setTcpNoDelay(true);
            socket.setSoTimeout(2000);
            PrintWriter out = new PrintWriter(socket.getOutputStream());
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // No line terminator is written; readLine then waits for the server's line or fails
            // after the 2000 ms timeout, and that timeout is caught as an IOException.
            out.write(CMD_COUNT + ":" + UUID);
            out.flush();
            String resp = in.readLine();
            if (resp != null) {
                Log.i(TAG, "sendUUID->PiNg:" + UUID + " response->" + resp);
            }
            out.close();
            in.close();
            socket.close();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
