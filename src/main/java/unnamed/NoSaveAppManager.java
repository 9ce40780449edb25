/*
 * Manages apps marked no-save in two stores. One is a config map of package name to uid, read and
 * written through NetFileConfigController; the other is per-package rows in a content provider
 * addressed as CONTENT_URI/packagename/<pkg>. getAllNoSaveApps, getNoSaveCount and
 * removeNoSaveApps touch only the map; the single-package get, update, insert and remove methods
 * touch only the provider; addNoSaveApps writes both. Callers that need the two stores to match
 * must pair the calls themselves.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppEntity;
import com.qihoo.vpnmaster.db.NoSaveContentProvider;
import com.qihoo.vpnmaster.service.NetFileConfigController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class NoSaveAppManager {
    
    private final Context context;
    
    /**
     * Resolver obtained once in the constructor and used for every provider call.
     */
    private final ContentResolver resolver;
    
    public NoSaveAppManager(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }
    
    /**
     * Builds AppEntity objects (package, uid, display name) from the config map's keys, looking
     * the uid up again rather than using the stored value. Empty keys are skipped, and a null or
     * empty config yields an empty list, never null.
     */
    public List getAllNoSaveApps() {
        List list = new ArrayList();
        Map<String, Integer> allNoSaveApps = NetFileConfigController.readNoSaveConfig(context);
        AppInfoProvider appInfoProvider = null;
        if (allNoSaveApps != null && !allNoSaveApps.isEmpty()) {
            appInfoProvider = AppInfoManager.getInstance(context);
            Set entrySet = allNoSaveApps.entrySet();
            Iterator iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                String key = (String) entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    int uid = appInfoProvider.getUid(key);
                    String appName = appInfoProvider.getAppName(key);
                    AppEntity appEntity = new AppEntity(key, uid, appName);
                    list.add(appEntity);
                }
            }
        }
        return list;
    }
    
    /**
     * Reads the provider row for one package and returns its two flags, each true only when the
     * column holds exactly 1. Returns null for an empty name, a null cursor or no row; only the
     * first row is read.
     */
    public NoSaveAppEntity getNoSaveApp(String pkg) {
        NoSaveAppEntity retEntity;
        if (TextUtils.isEmpty(pkg)) {
            retEntity = null;
        } else {
            Cursor cursor = null;
            Uri uri;
            uri = Uri.withAppendedPath(NoSaveContentProvider.CONTENT_URI, new StringBuilder("packagename/")
                    .append(pkg).toString());
            try {
                cursor = resolver.query(
                    uri,
                    new String[] {
                            "ISNOSAVEAPP", "ISUSERDESIGNED"
                    },
                    null,
                    null,
                    null);
                if (cursor != null && cursor.moveToNext()) {
                    boolean isNoSaveApp = cursor.getInt(0) == 1;
                    boolean isUserDesigned = cursor.getInt(1) == 1;
                    retEntity = new NoSaveAppEntity(pkg, isNoSaveApp, isUserDesigned);
                } else {
                    retEntity = null;
                }
            } finally {
                // Runs in finally, so the cursor is closed even when the query or a read throws.
                if (cursor != null)
                    cursor.close();
            }
        }
        return retEntity;
    }
    
    /**
     * Deletes the provider row only; the config map is untouched, so the package still counts in
     * getNoSaveCount.
     */
    public void removeNoSaveApp(String pkg) {
        Uri uri = Uri.withAppendedPath(NoSaveContentProvider.CONTENT_URI, new StringBuilder("packagename/")
                .append(pkg).toString());
        resolver.delete(uri, null, null);
    }
    
    public void updateNoSaveApp(String pkg, boolean noSaveApp, boolean userDesigned) {
        Uri uri;
        uri = Uri.withAppendedPath(NoSaveContentProvider.CONTENT_URI, new StringBuilder("packagename/")
                .append(pkg).toString());
        ContentValues contentValues = new ContentValues();
        contentValues.put("ISNOSAVEAPP", Integer.valueOf(noSaveApp ? 1 : 0));
        // ISUSERDESIGNED is only ever set to 1 here. Passing false leaves the stored value as it
        // was instead of clearing it.
        if (userDesigned)
            contentValues.put("ISUSERDESIGNED", Integer.valueOf(1));
        resolver.update(uri, contentValues, null, null);
    }
    
    /**
     * Unlike updateNoSaveApp, this writes all three columns, so userDesigned false stores 0
     * explicitly.
     */
    public void insertNoSaveApp(String pkg, boolean noSaveApp, boolean userDesigned) {
        Uri uri = NoSaveContentProvider.CONTENT_URI;
        ContentValues contentValues = new ContentValues();
        contentValues.put("PKGNAME", pkg);
        contentValues.put("ISNOSAVEAPP", Integer.valueOf(noSaveApp ? 1 : 0));
        contentValues.put("ISUSERDESIGNED", Integer.valueOf(userDesigned ? 1 : 0));
        resolver.insert(uri, contentValues);
    }
    
    /**
     * Removes the listed packages from the config map and writes the map back; provider rows are
     * left as they are. Names not in the map are ignored, and a null or empty list does nothing,
     * not even a read.
     */
    public void removeNoSaveApps(List packageNames) {
        if (packageNames != null && packageNames.size() > 0) {
            Map<String, Integer> allNoSaveApps = NetFileConfigController.readNoSaveConfig(context);
            Iterator iterator = packageNames.iterator();
            while (iterator.hasNext()) {
                String pkg = (String) iterator.next();
                allNoSaveApps.remove(pkg);
            }
            NetFileConfigController.writeNoSaveConfig(context, allNoSaveApps);
        }
    }
    
    /**
     * 添加免流量
     */
    public void addNoSaveApps(List nosaveAppEntitys, boolean userDesigned) {
        // Marks each entity's package as no-save. Empty names are logged and skipped. Only
        // packages whose uid is at least 10000 (Android's first application uid) are added to the
        // config map and queued as provider updates, so system uids are left out.
        if (nosaveAppEntitys != null && !nosaveAppEntitys.isEmpty()) {
            Map<String, Integer> allNoSaveApps = NetFileConfigController.readNoSaveConfig(context);
            AppInfoProvider appInfoProvider = AppInfoManager.getInstance(context);
            ArrayList operationList = new ArrayList();
            for (NoSaveAppEntity nosaveEntity : (List<NoSaveAppEntity>) nosaveAppEntitys) {
                String pkg = nosaveEntity.getPackageName();
                if (TextUtils.isEmpty(pkg)) {
                    Log.e("NoSaveMgr", "NoSaveMgr->addNoSaveApps : pkg is empty!");
                } else {
                    int uid = appInfoProvider.getUid(pkg);
                    if (uid >= 10000) {
                        // Putting an existing key just refreshes its uid, so a package listed
                        // twice leaves a single entry.
                        allNoSaveApps.put(pkg, Integer.valueOf(uid));
                        Uri uri;
                        uri = Uri.withAppendedPath(NoSaveContentProvider.CONTENT_URI, new StringBuilder("packagename/")
                                .append(pkg).toString());
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("ISNOSAVEAPP", Integer.valueOf(1));
                        if (userDesigned)
                            contentValues.put("ISUSERDESIGNED", Integer.valueOf(1));
                        ContentProviderOperation operation = null;
                        // Updates are collected here and applied in one batch below, rather than
                        // one provider call per package.
                        operation = ContentProviderOperation.newUpdate(uri).withValues(contentValues).build();
                        operationList.add(operation);
                    }
                }
            }
            // The map is written before the batch runs, so it holds the new packages even if the
            // batch then fails.
            NetFileConfigController.writeNoSaveConfig(context, allNoSaveApps);
            try {
                // applyBatch takes the provider authority as a string, and it must be the
                // authority behind the CONTENT_URI used in the queued operations.
                resolver.applyBatch("com.qihoo.vpnmaster.db.nosavecontentprovider", operationList);
            } catch (Exception e) {
                Log.e("NoSaveMgr", (new StringBuilder())
                        .append("NoSaveMgr->addNoSaveApps : applyBatch nosave app is exception , error = ")
                        .append(e.toString()).toString());
                // Fallback when the batch throws: it repeats the same filtering and applies each
                // update singly through updateNoSaveApp. Exceptions from these single updates are
                // not caught here.
                for (NoSaveAppEntity noSaveEntity : (List<NoSaveAppEntity>) nosaveAppEntitys) {
                    String pkg = noSaveEntity.getPackageName();
                    if (TextUtils.isEmpty(pkg)) {
                        Log.e("NoSaveMgr", "NoSaveMgr->addNoSaveApps : pkg is empty!");
                    } else if (appInfoProvider.getUid(pkg) >= 10000)
                        updateNoSaveApp(pkg, true, userDesigned);
                }
            }
        }
    }
    
    /**
     * Counts packages in the config map only; provider rows are not counted, and a null or empty
     * map gives 0.
     */
    public static int getNoSaveCount(Context c) {
        Map noSaveConfig = NetFileConfigController.readNoSaveConfig(c);
        int count = 0;
        if (noSaveConfig != null && !noSaveConfig.isEmpty())
            count = noSaveConfig.size();
        return count;
    }
}
