/*
 * Controls a local native server over a Unix domain socket in the app's data directory, and keeps
 * three private text files of "uid,package" lines. runCmd sends one length-prefixed text command
 * per connection and returns the length-prefixed reply. The reload methods map a reply starting
 * with "OK" to 0 and anything else to -1. The traffic methods decode a little-endian binary reply
 * into TrafficData entries plus a NetIdentity. Each list has a read, write and refresh method;
 * writing syncs the file and then starts a background task that is handed this instance.
 */
package com.qihoo.vpnmaster.ctl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.code.juds.UnixDomainSocketClient;
import com.qihoo.vpnmaster.aidl.TrafficData;
import com.qihoo.vpnmaster.service.NetIdentity;
import com.qihoo.vpnmaster.utils.ArrayUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppResourceApi;
import unnamed.AppResourceManager;
import unnamed.BlackListReloadThread;
import unnamed.DelayedAppNoSaveReloadTask;
import unnamed.DelayedBlackListReloadTask;
import unnamed.DelayedNetworkingListReloadTask;
import unnamed.ServerCmd;

/**
 * 与 local server 的交互：通过 unix socket 发送命令，并维护各应用名单文件
 */
public class ServerCtl {
    /**
     * Socket path used by every runCmd call; the constructor fills it in and it is not changed
     * afterwards.
     */
    private String unixSock = "";
    /**
     * File names under Context.openFileInput/openFileOutput, so both files live in the app's
     * private files directory.
     */
    private final String BlackList = "BlackList";
    private final String allNetworkingList = "allNetworkingList";
    /**
     * Lazily created singleton; only getInstance assigns it, and that method is synchronized.
     */
    private static ServerCtl mInstance = null;
    private final Context mContext;
    public static final String TAG = "FlowServerCtl";

    private ServerCtl(Context context) {
        mContext = context;
        try {
            // Derives the socket path from the package's data directory; if getApplicationInfo
            // throws, the fixed path in the catch block is used instead.
            unixSock = mContext.getApplicationInfo().dataDir + "/traffic.sock";
        } catch (Exception e) {
            unixSock = "/data/data/com.qihoo.vpnmaster/traffic.sock";
            Log.w(TAG, "Error Package name not found ", e);
        }
    }

