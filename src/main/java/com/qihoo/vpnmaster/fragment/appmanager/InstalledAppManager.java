/*
 * Keeps one shared instance that decides whether an installed package is whitelisted. It combines
 * pattern rules read from a private file, or from the bundled asset pkg.whitelist, with
 * per-package flags stored through WhiteContentProvider. The constructor loads stored flags first,
 * then the rule sets, then scans installed apps, so the scan can compare each stored flag with the
 * rule result and schedule saves or correction tasks. Lookups go through
 * packagenameAndisWhiteAppMap, which isWhiteApp fills lazily and the scan, reset and manual
 * setting fill eagerly. destory undoes all of this and drops the instance so getInstance builds a
 * new one.
 */
package com.qihoo.vpnmaster.fragment.appmanager;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.qihoo.vpnmaster.db.WhiteContentProvider;
import com.qihoo.vpnmaster.model.UserWhiteApp;
import com.qihoo.vpnmaster.utils.ApplicationUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.AppChangeReceiver;
import unnamed.InstalledAppsSaveThread;
import unnamed.UserWhiteAppAddTask;
import unnamed.UserWhiteAppAllowTask;
import unnamed.UserWhiteAppBlockTask;
import unnamed.InstalledAppsSaveAndClearThread;
import unnamed.InstalledAppsSaveTask;

/**
 * 管理系统安装的应用程序包及白名单。
 * 提供查询包名是否白名单应用。
 */
public class InstalledAppManager {
    private final static boolean                DEBUG               = false;

    /**
     * Name of the private file under getFilesDir that holds one rule per line; when it exists it
     * is read instead of the asset copy.
     */
    public static final String                  WHITE_LIST_FILE     = "white_list_file";

    /**
     * Exact package names from lines with no '*'. The set is static, so every instance shares it,
     * and destory clears it.
     */
    private static final Set                    packagenameWhiteListApps       = Collections
                                                                          .synchronizedSet(new TreeSet());

    /**
     * Lines written as '*tail' are stored without the star and match packages whose name ends with
     * tail.
     */
    private static final CopyOnWriteArrayList   prefixPackageNameListApps  = new CopyOnWriteArrayList();   //前缀*
    
    /**
     * Lines written as 'head*' are stored without the star and match packages whose name starts
     * with head.
     */
    private static final CopyOnWriteArrayList   suffixPackageNameListApps  = new CopyOnWriteArrayList();   //后缀*
    
    /**
     * Lines written as '*part*' are stored without the stars and match any package name containing
     * part.
     */
    private static final CopyOnWriteArrayList   bothPackageNameListApps  = new CopyOnWriteArrayList();        //前后缀都是*
    

    /**
     * Maps package names to ApplicationInfo behind a soft reference, so the map can be reclaimed
     * under memory pressure; the next loadSysInstalledOuterApp then rebuilds it.
     */
    private SoftReference                       appInfoMapCache    = new SoftReference(new ConcurrentHashMap());
    
    /**
     * Listeners notified by fireAppChanged, which locks this list while iterating.
     */
    private LinkedList                          appChangedListeners = new LinkedList();

    // 白名单包名和名单属性（禁用和启用）
    private ConcurrentHashMap<String, Boolean>  packagenameAndisWhiteAppMap  = new ConcurrentHashMap<String, Boolean>();

    /**
     * Registered for package broadcasts in registerBroadcast and unregistered in destory.
     */
    private AppChangeReceiver                   receiver           = new AppChangeReceiver(this, null);
    
    /**
     * Set by getInstance and set back to null by destory.
     */
    private static InstalledAppManager          mInstalledAppManager;

    private Context                             applicationContext;
    
    /**
     * Single worker thread, so tasks queued here run one at a time in submission order. destory
     * sets it to null; after that, setUserWhiteApp and the correction steps skip their saves, and
     * resetWhiteApp falls back to a new thread.
     */
    private ExecutorService                     ePool = Executors.newSingleThreadExecutor();
    
    public ContentResolver contentResolver=null;

    /**
     * Authority passed to applyBatch in batchInsertWhiteApps.
     */
    public static final String WHITE_APP_AUTHORITY = "com.qihoo.nettraffic.WHITE_APP";

    /**
     * 应用安装、替换、删除的监听
     */
    public interface AppChangedListener {
        /**
         * Called for each registered listener on each event passed through fireAppChanged.
         */
        public void onAppChanged(String pkgName,AppChangedType changedType);
    }

