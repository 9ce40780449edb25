/*
 * Keeps a server list file for one network kind, Wi-Fi or mobile, in the app's files directory and
 * hands parsed host and port entries to a tracing loop. The constructor seeds the file from the
 * bundled asset of the same name, stamping it a day old; updateServersCfg then replaces it at most
 * once a day with the HTTPS reply followed by the asset lines, and readCfg parses it. Both are
 * synchronized on this manager, so a read never overlaps a rewrite by it. One
 * FastServerTraceListener per manager runs the trace; startNetTrace creates it, stop drops it, and
 * pause and resume toggle it, all under syncStartAndStop. Static accessors let that listener reach
 * the private state and methods.
 */
package com.qihoo.vpnmaster.nettrace;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.qihoo.vpnmaster.http.HttpApi;
import com.qihoo.vpnmaster.utils.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.FastServerTraceListener;

public class NetTraceManager {

    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WIFI = 0;
    /**
     * 86,400,000 ms, within int range.
     */
    private static final int ONE_DAY = 24 * 60 * 60 * 1000;
    private static final int SLEEP_TIME_STEP = 5000;
    private static final int MAX_SLEEP_COUNT = 12;
    private static final String TAG = "NetTraceManager";
    private static final String UPDATE_WIFI_SERVERS = "getEncryptServ";
    private static final String UPDATE_MOBILE_SERVERS = "getCompressServ";
    private final int type;
    private final Context context;
    private final File usedCfg;
    /**
     * Starts with zero permits, so acquire blocks until someone holding it through getSemaphore
     * calls release.
     */
    private final Semaphore semaphore = new Semaphore(0);
    private final NetTraceExecutors netTraceExecutors;
    private FastServerTraceListener loopCallback;
    /**
     * Guards loopCallback so start, stop, pause and resume never act on a half-swapped listener.
     */
    private final Object syncStartAndStop = new Object();
    private String cfg;
    private String request;
    private String saveKey;
    private static final String WIFI_CFG = "wserver.conf";
    private static final String MOBILE_CFG = "mserver.conf";

    /**
     * Static accessors like this one expose private state to callers holding a manager reference.
     */
    public static Context getContext(NetTraceManager manager) {
        return manager.context;
    }

    public static NetTraceExecutors getNetTraceExecutors(NetTraceManager manager) {
        return manager.netTraceExecutors;
    }

    public static void setLoopCallback(NetTraceManager manager, FastServerTraceListener loopCallback) {
        manager.loopCallback = loopCallback;
    }

    public NetTraceManager(Context context, int type) {
        this.type = type;
        this.context = context;
        // type must be TYPE_WIFI or TYPE_MOBILE; any other value leaves cfg null, and new
        // File(dir, null) below throws NullPointerException.
        switch (type) {
            case TYPE_WIFI:
                request = UPDATE_WIFI_SERVERS;
                cfg = WIFI_CFG;
                saveKey = "wifi_server";
                break;
            case TYPE_MOBILE:
                request = UPDATE_MOBILE_SERVERS;
                cfg = MOBILE_CFG;
                saveKey = "mobile_server";
                break;
        }

        usedCfg = new File(this.context.getFilesDir(), cfg);
        // A static setter, so the id applies to every NetTraceRunnable regardless of manager.
        NetTraceRunnable.setUUID(Utils.getUUID(context));
        netTraceExecutors = com.qihoo.vpnmaster.nettrace.NetTraceExecutors.getInstance();
        // Runs last so usedCfg and cfg are set before the copy uses them.
        copyDefaultCfg();
    }

    public static Semaphore getSemaphore(NetTraceManager manager) {
        return manager.semaphore;
    }

    public static void runCopyDefaultCfg(NetTraceManager manager) {
        manager.copyDefaultCfg();
    }

