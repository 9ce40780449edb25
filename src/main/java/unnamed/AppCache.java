/*
 * Keeps two in-memory maps of installed apps. The first maps every installed package name to its
 * UID. The second maps package names to AppRecord entries for apps with a UID of 10000 or more
 * that hold the INTERNET permission. The constructor starts an AppCacheLoaderThread that fills
 * both maps once through loadInstalledApps, and app add, remove and replace events keep them
 * current afterwards. The getters and the change listener first call checkInitFinish, which waits
 * only about 2.5 seconds for loading, so they can see partial or empty maps. Each map can be
 * turned off by a constructor flag, and its getter then throws.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.qihoo.nettraffic.app.container.AppChangedType;
import com.qihoo.nettraffic.app.container.AppRecord;
import com.qihoo.vpnmaster.service.IAppChangedListener;
import com.qihoo.vpnmaster.utils.TLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppCache
        implements IAppChangedListener {

    private static final String TAG = AppCache.class.getSimpleName();

    private final Context appContext;
    private final PackageManager packageManager;
    private final AppInfoProvider labelLoader;


    /**
     * Package name to boxed UID. The synchronized wrapper covers single calls, but copying or
     * iterating must hold the map's own lock, as the getters do.
     */
    private final Map installedUids = Collections.synchronizedMap(new HashMap());
    private final Map netAppRecords = Collections.synchronizedMap(new HashMap());

    // 是否已初始化完毕
    private final AtomicBoolean initFinished = new AtomicBoolean(false);

    // 是否缓存所有已安装应用的包名与UID
    private boolean cacheInstalledApps = true;

    // 是否缓存有网络权限的非系统应用
    private boolean cacheNetApps = true;

    public AppCache(Context context, boolean cacheInstalled,  boolean cacheNet) {
        appContext = context.getApplicationContext();
        cacheInstalledApps = cacheInstalled;
        cacheNetApps = cacheNet;

        packageManager = context.getPackageManager();
        labelLoader = AppInfoManager.getInstance(appContext);

        //加载应用列表线程
        final AppCacheLoaderThread loaderThread = new AppCacheLoaderThread(this);
        // Must stay last: the thread reads packageManager, labelLoader and both flags, and
        // starting it after they are assigned makes those values visible to it.
        loaderThread.start();
    }

    /**
     * 加载当前安装的所有应用列表，并缓存
     */
    @SuppressWarnings("unchecked")
    final void loadInstalledApps() {
        //清除缓存列表
        installedUids.clear();
        // Clearing first makes every call a full rebuild rather than a merge.
        netAppRecords.clear();

        //加载当前手机安装的所有软件信息
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(0);
        // A null or empty list leaves both maps empty but still marks loading finished below, so
        // waiters are released.
        if (null == applicationInfoList || applicationInfoList.size() <= 0) {
            //do nothing
        } else {
            int uid;
            boolean isNetOwn;
            String packageName;
            for (ApplicationInfo appInfo : applicationInfoList) {
                uid = appInfo.uid;
                packageName = appInfo.packageName;
                // UIDs below 10000 never become net apps, and the permission lookup is skipped for
                // them. The lookup is skipped for every app when net caching is off.
                isNetOwn = uid >= 10000; //起始用户UID是10000
                if (cacheNetApps && isNetOwn) {
                    //检查网络权限
                    isNetOwn = packageManager.checkPermission(Manifest.permission.INTERNET,
                            appInfo.packageName) == PackageManager.PERMISSION_GRANTED;
                }
                if (cacheInstalledApps) {
                    installedUids.put(packageName, uid); //缓存所有包名和UID的映射关系
                }
                if (cacheNetApps && isNetOwn) {//非系统应用
                    // Labels come from AppInfoProvider here, while onAppTypeChanged takes them
                    // from ApplicationInfo.loadLabel.
                    String appName = labelLoader.getAppName(packageName);
                    AppRecord installedApp = new AppRecord(uid, packageName, appName);
                    netAppRecords.put(packageName, installedApp);
                }
            }
        }
        // The flag is set inside the same monitor that checkInitFinish waits on, so a waiting
        // thread wakes at once rather than at the end of its 50 ms slice.
        synchronized (initFinished) {
            initFinished.set(true);
            initFinished.notifyAll();//这里必须加锁，否则报异常
        }
    }

    //返回所有本机安装应用的包名与UID映射
    public HashMap getInstalledApps() {
        // A cache built with cacheInstalled set to false treats this call as misuse and throws
        // IllegalAccessError.
        if (!cacheInstalledApps) {
            throw new IllegalAccessError("AppCache is not cache system install app!");
        }
        checkInitFinish();

        // Returns a copy made under the map's lock, so callers may change or clear the result
        // without touching the cache.
        synchronized (installedUids) {
            return new HashMap(installedUids);
        }
    }

    /**
     * 等待初始化完成
     */
    private void checkInitFinish() {
        // Waits at most 50 times for 50 ms each, about 2.5 seconds in all, then returns whether or
        // not loading finished. An interrupt also ends the wait silently.
        try {
            int count = 0;// 最多尝试50次，每次50毫秒
            while (!initFinished.get() && count < 50) {
                synchronized (initFinished) {
                    ++count;
                    TLogger.w(TAG, "AppCache->checkInitFinish : count = " + count);
                    initFinished.wait(50);
                }
            }
        } catch (InterruptedException e) {
            //ignore
        }
    }

    /**
     * 返回所有本机安装的，及去掉系统应用和没有网络权限的应用，如：系统清理，系统设置…… <br>
     * key: packageName
     */
    public HashMap getNetApps() {
        if (!cacheNetApps) {
            throw new IllegalAccessError("AppCache is not cache system net app!");
        }
        checkInitFinish();

        synchronized (netAppRecords) {
            return new HashMap(netAppRecords);
        }
    }

    // Like the initial load, only UIDs of 10000 and up with the INTERNET permission enter the net map.
    private boolean isNetApp(int uid, String packageName) {
        return uid >= 10000 && packageManager.checkPermission(Manifest.permission.INTERNET,
                packageName) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onAppTypeChanged(String packageName, AppChangedType type) {
        // Waits for the initial load first, with the same 2.5-second bound.
        checkInitFinish();
        if (!cacheInstalledApps && !cacheNetApps){
            return;
        }
        // Add and replace both look the package up again. If it is already gone,
        // NameNotFoundException is printed and neither map changes.
        if (type == AppChangedType.add) {
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                int uid = applicationInfo.uid;
                if (cacheInstalledApps) {
                    installedUids.put(packageName, uid);
                }
                if (cacheNetApps && isNetApp(uid, packageName)) {
                    String appName = applicationInfo.loadLabel(packageManager).toString();
                    AppRecord installedApp = new AppRecord(uid, packageName, appName);
                    netAppRecords.put(packageName, installedApp);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (type == AppChangedType.remove) {
            if (cacheInstalledApps) {
                installedUids.remove(packageName);
            }
            if (cacheNetApps) {
                netAppRecords.remove(packageName);
            }
        } else if (type == AppChangedType.replace) {
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                int uid = applicationInfo.uid;
                if (cacheInstalledApps) {
                    installedUids.put(packageName, uid);
                }
                if (cacheNetApps && isNetApp(uid, packageName)) {
                    String appName = applicationInfo.loadLabel(packageManager).toString();
                    AppRecord installedApp = new AppRecord(uid, packageName, appName);
                    netAppRecords.put(packageName, installedApp);
                } else if (cacheNetApps) {
                    netAppRecords.remove(packageName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