    /**
     * Opens a fresh connection for each command. The command is prefixed with its length as ten
     * zero-padded digits, so "abc" is sent as "0000000003abc". The reply starts with the same kind
     * of ten-digit header giving the payload length. Returns null when the connection fails or the
     * header is not a number. If an IOException occurs after the payload array is allocated, that
     * partly filled array is still returned.
     */
    private byte[] runCmd(String command) {
        byte[] result_buf = null;
        UnixDomainSocketClient client;
        try {
            client = new UnixDomainSocketClient(unixSock, 1);
        } catch (IOException e) {
            Log.i(TAG, "UnixDomainSocketClient IOException");
            e.printStackTrace();
            return result_buf;
        }

        InputStream istream = client.getInputStream();
        OutputStream ostream = client.getOutputStream();

        DecimalFormat df = new DecimalFormat("0000000000");
        final int HEADER_LEN = 10;
        // DecimalFormat pattern of ten zeros pads the length to a fixed width, e.g. 42 becomes
        // "0000000042", which the server can read as a fixed 10-byte header.
        String len = df.format(command.length());
        try {
            command = len + command;
            ostream.write(command.getBytes());
            Log.i(TAG, "Server tell: " + command);
            ostream.flush();
            final byte[] rbuf = new byte[HEADER_LEN];
            // If the stream ends before ten bytes arrive, the unread header bytes stay zero and
            // Integer.parseInt fails, which the NumberFormatException catch turns into a null
            // result.
            readFully(istream, rbuf, HEADER_LEN); // header
            len = new String(rbuf, 0, HEADER_LEN);
            int remaining = Integer.parseInt(len);
            int readers = 0;
            result_buf = new byte[remaining];
            // The payload is read until remaining bytes arrive or the stream ends. The readers value
            // may be smaller than remaining, and the returned array keeps the full header length
            // either way.
            readers = readFully(istream, result_buf, remaining);
            Log.d(TAG, "have read: " + readers + "/" + remaining);
            Log.i(TAG, "Server says: " + new String(result_buf, 0, readers));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.i(TAG, "runCmd IOException " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Streams and client are closed in finally, so the connection is released on success
            // and on every caught failure; close errors are ignored.
            if (istream != null)
                try {
                    istream.close();
                } catch (IOException ee) {
                }
            if (ostream != null)
                try {
                    ostream.close();
                } catch (IOException e) {
                }
            if (client != null)
                client.close();
        }
        return result_buf;
    }

    /**
     * InputStream.read may return fewer bytes than asked, so this loops until len bytes are in b
     * or read returns -1. The count it returns can therefore be less than len when the stream ends
     * early.
     */
    private static int readFully(InputStream in, byte[] b, int len)
            throws IOException {
        int total = 0;
        while (total < len) {
            int n = in.read(b, total, len - total);
            if (n < 0)
                break;
            total += n;
        }
        return total;
    }

    /**
     * Stores the application context rather than the caller's, so the long-lived singleton does
     * not hold on to a short-lived context such as an Activity.
     */
    public synchronized static ServerCtl getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new ServerCtl(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Makes no server call and always returns a new two-element array of zeros.
     */
    public long[] getTraffic() {
        long tx_rx[] = new long[2];
        return tx_rx;
    }

    /**
     * Returns -1 both when the server replies with something other than "OK…" and when runCmd
     * returns null because the socket could not be reached.
     */
    public int reloadAppFlowFilter() {

        byte[] responseBuf = runCmd(ServerCmd.CMD_RELOAD_APP_FILERLIST.code);
        int ret = -1;
        if (responseBuf != null) {
            Log.d(TAG, "reloadAppFlowFilter: " + new String(responseBuf));
            if (new String(responseBuf).startsWith("OK")) {
                ret = 0;
            } else {
                ret = -1;
            }
        }
        return ret;
    }

    /**
     * Clears the caller's list first, so afterwards it holds only entries from this reply. A null
     * reply from runCmd gives NetIdentity.NONE and an empty list.
     */
    public NetIdentity getPerAppTraffic(List<TrafficData> traffics) {
        traffics.clear();
        byte[] result_buf = runCmd(ServerCmd.CMD_GET_PER_TRAFFIC.code);
        return parsePerAppTraffic(traffics, result_buf);
    }

    /**
     * Parses "uid,package" lines into a package-to-uid map. A line with one field, including an
     * empty line (since "".split(",") has length 1), discards everything and returns an empty map.
     * A line with three or more fields stops parsing and returns the entries read so far. A
     * missing file gives an empty map.
     */
    public Map<String, Integer> readBlackList() {
        Map<String, Integer> uidMap = new HashMap<String, Integer>();
        BufferedReader reader = null;
        try {
            FileInputStream inStream = mContext.openFileInput(BlackList);
            reader = new BufferedReader(
                    new InputStreamReader(inStream));
            String line = reader.readLine();
            String[] info = null;
            int uid = 0;
            String packageName = "";
            AppResourceApi api = AppResourceManager.getInstance(mContext
                    .getApplicationContext());
            while (line != null) {
                info = line.trim().split(",");
                if (info != null) {
                    if (info.length == 2) {
                        try {
                            // A uid field that is not a number becomes 0, which makes the code
                            // below look the uid up by package name.
                            uid = Integer.parseInt(info[0]);
                        } catch (Exception e) {
                            uid = 0;
                        }
                        packageName = info[1];
                        if (TextUtils.isEmpty(packageName)) {
                            line = reader.readLine();
                            continue;
                        }

                        if (uid > 0) {
                            // cross-check package name:uid
                            String ret = api.getAppPackageName(uid);
                            if (!packageName.equals(ret)) {
                                uid = api.getAppUid(packageName);
                            }
                        } // if
                        else {
                            uid = api.getAppUid(packageName);
                        }

                        // Entries whose resolved uid is not positive are left out of the map.
                        if (uid > 0)
                            uidMap.put(packageName, uid);

                    } // if
                    else if (info.length == 1) {
                        // A single-field line, such as a blank one, makes the result empty even if
                        // earlier lines were valid.
                        uidMap.clear();
                        return uidMap;
                    } // else if
                    else {
                        // Three or more fields, e.g. "10001,a,b", ends reading and keeps only the
                        // earlier lines' entries.
                        return uidMap;
                    }
                }

                line = reader.readLine();
            }
            reader.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                }
        }
        return uidMap;
    }

    /**
     * MODE_PRIVATE truncates the file, so content replaces the whole list. flush plus fd sync puts
     * the bytes on disk before the delayed reload task is started. If any IOException occurs, the
     * exception is only printed and no task is started.
     */
    public void writeBlackFile(String content) {
        try {
            FileOutputStream outStream = mContext.openFileOutput(BlackList,
                    Context.MODE_PRIVATE);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    outStream));
            writer.write(content);
            writer.flush();
            outStream.getFD().sync();
            writer.close();
            Thread thd = new Thread(new DelayedBlackListReloadTask(this));
            thd.start();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same "OK"-prefix rule as the other reload methods: 0 on an "OK…" reply, -1 on any other
     * reply or no connection.
     */
    public int reloadBlackList() {
        byte[] responseBuf = runCmd(ServerCmd.CMD_RELOAD_BLACKLIST.code);
        int ret = -1;
        if (responseBuf != null) {
            Log.d(TAG, "reloadBlackList: " + new String(responseBuf));
            if (new String(responseBuf).startsWith("OK")) {
                ret = 0;
            } else {
                ret = -1;
            }
        }
        return ret;
    }

    private void notifyReloadBlackList() {
        new BlackListReloadThread(this).start();
    }

    @SuppressWarnings("static-access")
    public NetIdentity quitLocalThread(List<TrafficData> trafficList) {
        byte responseBuf[] = runCmd(ServerCmd.CMD_QUIT_THREAD.code);
        NetIdentity netIdentity = NetIdentity.NONE;
        if (responseBuf != null) {
            // Math.min keeps a reply shorter than two bytes from throwing; a 1-byte reply makes
            // head just that byte.
            String head = new String(responseBuf, 0, Math.min(2, responseBuf.length));
            Log.d(TAG,
                    "quitLocalThread: " + head + " result_buf len "
                            + responseBuf.length);
            if (head.startsWith("OK")) {
                try {
                    if (responseBuf.length > 4) {
                        netIdentity = parsePerAppTraffic(trafficList,
                                this.subBytes(responseBuf, 4));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    netIdentity = NetIdentity.NONE;
                }
            }
        }
        return netIdentity;
    }

    /**
     * 先刷新，再通知，一个封装好的接口(避免无用的刷新) 有些系统接口调用灰狗耗时较长，在UI线程中尽可能不要使用
     */
    public void refreshBlackList() {
        // Re-resolves each saved package through PackageManager and rewrites the file with the
        // current uids. Packages that are no longer installed throw NameNotFoundException and drop
        // out. Nothing is written when ArrayUtil.isAvailable rejects the map, so an empty list
        // causes no write and no reload task.
        Map<String, Integer> uidmap = readBlackList();
        if (ArrayUtil.isAvailable(uidmap)) {
            StringBuilder content = new StringBuilder();
            Set<String> pkgSet = uidmap.keySet();
            PackageManager pkgManager = mContext.getPackageManager();
            Iterator<String> iterator = pkgSet.iterator();
            ApplicationInfo appInfo = null;
            int uid = -1;
            String key = "";
            while (iterator.hasNext()) {
                key = iterator.next();
                try {
                    appInfo = pkgManager.getApplicationInfo(key, 0);
                    uid = appInfo.uid;
                    content.append(uid + "," + key + "\n");
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            writeBlackFile(content.toString());
        }
    }

    /**
     * ZipLevelCtrl.writeCfg calls this after rewriting ziplevel.conf, and ZipLevelCtrl.update
     * calls it directly; the result is 0 only for a reply beginning with "OK".
     */
    public int reloadZipLevel() {
        byte[] responseBuf = runCmd(ServerCmd.CMD_RELOAD_ZIPLEVEL.code);
        int ret = -1;
        if (responseBuf != null) {
            Log.d(TAG, "reloadZipLevel: " + new String(responseBuf));
            if (new String(responseBuf).startsWith("OK")) {
                ret = 0;
            } else {
                ret = -1;
            }
        }
        return ret;
    }

    /**
     * Layout, all little-endian: type (short), count (short), then records of uid (int), raw
     * (long), cmp (long), 20 bytes each. At least 24 bytes, the header plus one record, are needed
     * or NONE is returned. Reading stops after count records or when fewer than 20 bytes remain.
     * For example, 44 bytes with count 3 yields two records.
     */
    @SuppressWarnings("static-access")
    private NetIdentity parsePerAppTraffic(List<TrafficData> traffics,
            byte[] data) {
        NetIdentity netIdentity = NetIdentity.NONE;
        if (data != null && data.length >= 24) {
            ByteBuffer buf = ByteBuffer.wrap(data);
            short type = buf.order(ByteOrder.LITTLE_ENDIAN).getShort();// type(2)
            netIdentity = netIdentity.valueOf(type);
            // getShort is signed, so a count above 32767 turns negative and the loop below reads
            // no records.
            int remain = buf.order(ByteOrder.LITTLE_ENDIAN).getShort();// count(2)

            Log.d(TAG, "ByteBuffer type=" + netIdentity + " len=" + buf.remaining()
                    + " count=" + remain);
            while (remain > 0 && buf.remaining() >= 20) {
                // Read per app traffic: uid(4) + raw(8) + cmp(8)
                long[] perAppTraffic = new long[3];
                perAppTraffic[0] = buf.order(ByteOrder.LITTLE_ENDIAN).getInt();
                perAppTraffic[1] = buf.order(ByteOrder.LITTLE_ENDIAN).getLong();
                perAppTraffic[2] = buf.order(ByteOrder.LITTLE_ENDIAN).getLong();
                // Raw is raised to cmp when it is nonzero but smaller, e.g. raw 100 and cmp 150
                // becomes raw 150; a raw of 0 is left unchanged.
                if (perAppTraffic[1] < perAppTraffic[2]
                        && perAppTraffic[1] != 0)
                    perAppTraffic[1] = perAppTraffic[2];
                // Records with a zero raw+cmp total are skipped and not added to the list, though
                // they still count toward remain.
                if ((perAppTraffic[1] + perAppTraffic[2]) > 0) {
                    Log.d(TAG, "uid:" + perAppTraffic[0] + " raw:"
                            + perAppTraffic[1] + " cmp:" + perAppTraffic[2]);
                    traffics.add(new TrafficData(perAppTraffic));
                }
                remain = remain - 1;
            }
        }
        return netIdentity;
    }

    /**
     * Copies buf from start to the end into a new array, e.g. a 28-byte reply with start 4 gives
     * 24 bytes. It throws ArrayIndexOutOfBoundsException when start is at or beyond the end.
     */
    private byte[] subBytes(byte[] buf, int start) {
        if (start >= buf.length)
            throw new ArrayIndexOutOfBoundsException("buf.length:"
                    + buf.length + " offset:" + start);
        byte[] sub = null;
        int len = buf.length - start;
        if (len == 0)
            return sub;
        sub = new byte[len];
        for (int i = 0; i < len; ++i)
            sub[i] = buf[start + i];
        return sub;
    }

    @SuppressWarnings("static-access")
    public NetIdentity reloadLocalConf(List<TrafficData> trafficList,
            boolean success) {
        byte responseBuf[] = runCmd(ServerCmd.CMD_RELOAD_LOCALCONF.code);
        NetIdentity netIdentity = NetIdentity.NONE;
        if (success && responseBuf != null) {
            String head = new String(responseBuf, 0, Math.min(2, responseBuf.length));
            Log.d(TAG,
                    "quitLocalThread: " + head + " result_buf len "
                            + responseBuf.length);
            if (head.startsWith("OK")) {
                try {
                    if (responseBuf.length > 4) {
                        netIdentity = parsePerAppTraffic(trafficList,
                                this.subBytes(responseBuf, 4));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    netIdentity = NetIdentity.NONE;
                }
            }
        }
        return netIdentity;
    }

    /**
     * Serialises the map as "uid,package" lines in the map's iteration order. A null or empty map
     * returns at once, so the file is not truncated and no reload task starts.
     */
    public void writeNoSaveAppData(Map<String, Integer> dataMap) {
        if (dataMap == null || dataMap.size() == 0) {
            return;
        }
        StringBuilder content = new StringBuilder();
        Set<Map.Entry<String, Integer>> appSet = dataMap.entrySet();
        for (Map.Entry<String, Integer> appItem : appSet) {
            content.append(String.format("%1$d,%2$s\n", appItem.getValue(),
                    appItem.getKey()));
        }
        writeNoSaveAppFile(content.toString());
    }

    /**
     * Same truncate, flush, sync, then start-task sequence as writeBlackFile, but for
     * AppNoSaveList with a DelayedAppNoSaveReloadTask.
     */
    public void writeNoSaveAppFile(String content) {
        try {
            FileOutputStream outStream = mContext.openFileOutput(
                    APP_NO_USE_SAVE_FILE, Context.MODE_PRIVATE);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    outStream));
            writer.write(content);
            writer.flush();
            outStream.getFD().sync();
            writer.close();
            //告诉native导读已经改变
            Thread thd = new Thread(new DelayedAppNoSaveReloadTask(this));
            thd.start();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public file name, shared by writeNoSaveAppFile and readNoSaveAppData.
     */
    public static final String APP_NO_USE_SAVE_FILE = "AppNoSaveList";

    /**
     * Unlike the other two readers, this ignores the stored uid and takes everything after the
     * first comma as the package, so "10023,com.a" becomes "com.a". The uid comes from getAppUid
     * and is stored even when it is not positive. A line with no comma, or one starting with a
     * comma such as a blank line, returns an empty map.
     */
    public Map<String, Integer> readNoSaveAppData() {
        Map<String, Integer> appMap = new HashMap<String, Integer>();
        BufferedReader reader = null;
        try {
            FileInputStream inStream = mContext
                    .openFileInput(APP_NO_USE_SAVE_FILE);
            reader = new BufferedReader(new InputStreamReader(
                    inStream));
            String line = reader.readLine();
            String packageName = "";
            int seprartorIndex = -1;
            AppResourceApi api = AppResourceManager.getInstance(mContext);
            while (line != null) {
                line = line.trim();
                seprartorIndex = line.indexOf(",");
                if (seprartorIndex <= 0) {
                    appMap.clear();
                    return appMap;
                }
                packageName = line.substring(seprartorIndex + 1, line.length());
                try {
                    // If getAppUid throws for a package, that package is left out and reading goes
                    // on.
                    appMap.put(packageName, api.getAppUid(packageName));
                } catch (Exception e) {
                }
                Log.d(TAG, APP_NO_USE_SAVE_FILE + packageName);
                line = reader.readLine();
            }
            reader.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                }
        }
        return appMap;
    }

    /**
     * Returns 0 only for a reply beginning with "OK"; a failed connection also gives -1.
     */
    public int reloadAppNoSaveList() {
        byte[] responseBuf = runCmd(ServerCmd.CMD_RELOAD_APP_NOSAVE_CONF.code);
        int ret = -1;
        if (responseBuf != null) {
            Log.d(TAG, "reloadAppNoSaveList: " + new String(responseBuf));
            if (new String(responseBuf).startsWith("OK")) {
                ret = 0;
            } else {
                ret = -1;
            }
        }
        return ret;
    }

    public void refreshNoSaveAppList() {
        // Same flow as refreshBlackList: uninstalled packages drop out, and a map rejected by
        // ArrayUtil.isAvailable leads to no write.
        Map<String, Integer> appMap = readNoSaveAppData();
        if (ArrayUtil.isAvailable(appMap)) {
            StringBuilder content = new StringBuilder();
            Set<String> appSet = appMap.keySet();
            PackageManager pkgManager = mContext.getPackageManager();
            Iterator<String> iterator = appSet.iterator();
            ApplicationInfo appInfo = null;
            int uid = -1;
            String key = "";
            while (iterator.hasNext()) {
                key = iterator.next();
                try {
                    appInfo = pkgManager.getApplicationInfo(key, 0);
                    uid = appInfo.uid;
                    content.append(uid + "," + key + "\n");
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            writeNoSaveAppFile(content.toString());
        }
    }

    /**
     * Parses allNetworkingList with the same rules as readBlackList: uid cross-checked by package,
     * non-positive uids dropped, a one-field line empties the result, a line with three or more
     * fields stops parsing.
     */
    public Map<String, Integer> readAllNetworkingList() {
        Map<String, Integer> uidMap = new HashMap<String, Integer>();
        BufferedReader reader = null;
        try {
            FileInputStream inStream = mContext
                    .openFileInput(allNetworkingList);
            reader = new BufferedReader(new InputStreamReader(
                    inStream));
            String line = reader.readLine();
            String[] info = null;
            int uid = 0;
            String packageName = "";
            AppResourceApi api = AppResourceManager.getInstance(mContext
                    .getApplicationContext());
            while (line != null) {
                info = line.trim().split(",");
                if (info != null) {
                    if (info.length == 2) {
                        try {
                            uid = Integer.parseInt(info[0]);
                        } catch (Exception e) {
                            uid = 0;
                        }
                        packageName = info[1];
                        if (TextUtils.isEmpty(packageName)) {
                            line = reader.readLine();
                            continue;
                        }

                        if (uid > 0) {
                            // cross-check package name:uid
                            String ret = api.getAppPackageName(uid);
                            if (!packageName.equals(ret)) {
                                uid = api.getAppUid(packageName);
                            }
                        } // if
                        else {
                            uid = api.getAppUid(packageName);
                        }

                        if (uid > 0)
                            uidMap.put(packageName, uid);

                    } // if
                    else if (info.length == 1) {
                        uidMap.clear();
                        return uidMap;
                    } // else if
                    else {
                        return uidMap;
                    }
                }

                line = reader.readLine();
            }
            reader.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                }
        }
        return uidMap;
    }

    /**
     * Overwrites allNetworkingList, syncs it to disk, then starts a
     * DelayedNetworkingListReloadTask; on an IOException the exception is only printed and no task
     * is started.
     */
    public void writeAllNetworkingFile(String content) {
        try {
            FileOutputStream outStream = mContext.openFileOutput(
                    allNetworkingList, Context.MODE_PRIVATE);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    outStream));
            writer.write(content);
            writer.flush();
            outStream.getFD().sync();
            writer.close();
            Thread thd = new Thread(new DelayedNetworkingListReloadTask(this));
            thd.start();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void refreshAllNetworkingList() {
        // Re-resolves uids through PackageManager and rewrites the file; writing also starts the
        // networking-list reload task.
        Map<String, Integer> uidmap = readAllNetworkingList();
        if (ArrayUtil.isAvailable(uidmap)) {
            StringBuilder content = new StringBuilder();
            Set<String> pkgSet = uidmap.keySet();
            PackageManager pkgManager = mContext.getPackageManager();
            Iterator<String> iterator = pkgSet.iterator();
            ApplicationInfo appInfo = null;
            int uid = -1;
            String key = "";
            while (iterator.hasNext()) {
                key = iterator.next();
                try {
                    appInfo = pkgManager.getApplicationInfo(key, 0);
                    uid = appInfo.uid;
                    content.append(uid + "," + key + "\n");
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            writeAllNetworkingFile(content.toString());
        }
    }

    public int reloadAllNetworkingList() {
        // The command sent is CMD_RELOAD_APP_FORBID_NETWORKING; the result is 0 only for a reply
        // beginning with "OK".
        byte[] responseBuf = runCmd(ServerCmd.CMD_RELOAD_APP_FORBID_NETWORKING.code);
        int ret = -1;
        if (responseBuf != null) {
            Log.d(TAG, "reloadAllNetworkingList: " + new String(responseBuf));
            if (new String(responseBuf).startsWith("OK")) {
                ret = 0;
            } else {
                ret = -1;
            }
        }
        return ret;
    }
}