    private void copyDefaultCfg() {
        InputStream fis = null;
        OutputStream fos = null;
        // An existing file is kept as is, so a previously downloaded list survives a restart.
        if (!usedCfg.exists()) {
            try {
                fis = context.getAssets().open(cfg);

                fos = new FileOutputStream(usedCfg);

                // Copies the asset in 1024-byte chunks until read returns -1.
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                // Mark the copied default as a day old so it gets updated
                usedCfg.setLastModified(System.currentTimeMillis() - ONE_DAY);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public static boolean runUpdateServersCfg(NetTraceManager manager) {
        return manager.updateServersCfg();
    }

    private synchronized boolean updateServersCfg() {
        boolean result = true;
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        // Skips the download while the file is younger than a day and reports success. Example: a
        // default copied just now is stamped now minus ONE_DAY, so recTime equals ONE_DAY, fails
        // the < test, and the first call downloads.
        if (usedCfg.exists()) {
            long lastTime = usedCfg.lastModified();
            long recTime = System.currentTimeMillis() - lastTime;
            if (recTime < ONE_DAY) {
                return result;
            }
        }

        try {
            String server = HttpApi.getHttps(request, context);
            // No reply returns false before either stream opens, so the existing file is left
            // untouched.
            if (server == null) {
                return false;
            }

            // FileWriter truncates usedCfg, so the file is rebuilt from scratch: reply lines
            // first, then every line of the bundled asset, which readCfg will list in that order.
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(cfg)));
            bufferedWriter = new BufferedWriter(new FileWriter(usedCfg));
            // A reply without a trailing line break gets one, so its last line stays apart from
            // the first asset line.
            bufferedWriter.write(server);
            if (!server.endsWith("\n")) {
                bufferedWriter.newLine();
            }
            bufferedWriter.flush();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                bufferedWriter.write(line);
                bufferedWriter.newLine();
            }

            bufferedWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();

            // An I/O failure reports false; the finally block still closes both streams.
            return false;
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }

            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                }
            }
        }

        // result is never changed, so every path reaching here reports true.
        return result;
    }

    public static List runReadCfg(NetTraceManager manager) {
        return manager.readCfg();
    }

    /**
     * Returns null when the file does not exist and a possibly empty list when it does; a read
     * error keeps whatever lines were parsed before it.
     */
    private synchronized List readCfg() {
        ArrayList<Server> servers = new ArrayList<Server>();
        if (usedCfg.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(usedCfg));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    String[] split = line.split(":");
                    if (split.length == 2) {
                        // A non-numeric port throws NumberFormatException. That line is skipped
                        // and reading goes on.
                        try {
                            servers.add(new Server(split[0].trim(), Integer.parseInt(split[1].trim())));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }

                }
            } catch (Exception e) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {

                    }
                }
            }

            Log.d(TAG, "readCfg " + servers);

            return servers;
        }
        return null;
    }

    public void stop() {

        Log.i(TAG, "stop net trace");

        synchronized (syncStartAndStop) {
            if (loopCallback != null) {
                // setFinished ends the running trace; clearing the field lets the next
                // startNetTrace build a fresh listener.
                loopCallback.setFinished();
                loopCallback = null;
            }
        }
    }

    public void pause() {
        synchronized (syncStartAndStop) {
            // The listener is kept so resume can clear the flag; with no trace started, pause and
            // resume do nothing.
            if (loopCallback != null) {
                loopCallback.setCancelled();
                Log.i(TAG, "pause net trace");
            }
        }
    }

    public void resume() {

        synchronized (syncStartAndStop) {

            if (loopCallback != null) {
                loopCallback.clearCancelled();
                Log.i(TAG, "resume net trace");
            }

        }
    }

    public void startNetTrace(NetTraceExecutors.OnFastServerTraceDoneListener listener) {
        synchronized (syncStartAndStop) {
            // Only the first call creates and starts a trace; later calls while it is held just
            // add their listener to the running one, so a manager holds at most one listener at a
            // time.
            if (loopCallback == null) {
                loopCallback = new FastServerTraceListener(NetTraceManager.this);
                loopCallback.addListener(listener);
                loopCallback.startTrace();
            } else {
                loopCallback.addListener(listener);
            }
        }
    }

    private String getSSID() {
        // Mobile connections report the fixed label "mobile"; otherwise the current Wi-Fi
        // connection's SSID is returned.
        if (type == TYPE_MOBILE) {
            return "mobile";
        } else {
            WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            return wifiinfo.getSSID();
        }
    }
}
