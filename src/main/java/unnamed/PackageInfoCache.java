/*
 * Answers package queries for callers that pass in their own PackageManager, sharing one lock
 * among them. Two maps keyed by package name are filled on the first flags-0 list query in the UI
 * process. Later flags-0 list and lookup calls are answered from those maps. onIntent routes
 * package broadcasts to updatePackage or removePackage, which patch single entries. onResult,
 * clearCaches and invalidateCaches set both maps to null, so the next flags-0 list query rebuilds
 * them. The four label getters share truncateLabel, which caps every label at the same length.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.api.IPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps PackageManager queries. In the UI process, results for flags 0 are cached by package name,
 * kept current by package broadcasts and dropped whole on broadcast results. In the persistent
 * process calls run under lock without caching. In other processes calls go straight to
 * PackageManager.
 */
public class PackageInfoCache implements ResultListener, IntentReceiver, PackageQuery {
    /**
     * Kept so updatePackage can reach a PackageManager, since broadcasts arrive without one.
     */
    private final Context context;
    /**
     * Package name to ApplicationInfo. Null means not built yet, and it is built only from a
     * non-empty flags-0 result. It is read and written only under lock.
     */
    private HashMap applicationCache;
    /**
     * Package name to PackageInfo, with the same null and locking rules as applicationCache.
     */
    private HashMap packageCache;
    /**
     * Guards both maps, and also serializes the live queries made in the persistent and UI
     * processes.
     */
    private final Object lock = new Object();
    /**
     * Created for every instance, but the constructor registers it only in the UI process.
     */
    private final BroadcastReceiver receiver = new MediaChangeReceiver(this);

    public PackageInfoCache(Context context) {
        this.context = context;
        // Only the UI process keeps caches, so only it needs the package and result callbacks.
        if (IPC.isUIProcess()) {
            // The casts pick the interface this object is registered under. onIntent and onResult
            // are the callbacks those interfaces declare.
            PluginEventFacade.register((IntentReceiver) this);
            PluginEventFacade.registerBroadcastListener((ResultListener) this);
            try {
                // Listen for external storage being mounted or ejected
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
                filter.addAction(Intent.ACTION_MEDIA_EJECT);
                // Media mount and eject intents carry file: URIs, and a filter without this scheme
                // would not match them.
                filter.addDataScheme("file");
                // A registration failure is ignored. The caches then change only through package
                // events and result callbacks.
                CommonUtils2.registerReceiverSafe(context, receiver, filter);
            } catch (Throwable th) {
            }
        }
    }

