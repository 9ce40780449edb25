/*
 * Decides which app uids are left out of leak tracking, and keeps the stored leak records in step
 * with a database helper. loadBlacklist reads package names from "leakappblacklist.dat", maps the
 * installed ones to uids, and loads the stored records. isFilteredUid then combines several tests:
 * system uids, this app's own uid, already-recorded uids, the optional installed-app list and the
 * blacklist. registerUids and clearLeakRecord add records to, or drop them from, both the
 * in-memory map and the database. leakRecords stays null until loadBlacklist has run, so that call
 * must come before the others.
 */
package com.qihoo.nettraffic.uidstat.antileak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FileUtil2;
import unnamed.HourlyTrafficRecord;
import unnamed.RunningAppUtils;
import unnamed.StringConstants;
import unnamed.TrafficDbHelper2;

/** 过滤有网应用：非10000号uid，不属于本应用 */
public class AppFilter extends BroadcastReceiver
{
    /**
     * Static, so each new instance overwrites it with its own application uid.
     */
    private static int appUid = 0;
    private Context context = null;
    // 防泄漏记录的数据库操作类
    private TrafficDbHelper2 trafficStats = null;
    /**
     * Uids of installed packages whose names appear in the blacklist file. Matching one of these
     * is the only way isFilteredUid can return false.
     */
    private ArrayList leakingUids = null;
    /**
     * Stored leak records (HourlyTrafficRecord), keyed by uid.
     */
    private android.util.SparseArray leakRecords = null;
    /**
     * Null until refreshInstalledUids runs. While null, isFilteredUid skips the installed-app
     * test.
     */
    private ArrayList installedUids = null;
    private String intentAction = null;

    public AppFilter(Context context, TrafficDbHelper2 realTimeDbHelper)
    {
        this.context = context;
        this.trafficStats = realTimeDbHelper;
        leakingUids = new ArrayList();
        appUid = context.getApplicationInfo().uid;

        intentAction = StringConstants.getReloadBlacklistAction();
        // Registers for the reload action, so that each matching broadcast reruns loadBlacklist
        // through onReceive.
        context.registerReceiver(this, new IntentFilter(intentAction));
    }

