/*
 * Stores the local connection config as JSON in the app's private files directory, in one of two
 * files: one for mobile and one for Wi-Fi. It also keeps a last-trace timestamp for each network
 * in its own SharedPreferences file. writeLocalCfg builds the JSON from a FlowVpnConfig or stores
 * a raw string, and readLocalCfg returns the file's text. The remove and check methods delete a
 * file and reset the matching timestamp to 0. Every read or write of a timestamp synchronizes on
 * that store's preference-name constant.
 */
package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.qihoo.vpnmaster.aidl.FlowVpnConfig;
import com.qihoo.vpnmaster.nettrace.Server;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalCfg {
    private static final boolean DEBUG = false;
    private static final String TAG = LocalCfg.class.getSimpleName();
    public static final String CFG_NAME = "ss-local.conf";
    public static final String WIFI_CFG_NAME = "w-ss-local.conf";
    private static final String KEY_LAST_TRACE_TIME = "lastTraceTime";
    private static final String LOCAL_CFG_UPDATE = "mobile_server";
    private static final String WIFI_LOCAL_CFG_UPDATE = "wifi_server";

    private static final String KEY_LOCAL_ADDR = "local";
    private static final String KEY_LOCAL_PORT = "local_port";
    private static final String KEY_SERVER_ADDR = "server";
    private static final String KEY_SERVER_PORT = "server_port";
    private static final String KEY_PWD = "password";
    private static final String KEY_TIMEOUT = "timeout";
    private static final String KEY_METHOD = "method";
    private static final String KEY_PROTECT_ALL = "protect_all";
    private static final String KEY_AD_INTERCEPT = "ad_intercept";

    /**
     * Fixed value written as the timeout of every config built from a FlowVpnConfig; nothing in
     * this class changes it.
     */
    private static int timeout = 60;

    public static void writeLocalCfg(final Context context, final FlowVpnConfig localCfg) {
        // A null config ends in an unchecked exception instead of an empty file being written.
        if (localCfg == null) {
            throw new RuntimeException("local cfg is null");
        }
        JSONObject jsObj = new JSONObject();
        final List<Server> serverHostList = localCfg.getServerHostList();
        try {
            jsObj.put(KEY_LOCAL_ADDR, localCfg.getLocalHost());
            jsObj.put(KEY_LOCAL_PORT, localCfg.getLocalPort());
            JSONArray serverArr = new JSONArray();
            // An empty server list still yields one entry, the loopback placeholder, so the server
            // array is never empty.
            if (serverHostList.isEmpty()) {
                serverArr.put("127.0.0.1:10001");
            } else {
                for (Server s : serverHostList) {
                    if (s.port > 0) {
                        serverArr.put(s.address + ":" + s.port);
                    } else {
                        serverArr.put(s.address);
                    }
                }
            }
            jsObj.put(KEY_SERVER_ADDR, serverArr);
            jsObj.put(KEY_SERVER_PORT, localCfg.getServerPort());
            jsObj.put(KEY_PWD, localCfg.getPassword());
            jsObj.put(KEY_TIMEOUT, LocalCfg.timeout);
            jsObj.put(KEY_METHOD, localCfg.getMethod());
            jsObj.put(KEY_PROTECT_ALL, localCfg.isProtectAll());
            jsObj.put(KEY_AD_INTERCEPT, localCfg.isAddIntercept());

            // The config holds the password, so it is only logged in debug builds
            if (DEBUG)
                Log.d("JSON", jsObj.toString());
        } catch (JSONException e) {
            // The error is only printed, and the file below is still written with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }

        BufferedWriter bw = null;
        // The file is picked by method: "zlib" writes the mobile file, and any other value, null
        // included, writes the Wi-Fi file.
        File localConfigFile = new File(context.getFilesDir(),
                "zlib".equals(localCfg.getMethod()) ? CFG_NAME : WIFI_CFG_NAME);
        try {
            // FileWriter truncates the old content, so each call replaces the whole file.
            bw = new BufferedWriter(new FileWriter(localConfigFile));
            bw.write(jsObj.toString());
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the text as given, with no checks, to the mobile file when isMobile is true and to
     * the Wi-Fi file otherwise; IO errors are only printed.
     */
    public static void writeLocalCfg(Context context, String s, boolean isMobile) {
        BufferedWriter bw = null;
        File localConfigFile = new File(context.getFilesDir(), isMobile ? CFG_NAME : WIFI_CFG_NAME);
        try {
            bw = new BufferedWriter(new FileWriter(localConfigFile));
            bw.write(s);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" when the file is absent and null when reading fails, so callers must tell these
     * apart; text is decoded with the platform default charset.
     */
    public static String readLocalCfg(Context context, boolean isMobile) {
        File file = new File(context.getFilesDir(), isMobile ? CFG_NAME : WIFI_CFG_NAME);
        if (file.exists()) {
            BufferedInputStream bis = null;
            ByteArrayOutputStream baos = null;
            int cnt = 0;
            try {
                bis = new BufferedInputStream(new FileInputStream(file));
                baos = new ByteArrayOutputStream();
                byte buff[] = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 at end of file.
                while ((cnt = bis.read(buff)) != -1) {
                    baos.write(buff, 0, cnt);
                }

                baos.flush();
                return new String(baos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        } else {
            return "";
        }
    }

    public static boolean isLocalCfgExist(Context context, boolean isMobile) {
        return new File(context.getFilesDir(), isMobile ? CFG_NAME : WIFI_CFG_NAME).exists();
    }

    /**
     * Clears the mobile timestamp only when a file was there to delete; if the file is already
     * absent the timestamp is left as it is.
     */
    public static void removeLocalCfg(Context context) {
        File file = new File(context.getFilesDir(), CFG_NAME);
        if (file.exists()) {
            file.delete();
            saveLastTraceTime(context, 0);
        }
    }

    public static void removeWLocalCfg(Context context) {
        File file = new File(context.getFilesDir(), WIFI_CFG_NAME);
        if (file.exists()) {
            file.delete();
            saveWLastTraceTime(context, 0);
        }
    }

    /**
     * Deletes the mobile file only if it is a regular file under 100 bytes (0x64), treating such a
     * file as empty; the timestamp is reset to 0 in both branches, so it is cleared even when a
     * larger file is kept.
     */
    public static void checkLocalCfgDelIfEmpty(Context context) {
        File file = new File(context.getFilesDir(), CFG_NAME);
        if (file.exists() && file.isFile() && file.length() < 0x64) {
            file.delete();
            saveLastTraceTime(context, 0);
        } else {
            saveLastTraceTime(context, 0);
        }
    }

    /**
     * Same rule for the Wi-Fi file and its own timestamp.
     */
    public static void checkWLocalCfgDelIfEmpty(Context context) {
        File file = new File(context.getFilesDir(), WIFI_CFG_NAME);
        if (file.exists() && file.isFile() && file.length() < 0x64) {
            file.delete();
            saveWLastTraceTime(context, 0);
        } else {
            saveWLastTraceTime(context, 0);
        }
    }

    /**
     * Stamps the current time into the mobile store when isMobile is true, otherwise into the
     * Wi-Fi store.
     */
    public static void saveLastTraceTime(Context context, boolean isMobile) {
        if (isMobile)
            saveLastTraceTime(context, System.currentTimeMillis());
        else
            saveWLastTraceTime(context, System.currentTimeMillis());
    }

    /**
     * Calls elsewhere in the class pass the literal 0; an int widens to long and so selects this
     * overload, not the boolean one.
     */
    private static void saveLastTraceTime(Context context, long time) {
        synchronized (LOCAL_CFG_UPDATE) {
            // MODE_MULTI_PROCESS asks the platform to reload the file when another process has
            // changed it.
            SharedPreferences sp = context.getSharedPreferences(LOCAL_CFG_UPDATE, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putLong(KEY_LAST_TRACE_TIME, time);
            // commit writes synchronously, so the value is on disk before the lock is released.
            spEditor.commit();
        }
    }

    /**
     * Returns 0 when nothing was stored yet or after a reset.
     */
    public static long getLastTraceTime(Context context) {
        synchronized (LOCAL_CFG_UPDATE) {
            SharedPreferences sp = context.getSharedPreferences(LOCAL_CFG_UPDATE, Context.MODE_MULTI_PROCESS);
            return sp.getLong(KEY_LAST_TRACE_TIME, 0);
        }
    }

    /**
     * Wi-Fi counterpart: a separate preferences file under the same key name, with its own lock.
     */
    private static void saveWLastTraceTime(Context context, long time) {
        synchronized (WIFI_LOCAL_CFG_UPDATE) {
            SharedPreferences sp = context.getSharedPreferences(WIFI_LOCAL_CFG_UPDATE, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putLong(KEY_LAST_TRACE_TIME, time);
            spEditor.commit();
        }
    }

    public static long getWLastTraceTime(Context context) {
        synchronized (WIFI_LOCAL_CFG_UPDATE) {
            SharedPreferences sp = context.getSharedPreferences(WIFI_LOCAL_CFG_UPDATE, Context.MODE_MULTI_PROCESS);
            return sp.getLong(KEY_LAST_TRACE_TIME, 0);
        }

    }
}