    /**
     * Order matters: stored user flags must be in the map and the rule sets loaded before
     * loadSysInstalledOuterApp compares the two for each installed app. The receiver is registered
     * last.
     */
    private InstalledAppManager(Context appContext) {
        this.applicationContext = appContext ;
        contentResolver = applicationContext.getContentResolver();
        loadUserWhiteAppData() ;
        loadWhiteApps() ;
        loadSysInstalledOuterApp();
        registerBroadcast() ;
    }

    /**
     * 供 unnamed 包中的任务类访问白名单状态表
     */
    public static ConcurrentHashMap getWhiteAppMap(InstalledAppManager manager) {
        // Returns the live map, not a copy, so changes made by callers are seen by isWhiteApp.
        return manager.packagenameAndisWhiteAppMap;
    }

    /**
     * Overwrites the private rule file with the asset pkg.whitelist when the file exists but
     * cannot be read or holds fewer than four lines. Nothing happens when the file is absent,
     * because loadWhiteApps then reads the asset directly.
     */
    private void processWhiteListError() {
        InputStream in;
        boolean isError = false;
        File file = new File(applicationContext.getFilesDir(), WHITE_LIST_FILE);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                in = applicationContext.openFileInput(WHITE_LIST_FILE);
                reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                int linecount = 0, maxLineCount = 3;
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        isError = true;
                        break;
                    }
                    linecount++;
                    if (linecount > maxLineCount)
                        break;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isError = true;
            } catch (IOException e) {
                isError = true;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (isError) {
                BufferedReader reader2 = null;
                AssetManager am = applicationContext.getAssets();
                BufferedWriter writer = null;
                try {
                    // Opening the FileOutputStream truncates the existing file before the asset is
                    // copied into it line by line, each line ending with a newline.
                    writer = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(file), "UTF-8"));
                    in = am.open("pkg.whitelist");
                    reader2 = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    while (true) {
                        String line = reader2.readLine();
                        if (line == null)
                            break;
                        writer.write(line);
                        writer.write("\n");
                    }
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader2 != null) {
                        try {
                            reader2.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Load the white list from the private list file, or from the assets if
     * that file does not exist, sorting entries by the position of '*'.
     */
    private void loadWhiteApps() {
        // Must run first, so that a short or unreadable private file is replaced before it is
        // parsed.
        processWhiteListError();
        File file = new File(applicationContext.getFilesDir(), WHITE_LIST_FILE);
        BufferedReader reader = null;
        try {
            InputStream in;
            if (file.exists()) {
                in = applicationContext.openFileInput(WHITE_LIST_FILE);
            } else {
                AssetManager am = applicationContext.getAssets();
                in = am.open("pkg.whitelist");
            }
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // All four rule sets are cleared before parsing, so a reload replaces the rules
            // instead of merging them. An IOException partway through leaves the sets partly
            // filled.
            packagenameWhiteListApps.clear();
            prefixPackageNameListApps.clear();
            suffixPackageNameListApps.clear();
            bothPackageNameListApps.clear();
            int pkgNameType=-1;
            while (true) {
                String packageName = reader.readLine();
                if (packageName == null)
                    break;
                int length = packageName.length();
                // Blank lines are skipped; without this check, charAt(0) would throw on them.
                if (length == 0) {
                    continue;
                }
                // Type codes are 0 for exact, 1 for a leading star, 2 for a trailing star and 3
                // for stars at both ends; -1 means the line is dropped.
                pkgNameType=-1;
                if ('*' == packageName.charAt(0)) {
                    // A line that is just '*' keeps type -1 and is ignored. '**' instead becomes
                    // an empty string in the both-ends list, and contains() matches that for every
                    // package.
                    if (length > 1 ) {
                        if (packageName.charAt(length-1) == '*') {
                            // For example, '*game*' becomes 'game' in the both-ends list.
                            packageName = packageName.substring(1, length-1);
                            pkgNameType=3;
                        } else {
                            packageName = packageName.substring(1);
                            pkgNameType=1;
                        }
                    }
                } else if (packageName.charAt(length-1) == '*') {
                    if (length > 1 ) {
                        // For example, 'com.example.*' becomes 'com.example.' in the starts-with
                        // list.
                        packageName = packageName.substring(0, length-1);
                        pkgNameType=2;
                    } 
                } else {
                    pkgNameType=0;
                }
                if (pkgNameType==0) {
                    packagenameWhiteListApps.add(packageName);
                } else if (pkgNameType==1) {
                    prefixPackageNameListApps.add(packageName);
                } else if (pkgNameType==2) {
                    suffixPackageNameListApps.add(packageName);
                } else if (pkgNameType==3) {
                    bothPackageNameListApps.add(packageName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Empties the rule sets but leaves packagenameAndisWhiteAppMap alone. Cached flags still
     * answer isWhiteApp, while isWhiteAppIner returns false for every name until the rules are
     * reloaded.
     */
    public void clearWhiteListCache() {
        packagenameWhiteListApps.clear();
        prefixPackageNameListApps.clear();
        suffixPackageNameListApps.clear();
        bothPackageNameListApps.clear();
    }

    /* 重新从文件中获取列表
     * 如果文件不存在，则读取 assets 中的列表
    */
    public void reLoadWhiteApps() {
        // Parses the file the same way as at construction, including the repair in
        // processWhiteListError. Flags already cached in packagenameAndisWhiteAppMap are not
        // recomputed.
        loadWhiteApps();
    }
    
    /**
     * Synchronized so that concurrent first calls build only one instance. It keeps the
     * application context, so the caller's own context is not retained.
     */
    public static synchronized InstalledAppManager getInstance(Context appContext) {
        if (mInstalledAppManager == null) {
            mInstalledAppManager = new InstalledAppManager(appContext.getApplicationContext());
        }
        return mInstalledAppManager;
    }

    /**
     * 注册监听应用程序安装、替换、删除的广播
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI; without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        applicationContext.registerReceiver(receiver, filter);
    }

    private void unRegisterBroadcast() {
        applicationContext.unregisterReceiver(receiver);
    }

    /**
     * A stored or cached flag wins over the rules. On a miss, the rule result is computed once and
     * cached, so later rule reloads do not change it.
     */
    public boolean isWhiteApp(String packageName) {
        Boolean optionWhiteApp = packagenameAndisWhiteAppMap.get(packageName);
        if (optionWhiteApp != null) {
            return optionWhiteApp;
        } else  {
            boolean flag = isWhiteAppIner(packageName);
            packagenameAndisWhiteAppMap.put(packageName, flag);
            return flag;
        }
    }

    /**
     * 重置所有用户设置的白名单
     */
    public void resetWhiteApp() {
        // 清空用户手工修改白名单
        packagenameAndisWhiteAppMap.clear();

        // 设置用户白名单
        HashMap<String, ApplicationInfo> apps = getSysInstalledOuterApp();
        // Each installed package gets its rule result. The same value is used for type and
        // optType: 0 when whitelisted, 1 otherwise, matching loadUserWhiteAppData, where optType 0
        // means whitelisted.
        List<UserWhiteApp> appsList = new LinkedList<UserWhiteApp>();
        if (apps != null && apps.size() > 0) {
            // If getSysInstalledOuterApp just rescanned, it may have refilled the cleared map;
            // this loop overwrites those entries with the plain rule result.
            Iterator<String> it = apps.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                boolean whiteApp = isWhiteAppIner(key);
                packagenameAndisWhiteAppMap.put(key, whiteApp);
                appsList.add(new UserWhiteApp(key, whiteApp ? 0 : 1, whiteApp ? 0 : 1));
            }
        }

        // Once destory has nulled ePool, the save runs on its own thread instead.
        if (ePool != null) {
            ePool.execute(new InstalledAppsSaveTask(this, appsList));
        } else {
            new InstalledAppsSaveThread(this, appsList).start();
        }
    }

    /**
     * 用户手动设置白名单
     * 
     * @param packageName
     * @param iswhite
     */
    public void setUserWhiteApp(String packageName, boolean iswhite) {
        // The in-memory flag changes at once. The stored record is written later on the executor,
        // and not at all once destory has run.
        packagenameAndisWhiteAppMap.put(packageName, iswhite);

        // 标示用户是否设置白名单
        if (ePool != null) {
            ePool.execute(new UserWhiteAppAddTask(this, packageName, iswhite));
        }
    }

    /**
     * 供 unnamed 包中的任务类按名单规则判断包名
     */
    public static boolean checkWhiteApp(InstalledAppManager manager, String packageName) {
        return manager.isWhiteAppIner(packageName);
    }

    /**
     * Checks exact names first, then '*tail' entries with endsWith, then 'head*' entries with
     * startsWith, then '*part*' entries with contains, and stops at the first hit. For example,
     * with '*.game' listed, 'com.x.game' matches in the second loop.
     */
    private boolean isWhiteAppIner(String packageName) {
        boolean whiteapp = packagenameWhiteListApps.contains(packageName);
        if (!whiteapp) {
            Iterator itr = prefixPackageNameListApps.iterator();
            while (itr.hasNext()) {
                String pname = (String)itr.next();
                if (packageName.endsWith(pname)) {
                    whiteapp = true;
                    break;
                }
            }
        }
        if (!whiteapp) {
            Iterator itr = suffixPackageNameListApps.iterator();
            while (itr.hasNext()) {
                String pname = (String)itr.next();
                if  (packageName.startsWith(pname)) {
                    whiteapp = true;
                    break;
                }
            }
        }
        if (!whiteapp) {
            Iterator itr = bothPackageNameListApps.iterator();
            while (itr.hasNext()) {
                String pname = (String)itr.next();
                if  (packageName.contains(pname)) {
                    whiteapp = true;
                    break;
                }
            }
        }
        return whiteapp;
    }

    /**
     * 返回已安装外部应用（包名到 ApplicationInfo）的副本
     * @return 
     */
    public HashMap<String, ApplicationInfo> getSysInstalledOuterApp() {
        // Copies into a new HashMap, so callers can add or remove entries without changing the
        // cache.
        Map<String, ApplicationInfo> packagesMap = loadSysInstalledOuterApp();
        HashMap<String, ApplicationInfo> apps = new HashMap<String, ApplicationInfo>(packagesMap);
        return apps;
    }

    /**
     * 供 unnamed 包中的任务类加载已安装应用
     */
    public static Map loadInstalledApps(InstalledAppManager manager) {
        return manager.loadSysInstalledOuterApp();
    }
    
    private Map<String, ApplicationInfo> loadSysInstalledOuterApp() {
        ConcurrentHashMap<String, ApplicationInfo> packagesMap = null;
        // Rebuilds the soft-referenced map when either the reference or the map it points to is
        // gone.
        if (appInfoMapCache == null) {
            appInfoMapCache = new SoftReference(new ConcurrentHashMap());   
        }
        packagesMap = (ConcurrentHashMap<String, ApplicationInfo>) appInfoMapCache.get();
        if (packagesMap == null) {
            packagesMap = new ConcurrentHashMap<String, ApplicationInfo>();
            appInfoMapCache = new SoftReference(packagesMap);
        }
        // An empty map triggers a full scan of installed apps, whether the map is new, was
        // reclaimed, or was cleared by destory. A non-empty map is returned without rescanning.
        if (packagesMap.size() == 0) {
            List<ApplicationInfo> apps = ApplicationUtils.getSysInstallOuterApp(applicationContext);
            List<UserWhiteApp> diffAppsList = new ArrayList<UserWhiteApp>();
            for (ApplicationInfo appInfo : apps) {
                packagesMap.put(appInfo.packageName, appInfo);
                // No stored or cached flag: the rule result is cached and the app is queued for a
                // batch save.
                Boolean optionWhiteApp = packagenameAndisWhiteAppMap.get(appInfo.packageName);
                if (optionWhiteApp == null) {
                    boolean whiteApp = isWhiteAppIner(appInfo.packageName);
                    packagenameAndisWhiteAppMap.put(appInfo.packageName, whiteApp);
                    diffAppsList.add(new UserWhiteApp(appInfo.packageName, whiteApp ? 0 : 1, whiteApp ? 0 : 1));
                } else {
                   boolean whiteApp = isWhiteAppIner(appInfo.packageName);
                    // A cached flag that disagrees with the rules is checked against the stored
                    // row's type. With flag false, rule true and type 1, the flag becomes true and
                    // a block task is queued. With flag true, rule false and a type other than 1,
                    // the flag becomes false and an allow task is queued. Other cases keep the
                    // cached flag.
                    if (optionWhiteApp ^ whiteApp) {
                        UserWhiteApp userWhiteApp = new UserWhiteApp(appInfo.packageName);
                        Uri whiteAppUri = Uri.withAppendedPath(WhiteContentProvider.CONTENT_URI, "packagename/" + appInfo.packageName);
                        // Looks up the stored row for this one package. If no row is found, the
                        // UserWhiteApp keeps the values its constructor gave it.
                        Cursor c = contentResolver.query(whiteAppUri, null, null, null, null);
                        if (c != null) {
                            try {
                                if (c.moveToFirst()) {
                                    int type = c.getInt(c.getColumnIndex("type"));
                                    userWhiteApp.setOptType(c.getInt(c.getColumnIndex("optType")));
                                    userWhiteApp.setType(type);
                                }
                            } finally {
                                c.close();
                            }
                        }
                        try {
                            if (userWhiteApp.getType() == 1) {  //屏蔽
                                if (!optionWhiteApp) {
                                    packagenameAndisWhiteAppMap.put(appInfo.packageName, whiteApp);
                                    if (ePool != null) {
                                        ePool.execute(new UserWhiteAppBlockTask(this, userWhiteApp));
                                        
                                    } 
                                }
                            } else { //放行
                                if (optionWhiteApp) {
                                    packagenameAndisWhiteAppMap.put(appInfo.packageName, whiteApp);
                                    if (ePool != null) {
                                        ePool.execute(new UserWhiteAppAllowTask(this, userWhiteApp));
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            // If reading the type throws NullPointerException, the rule result is
                            // cached and no task is queued.
                            packagenameAndisWhiteAppMap.put(appInfo.packageName, whiteApp);
                        }

                    }
                }
            }

            // 批量保存尚无记录的应用
            if (diffAppsList.size() > 0) {
                // Started on a new thread rather than queued on ePool.
                new InstalledAppsSaveAndClearThread(this, diffAppsList).start();
            }
        }

        // Returns the live cached map; getSysInstalledOuterApp is the public path and hands out a
        // copy.
        return packagesMap;
    }
    
    /**
     * 初始化用户白名单数据,不包括系统白名单
     */
    private void loadUserWhiteAppData() {
        // Each stored row becomes a cached flag, true when optType is 0. The constructor runs this
        // before the scan, so stored choices are already present when the scan compares.
        List<UserWhiteApp> whiteApps = queryAllWhiteApps() ;
        for (UserWhiteApp whiteApp : whiteApps) {
            packagenameAndisWhiteAppMap.put(whiteApp.getPackageName(), whiteApp.getOptType() == 0);
        }
    }
    /**
     * 注册应用程序变化的监听
     * @param lintener
     */
    public void registerAppChangedListener(AppChangedListener lintener) {
        // Duplicates are allowed: a listener added twice is called twice per event, and a single
        // remove takes out only one occurrence.
        if (appChangedListeners != null) {
            appChangedListeners.add(lintener);
        }
    }
    
    public void unRegisterAppChangedListener(AppChangedListener lintener) {
        if (appChangedListeners != null) {
            appChangedListeners.remove(lintener);
        }
    }
    
    public void clearAppChangedListener() {
        if (appChangedListeners != null && appChangedListeners.size()>0) {
            appChangedListeners.clear();
        }
    }
    
    /**
     * 注销广播、清空缓存并释放单例。
     */
    public void destory() {
        // Unregistering first stops new broadcasts from reaching listeners that are about to be
        // cleared.
        unRegisterBroadcast();
        ConcurrentHashMap<String, ApplicationInfo> packagesMap = null;
        // Clearing the cached map in place means any later loadSysInstalledOuterApp on this
        // instance sees size 0 and rescans.
        packagesMap = (ConcurrentHashMap<String, ApplicationInfo>) appInfoMapCache.get();
            if (packagesMap != null) {
                packagesMap.clear();
            }
        clearAppChangedListener();
        packagenameAndisWhiteAppMap.clear();
        ExecutorService oldExecutor = ePool;
        // ePool is set to null before shutdown, so code that checks it skips queuing instead of
        // submitting to a closing executor.
        ePool = null;
        if (oldExecutor != null) {
            oldExecutor.shutdown();
            try {
                // Gives queued saves up to 500 ms to finish, then interrupts whatever is still
                // running; shutdownNow drops tasks that have not started.
                boolean terminated = oldExecutor.awaitTermination(500,
                       TimeUnit.MILLISECONDS);
                if (!terminated) {
                    oldExecutor.shutdownNow();
                }
            } catch (InterruptedException e) {
                oldExecutor.shutdownNow();
                // Restores the interrupt flag that the InterruptedException cleared, so callers
                // can still see it.
                Thread.currentThread().interrupt(); 
            }
        }
        // The rule sets are static, so clearing them also affects any instance still referenced
        // elsewhere.
        packagenameWhiteListApps.clear();
        prefixPackageNameListApps.clear();
        suffixPackageNameListApps.clear();
        bothPackageNameListApps.clear();
        // The next getInstance call builds a fresh instance and reloads everything.
        mInstalledAppManager = null;
    }

    /**
     * 供 unnamed 包中的广播接收器分发应用变化事件
     */
    public static void dispatchAppChanged(InstalledAppManager manager, String packageName, AppChangedType changedType) {
        manager.fireAppChanged(packageName, changedType);
    }

    /**
     * 分发应用的改变事件
     */
    private void fireAppChanged(String packageName,AppChangedType changedType) {
        // Each listener's exceptions are caught and logged, so one failing listener does not stop
        // the rest.
        synchronized (appChangedListeners) {
             Iterator it = appChangedListeners.iterator();
            while (it.hasNext()) {
                try {
                     ((AppChangedListener)it.next()).onAppChanged(packageName,changedType);
                } catch (Exception e) {
                    Log.d("installedApp", "installedappmanager-fireAppChanged : error " + e.toString());
                }
            }
        }
    }
    
    /**
     * 查询所有白名单数据
     * @return
     */
    private  ArrayList<UserWhiteApp>  queryAllWhiteApps() {
        // Returns an empty list when the provider query returns null.
        ArrayList<UserWhiteApp> list = new ArrayList<UserWhiteApp>();
        Cursor cursor = null;
        try {
            Uri uri = WhiteContentProvider.CONTENT_URI;
            // Reads every stored row, looking up the packagename, type and optType columns by
            // name.
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(cursor.getColumnIndex("packagename"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    int optType = cursor.getInt(cursor.getColumnIndex("optType"));
                    list.add(new UserWhiteApp(packageName, type, optType));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 供 unnamed 包中的任务类保存一条白名单数据
     */
    public static void saveWhiteApp(InstalledAppManager manager, UserWhiteApp userWhiteApp) {
        manager.insertWhiteApp(userWhiteApp);
    }

    /**
     * 更新一条白名单数据，不存在时插入
     * @param userWhiteApp
     */
    private  void insertWhiteApp(UserWhiteApp userWhiteApp) {
        // Updates the row addressed by packagename/<name>. When no row changed, it inserts a new
        // one at the base URI, so each package keeps one row.
        if (contentResolver != null) {
            Uri whiteAppUri = Uri.withAppendedPath(WhiteContentProvider.CONTENT_URI, "packagename/" + userWhiteApp.getPackageName());
            ContentValues values = new ContentValues();
            values.put("packagename", userWhiteApp.getPackageName());
            values.put("type", userWhiteApp.getType());
            values.put("optType", userWhiteApp.getOptType());

            if (contentResolver.update(whiteAppUri, values, null, null) <= 0) {
                Uri uri = WhiteContentProvider.CONTENT_URI;
                contentResolver.insert(uri, values);
            }
        }
    }

    /**
     * 供 unnamed 包中的任务类批量保存白名单数据
     */
    public static void saveWhiteApps(InstalledAppManager manager, List userWhiteApps) {
        manager.batchInsertWhiteApps(userWhiteApps);
    }
    
    /**
     * 批量插入白名单数据
     * @param userWhiteApps
     */
    private  void batchInsertWhiteApps(List<UserWhiteApp> userWhiteApps) {
        // Each package adds a delete of its existing row followed by an insert, so saving a
        // package again replaces its row instead of duplicating it. For example, three apps give
        // six operations.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Iterator<UserWhiteApp>  userWhiteAppIter = userWhiteApps.iterator();
        while (userWhiteAppIter.hasNext()) {
            UserWhiteApp whiteApp = userWhiteAppIter.next();
            // 先删除
            operations.add(ContentProviderOperation
                    .newDelete(Uri.withAppendedPath(WhiteContentProvider.CONTENT_URI, "packagename/" + whiteApp.getPackageName())).build());
            // 再添加
            operations.add(ContentProviderOperation
                    .newInsert(WhiteContentProvider.CONTENT_URI)
                    .withValue("packagename", whiteApp.getPackageName())
                    .withValue("type", whiteApp.getType())
                    .withValue("optType", whiteApp.getOptType()).build());
        }
        try {
            // Failures are printed and swallowed, so callers cannot tell whether the rows were
            // written.
            contentResolver.applyBatch(WHITE_APP_AUTHORITY, operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }
}