    /** 加载黑名单 */
    public void loadBlacklist()
    {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try
        {
            // Assigned before the file is opened, so the records are still loaded when the
            // blacklist file is missing or unreadable.
            leakRecords = trafficStats.queryAntiLeak(2);

            inputStream = FileUtil2.openStream(context, "leakappblacklist.dat");
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String lineBuf = null;
            // Used as a set of whole lines, so duplicate lines collapse into one entry.
            HashMap packages = new HashMap();

            while (true)
            {
                lineBuf = bufferedReader.readLine();
                if (lineBuf != null)
                    packages.put(lineBuf, true);
                else
                    break;
            }

            PackageManager packageManager = context.getPackageManager();
            List list = packageManager.getInstalledApplications(0);
            // Cleared only after the whole file has been read. If opening or reading fails, the
            // previous list is kept.
            leakingUids.clear();
            for (int i = 0; i < list.size(); i++)
            {
                lineBuf = ((ApplicationInfo)list.get(i)).packageName;
                int uid = ((ApplicationInfo)list.get(i)).uid;
                // Exact match against a whole line, with no trimming, so a line with trailing
                // spaces never matches.
                if (packages.containsKey(lineBuf))
                    leakingUids.add(Integer.valueOf(uid));
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (bufferedReader != null)
                try { bufferedReader.close(); } catch (IOException e) {}
            if (inputStreamReader != null)
                try { inputStreamReader.close(); } catch (IOException e) {}
            if (inputStream != null)
                try { inputStream.close(); } catch (IOException e) {}
        }
        return;
    }

    /** 该UID是否被过滤 */
    public boolean isFilteredUid(int uid)
    {
        // <10000过滤，app自身的uid过滤，不在安装列表中的过滤，不在泄露名单的过滤，在泄露记录里的过滤
        if (uid < 10000 || uid == appUid || leakRecords.get(uid) != null)
            return true;
        // 安装列表为空 或 uid在安装列表内时，再看泄露名单
        if (installedUids == null || installedUids.contains(uid))
        {
            // 在泄露名单中为false
            if (leakingUids.contains(uid))
                return false;
            else
                return true;
        }
        else
            return true;
    }
  
    /** 添加泄露UID */
    public void addLeakingUid(String packageName, int uid)
    {
        if (!isPackageBlacklisted(packageName))
            return;
        if (!leakingUids.contains(uid))
            leakingUids.add(Integer.valueOf(uid));
    }
  
    /** 删除泄露UID */
    public void removeLeakingUid(int uid)
    {
        // Removes by Integer object rather than by index. Passing the plain int would remove the
        // element at that position.
        if (leakingUids.contains(uid))
            leakingUids.remove(Integer.valueOf(uid));
    }
  
    /** 注册UID */
    public void registerUids(ArrayList uids)
    {
        if (uids != null && uids.size() > 0)
        {
            for (int i = 0; i < uids.size(); i++)
            {
                int uid = ((Integer)uids.get(i)).intValue();
                // For example, given uids [10050, 10051] where 10050 already has a record, only
                // 10051 gets a new record, stamped with the helper's last day. So repeated calls
                // never create duplicates.
                HourlyTrafficRecord realTimePackageInfo = (HourlyTrafficRecord)leakRecords.get(uid);
                if (realTimePackageInfo == null)
                {
                    int curDay = trafficStats.getLastDay();
                    HourlyTrafficRecord record = new HourlyTrafficRecord(uid, curDay, 0, 2);
                    // The record is added to the map and inserted into the database together, so
                    // the two stay in step.
                    leakRecords.append(uid, record);
                    trafficStats.insertAntiLeak(record);
                }
            }
        }
    }
  
    /** 清除记录 */
    public void clearLeakRecord(int uid, int type)
    {
        // Only type 0 clears anything. Any other type does nothing.
        if (type == 0)
        {
            HourlyTrafficRecord record = (HourlyTrafficRecord)leakRecords.get(uid);
            if (record != null)
            {
                leakRecords.remove(uid);
                trafficStats.deleteAntiLeak(record);
            }
        }
    }
  
    /** 该packageName是否在黑名单中 */
    public boolean isPackageBlacklisted(String packageName)
    {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try
        {
            inputStream = FileUtil2.openStream(context, "leakappblacklist.dat");
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
  
            String lineBuf;
            // Re-reads the file on each call and stops at the first matching line. The finally
            // block still closes the readers after that early return.
            while ((lineBuf = bufferedReader.readLine()) != null)
            {
                if (lineBuf.equals(packageName))
                    return true;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            if (bufferedReader != null)
                try { bufferedReader.close(); } catch (IOException e) {}
            if (inputStreamReader != null)
                try { inputStreamReader.close(); } catch (IOException e) {}
            if (inputStream != null)
                try { inputStream.close(); } catch (IOException e) {}
        }
        return false;
    }
  
    /** 更新已安装uid记录 */
    public void refreshInstalledUids()
    {
        installedUids = loadInstalledUids();
    }
  
    /** 加载安装的uid */
    private ArrayList loadInstalledUids()
    {
        ArrayList internetList = new ArrayList();
        List apps = RunningAppUtils.getInternetApps(context);
        // A null result gives an empty list rather than null. isFilteredUid then treats every uid
        // as not installed and filters it.
        if (apps != null)
        {
            for (int i = 0; i < apps.size(); i++)
                internetList.add(Integer.valueOf(((ApplicationInfo)apps.get(i)).uid));
        }
        return internetList;
    }
  
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Ignores any intent whose action differs from the one registered in the constructor.
        if (intentAction != null && intentAction.equals(intent.getAction()))
            loadBlacklist();
    }

}