    @Override // unnamed.IntentReceiver
    public void onIntent(Intent intent) {
        String packageName = null;
        Uri data = intent.getData();
        if (data != null) {
            packageName = data.getSchemeSpecificPart();
        }
        if (!TextUtils.isEmpty(packageName)) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // A removal flagged as replacing is part of a reinstall, so the entry is refreshed
                // instead of dropped. Any action other than removal, such as an add or change,
                // also refreshes.
                if (intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                    updatePackage(packageName);
                } else {
                    removePackage(packageName);
                }
            } else {
                updatePackage(packageName);
            }
        }
    }

    @Override
    public void onResult(boolean result, String[] values, Intent intent) {
        synchronized (this.lock) {
            this.applicationCache = null;
            this.packageCache = null;
        }
    }

    @Override
    public List getInstalledApplications(PackageManager packageManager, int flags) {
        List installedApplications;
        if (IPC.isPersistentProcess()) {
            synchronized (this.lock) {
                installedApplications = packageManager.getInstalledApplications(flags);
            }
            return installedApplications;
        } else if (!IPC.isUIProcess()) {
            return packageManager.getInstalledApplications(flags);
        } else {
            synchronized (this.lock) {
                // Only flags 0 is cached. Because the entries were fetched with flags 0, they
                // would lack the extra data that other flags ask for.
                if (flags == 0) {
                    if (this.applicationCache != null) {
                        // Built fresh on each call, in HashMap order, not PackageManager order.
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : this.applicationCache.values()) {
                            arrayList.add(obj);
                        }
                        installedApplications = arrayList;
                    } else {
                        List installedApplications2 = packageManager.getInstalledApplications(flags);
                        // A null or empty result returns a new empty list and leaves the cache
                        // null, so the next call queries again.
                        if (installedApplications2 == null || installedApplications2.size() <= 0) {
                            installedApplications = new ArrayList(0);
                        } else {
                            // Duplicate package names collapse to one entry, the last one put. For
                            // example, a list of 3 distinct apps gives a map of 3 entries.
                            this.applicationCache = new HashMap();
                            Iterator it = installedApplications2.iterator();
                            while (it.hasNext()) {
                                ApplicationInfo applicationInfo = (ApplicationInfo) it.next();
                                this.applicationCache.put(applicationInfo.packageName, applicationInfo);
                            }
                            // The first call returns PackageManager's own list. Later calls return
                            // a fresh copy built from the map.
                            installedApplications = installedApplications2;
                        }
                    }
                } else {
                    installedApplications = packageManager.getInstalledApplications(flags);
                }
            }
            return installedApplications;
        }
    }

    @Override
    public List getInstalledPackages(PackageManager packageManager, int flags) {
        // Uses the same process split as getInstalledApplications, applied to PackageInfo and
        // packageCache.
        List installedPackages;
        if (IPC.isPersistentProcess()) {
            synchronized (this.lock) {
                installedPackages = packageManager.getInstalledPackages(flags);
            }
            return installedPackages;
        } else if (!IPC.isUIProcess()) {
            return packageManager.getInstalledPackages(flags);
        } else {
            synchronized (this.lock) {
                // Only this path guards a null PackageManager; it returns an empty list.
                if (packageManager == null) {
                    installedPackages = new ArrayList(0);
                } else if (flags == 0) {
                    if (this.packageCache != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : this.packageCache.values()) {
                            arrayList.add(obj);
                        }
                        installedPackages = arrayList;
                    } else {
                        List installedPackages2 = packageManager.getInstalledPackages(flags);
                        if (installedPackages2 == null || installedPackages2.size() <= 0) {
                            installedPackages = new ArrayList(0);
                        } else {
                            // Rebuilt only while packageCache is null. The first non-empty flags-0
                            // result fills it, and later package events patch it entry by entry.
                            this.packageCache = new HashMap();
                            Iterator it = installedPackages2.iterator();
                            while (it.hasNext()) {
                                PackageInfo packageInfo = (PackageInfo) it.next();
                                this.packageCache.put(packageInfo.packageName, packageInfo);
                            }
                            installedPackages = installedPackages2;
                        }
                    }
                } else {
                    installedPackages = packageManager.getInstalledPackages(flags);
                }
            }
            return installedPackages;
        }
    }

    @Override
    public PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) throws NameNotFoundException {
        // Only the UI process with flags 0 can skip the live query, and only when the cache is
        // built and holds the name.
        if (IPC.isPersistentProcess()) {
            PackageInfo packageInfo;
            synchronized (this.lock) {
                packageInfo = packageManager.getPackageInfo(packageName, flags);
            }
            return packageInfo;
        } else if (!IPC.isUIProcess()) {
            return packageManager.getPackageInfo(packageName, flags);
        } else {
            PackageInfo packageInfo;
            synchronized (this.lock) {
                // A cache miss falls through to the live query, which may throw
                // NameNotFoundException. The result of a miss is not added to the cache.
                if (flags == 0) {
                    packageInfo = null;
                    // While packageCache is still null, every flags-0 lookup becomes a live query.
                    if (this.packageCache != null) {
                        packageInfo = (PackageInfo) this.packageCache.get(packageName);
                    }
                    if (packageInfo != null) {
                        return packageInfo;
                    }
                }
                packageInfo = packageManager.getPackageInfo(packageName, flags);
            }
            return packageInfo;
        }
    }

    @Override
    public List queryBroadcastReceivers(PackageManager packageManager, Intent intent, int flags) {
        List queryBroadcastReceivers;
        if (IPC.isPersistentProcess()) {
            synchronized (this.lock) {
                queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent, flags);
            }
            return queryBroadcastReceivers;
        } else if (!IPC.isUIProcess()) {
            return packageManager.queryBroadcastReceivers(intent, flags);
        } else {
            synchronized (this.lock) {
                queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent, flags);
            }
            return queryBroadcastReceivers;
        }
    }

    @Override
    public List queryIntentActivities(PackageManager packageManager, Intent intent, int flags) {
        List queryIntentActivities;
        if (IPC.isPersistentProcess()) {
            synchronized (this.lock) {
                queryIntentActivities = packageManager.queryIntentActivities(intent, flags);
            }
            return queryIntentActivities;
        } else if (!IPC.isUIProcess()) {
            return packageManager.queryIntentActivities(intent, flags);
        } else {
            synchronized (this.lock) {
                queryIntentActivities = packageManager.queryIntentActivities(intent, flags);
            }
            return queryIntentActivities;
        }
    }

    /**
     * A cache that is null stays null; removal only touches maps already built.
     */
    private final void removePackage(String packageName) {
        // Only the UI process builds caches, so other processes skip the lock entirely.
        if (IPC.isUIProcess()) {
            // Logging happens only when GlobalFlags.enabled is set.
            if (GlobalFlags.enabled) {
                LogUtils.info("ws000", "pm-callback-impl: remove pkg: " + packageName);
            }
            synchronized (this.lock) {
                if (this.applicationCache != null) {
                    this.applicationCache.remove(packageName);
                }
                if (this.packageCache != null) {
                    this.packageCache.remove(packageName);
                }
            }
        }
    }

    /**
     * Only caches that already exist are refreshed, with flags 0 to match how they were filled.
     * Any failure, such as the package being gone, is ignored and leaves the old entry.
     */
    private final void updatePackage(String packageName) {
        ApplicationInfo applicationInfo;
        // As in removePackage, nothing happens outside the UI process.
        if (IPC.isUIProcess()) {
            if (GlobalFlags.enabled) {
                LogUtils.info("ws000", "pm-callback-impl: update pkg: " + packageName);
            }
            synchronized (this.lock) {
                try {
                    // getApplicationInfo throws when the package is missing. The throw leaves the
                    // try block, so the packageCache refresh below is skipped as well.
                    if (this.applicationCache != null && (applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0)) != null) {
                        this.applicationCache.put(packageName, applicationInfo);
                    }
                    if (this.packageCache != null) {
                        PackageInfo packageInfo;
                        // Runs only when packageCache is built. If applicationCache is null, this
                        // refresh still happens, because the lookup above is skipped.
                        packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            this.packageCache.put(packageName, packageInfo);
                        }
                    }
                } catch (Throwable th) {

                }
            }
        }
    }

    /**
     * Has the same effect as invalidateCaches; either one forces a rebuild on the next query with
     * flags 0.
     */
    final void clearCaches() {
        // Takes the lock, so a list query already in progress finishes with the old map before it
        // is dropped.
        synchronized (this.lock) {
            this.applicationCache = null;
            this.packageCache = null;
        }
    }

    final void invalidateCaches() {
        synchronized (this.lock) {
            this.applicationCache = null;
            this.packageCache = null;
        }
    }

    @Override
    public CharSequence getAppLabel(PackageManager pm, ApplicationInfo info) {
        CharSequence label = info.loadLabel(pm);
        return this.truncateLabel(label);
    }

    @Override
    public CharSequence getComponentLabel(PackageManager pm, ComponentInfo info) {
        CharSequence label = info.loadLabel(pm);
        return this.truncateLabel(label);
    }

    @Override
    public CharSequence getItemLabel(PackageManager pm, PackageItemInfo info) {
        CharSequence label = info.loadLabel(pm);
        return this.truncateLabel(label);
    }

    @Override
    public CharSequence getResolveLabel(PackageManager pm, ResolveInfo info) {
        CharSequence label = info.loadLabel(pm);
        return this.truncateLabel(label);
    }

    /**
     * Caps labels at 64 chars: a 100-char label returns its first 64. A null label is returned as
     * null.
     */
    private final CharSequence truncateLabel(CharSequence cs) {
        CharSequence csq = cs;
        if (cs != null) {
            // A label of exactly 64 chars is returned unchanged. The cut applies only at 65 or
            // more.
            if (cs.length() > 64) {
                csq = cs.subSequence(0, 64);
            } else {
                csq = cs;
            }
        }
        return csq;
    }

}
