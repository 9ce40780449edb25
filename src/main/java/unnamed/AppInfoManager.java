/*
 * Resolves app names, package names, uids and icons by checking an in-memory cache, then the
 * AppRecordProvider content provider, then PackageManager. getInstance creates a single
 * process-wide instance that holds the application context. That instance registers a
 * PackageChangeReceiver3, which reads and edits the two package-private caches directly to drop
 * entries for removed or replaced packages. Both caches are keyed by uid and accept only uids of
 * 10000 or more with non-empty values. clear() empties the caches, unregisters the receiver and
 * nulls the singleton, so the next getInstance builds a new one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.qihoo.nettraffic.app.container.AppRecord;
import com.qihoo.nettraffic.app.container.AppRecordProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息管理类
 */
public class AppInfoManager implements AppInfoProvider {
	// TAG:String
	private static final String TAG = AppInfoManager.class.getSimpleName();
	// CUR_URI:Uri
	public static final Uri CUR_URI = AppRecordProvider.contentUri;
	// appNameCache:SparseArray
	final SparseArray appNameCache = new SparseArray(50);
	// pkgNameCache:SparseArray
	final SparseArray pkgNameCache = new SparseArray(50);
	/**
	 * Built in a field initializer, so it already exists when the constructor calls
	 * registerReceiver.
	 */
	private final BroadcastReceiver packageReceiver = new PackageChangeReceiver3(this);
	// context:Context
	private final Context context;
	// packageManager:PackageManager
	final PackageManager packageManager;
	// resolver:ContentResolver
	private final ContentResolver resolver;

	/**
	 * Storing the application context keeps the long-lived singleton from retaining a caller's
	 * shorter-lived context. Each construction registers the receiver once.
	 */
	private AppInfoManager(Context ctx) {
		context = ctx.getApplicationContext();
		packageManager = context.getPackageManager();
		resolver = context.getContentResolver();
		registerReceiver();
	}

	// 注册广播接收器
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package broadcasts carry package: URIs, and without this data scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		context.registerReceiver(packageReceiver, filter);
	}

	// 反注册广播接收器
	private void unregisterReceiver() {
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// for example on a second clear(); that exception is ignored here.
		try {
			context.unregisterReceiver(packageReceiver);
		} catch (Exception e) {
		}
	}

	// 创建对象
	public static AppInfoProvider getInstance(Context ctx) {
		// Double-checked locking on the volatile field. The outer check avoids the lock once the
		// instance exists, and the inner check stops two threads from both constructing it. ctx is
		// used only by the call that creates the instance.
		if (instance == null) {
			synchronized (AppInfoManager.class) {
				if (instance == null)
					instance = new AppInfoManager(ctx);
			}
		}
		return instance;
	}

	// 从缓存获取应用名称
	private String getCachedAppName(int requireUid) {
		// Uids below 10000 are never cached. The empty string sends callers on to the provider and
		// PackageManager every time. A missing key yields null, which TextUtils.isEmpty also
		// treats as a miss.
		if (requireUid < 10000)
			return "";
		return (String) appNameCache.get(requireUid);
	}

	// 设置应用名称缓存
	private void cacheAppName(int requireUid, String appName) {
		if (requireUid < 10000 || TextUtils.isEmpty(appName))
			return;
		appNameCache.put(requireUid, appName);
	}

	// 从缓存获取包名称
	private String getCachedPkgName(int requireUid) {
		if (requireUid < 10000)
			return "";
		return (String) pkgNameCache.get(requireUid);
	}

	// 设置包名称缓存
	private void cachePkgName(int requireUid, String pkgName) {
		if (requireUid < 10000 || TextUtils.isEmpty(pkgName))
			return;
		pkgNameCache.put(requireUid, pkgName);
	}

	// 获取应用名称
	public String getAppName(int requireUid) {
		// A non-empty result is cached together with the package name from getPkgName, so a later
		// getPkgName for this uid hits the cache. An empty result is returned as "" and is not
		// cached.
		String result = getCachedAppName(requireUid);
		if (TextUtils.isEmpty(result)) {
			result = queryUidColumn(requireUid, "APPNAME");
			if (TextUtils.isEmpty(result)) {
				String pkgName = null;
				// A shared uid can map to several packages; only the first is used for the label.
				String[] apps = packageManager.getPackagesForUid(requireUid);
				if (null != apps && apps.length > 0)
					pkgName = apps[0];
				if (TextUtils.isEmpty(pkgName))
					result = "";
				else {
					try {
						ApplicationInfo appInfo = packageManager
								.getApplicationInfo(pkgName, 0);
						result = appInfo.loadLabel(packageManager).toString();
					} catch (PackageManager.NameNotFoundException e) {
						result = "";
					}
				}
			}
			if (TextUtils.isEmpty(result)) {
				result = "";
			} else {
				cacheAppName(requireUid, result);
				String temp = getPkgName(requireUid);
				cachePkgName(requireUid, temp);
			}
		}
		return result;
	}

	// 获取包的名称
	public String getPkgName(int requireUid) {
		// Uses the same order as getAppName: cache, then the provider's PKGNAME for the uid, then
		// the first package PackageManager lists. Only non-empty names are cached.
		String pkgName = getCachedPkgName(requireUid);
		if (TextUtils.isEmpty(pkgName)) {
			pkgName = queryUidColumn(requireUid, "PKGNAME");
			if (TextUtils.isEmpty(pkgName)) {
				String[] apps = packageManager.getPackagesForUid(requireUid);
				if (null != apps && apps.length > 0)
					pkgName = apps[0];
			}
			if (TextUtils.isEmpty(pkgName))
				pkgName = "";
			else {
				cachePkgName(requireUid, pkgName);
			}
		}
		return pkgName;
	}

	public int getUid(String packageName) {
		// queryUidByPkg returns -1 when the provider has no row; PackageManager is then asked. If
		// it does not know the package either, -1 is returned.
		int uid = queryUidByPkg(packageName);
		if (uid < 0) {
			try {
				uid = packageManager.getApplicationInfo(packageName, 0).uid;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return uid;
	}

	public String getAppName(String packageName) {
		// Nothing is cached on this path. A package unknown to both the provider and
		// PackageManager gives "".
		String name = queryAppNameByPkg(packageName);
		if (TextUtils.isEmpty(name)) {
			name = "";
			try {
				ApplicationInfo appInfo = packageManager.getApplicationInfo(
						packageName, 0);
				name = appInfo.loadLabel(packageManager).toString();
			} catch (PackageManager.NameNotFoundException e1) {
			}
		}
		return name;
	}

	/**
	 * Looks for an icon in this order: a file named <package>.ch in the QihooFlow folder on
	 * mounted external storage, then the installed app's icon, then the system default activity
	 * icon.
	 */
	public Drawable getAppIcon(int uid) {
		Drawable icon = null;
		String pkgName = getPkgName(uid);
		if (TextUtils.isEmpty(pkgName)) {
			String[] apps = packageManager.getPackagesForUid(uid);
			if (null != apps && apps.length > 0)
				pkgName = apps[0];
		}
		if (!TextUtils.isEmpty(pkgName)) {
			if (StorageUtils.isExternalStorageMounted()) {
				File iconFile = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/QihooFlow", pkgName + ".ch");
				if (iconFile.exists())
					icon = BitmapDrawable.createFromPath(iconFile
							.getAbsolutePath());
			}
			if (null == icon) {
				try {
					ApplicationInfo appInfo = packageManager
							.getApplicationInfo(pkgName, 0);
					icon = appInfo.loadIcon(packageManager);
				} catch (PackageManager.NameNotFoundException e) {
				}
			}
		}
		if (null == icon) {
			icon = packageManager.getDefaultActivityIcon();
		}
		return icon;
	}

	/**
	 * Uses the same icon lookup as the uid overload but starts from the package name. An empty pkg
	 * goes straight to the default activity icon.
	 */
	public Drawable getAppIcon(String pkg) {
		Drawable icon = null;
		if (!TextUtils.isEmpty(pkg)) {
			if (StorageUtils.isExternalStorageMounted()) {
				File iconFile = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/QihooFlow", pkg + ".ch");
				if (iconFile.exists())
					icon = BitmapDrawable.createFromPath(iconFile
							.getAbsolutePath());
			}
			if (null == icon) {
				try {
					ApplicationInfo appInfo = packageManager
							.getApplicationInfo(pkg, 0);
					icon = appInfo.loadIcon(packageManager);
				} catch (PackageManager.NameNotFoundException e) {
				}
			}
		}
		if (null == icon) {
			icon = packageManager.getDefaultActivityIcon();
		}
		return icon;
	}

	public List getAllAppRecords() {
		// Reads uid, package and name rows from the provider and skips this app's own package. If
		// 8 or fewer records remain, they are discarded and the list is rebuilt from installed
		// apps. For example, 5 provider rows are replaced, while 9 are kept.
		Uri uri = AppRecordProvider.contentUri;
		List result = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, new String[] { "UID",
					"PKGNAME", "APPNAME" },
					null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Column indexes follow the projection order: 0 is UID, 1 is PKGNAME and 2 is
					// APPNAME.
					String pkgName = cursor.getString(1);
					if ("com.qihoo.vpnmaster".equals(pkgName))
						continue;
					int uid = cursor.getInt(0);
					String appName = cursor.getString(2);
					result.add(new AppRecord(uid, pkgName, appName));
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		if (result.size() <= 8) {
			// 记录过少时从已安装应用中收集有联网权限的应用
			result.clear();
			List<ApplicationInfo> apps = packageManager
					.getInstalledApplications(0);
			for (ApplicationInfo info : apps) {
				// Keeps only apps with uid 10000 or more for which checkPermission returns 0
				// (PERMISSION_GRANTED) for INTERNET, excluding this package.
				if (info.uid < 10000
						|| packageManager.checkPermission(
								"android.permission.INTERNET",
								info.packageName) != 0
						|| "com.qihoo.vpnmaster".equals(info.packageName))
					continue;

				String appName = info.loadLabel(packageManager).toString();
				result.add(new AppRecord(info.uid, info.packageName, appName));
			}
		}
		return result;
	}

	public void clear() {
		appNameCache.clear();
		pkgNameCache.clear();
		unregisterReceiver();
		instance = null;
	}

	// 通过应用uid查找指定列
	private String queryUidColumn(int uid, String column) {
		// Queries the uid/<uid> path with a single-column projection. Returns the first row's
		// value, or "" when the cursor is null or empty. The finally block closes the cursor even
		// on the early return.
		Uri u = Uri.withAppendedPath(CUR_URI, "uid/" + uid);
		Cursor c = null;
		try {
			c = resolver.query(u, new String[] { column }, null, null, null);
			if (c != null && c.moveToFirst())
				return c.getString(c.getColumnIndex(column));
		} finally {
			if (c != null)
				c.close();
		}
		return "";
	}

	// 通过包名称查找应用名称
	private String queryAppNameByPkg(String pkgName) {
		Uri u = Uri.withAppendedPath(CUR_URI, "packagename/" + pkgName);
		Cursor c = null;
		try {
			c = resolver.query(u, new String[] { "APPNAME" },
					null, null, null);
			if (c != null && c.moveToFirst())
				return c.getString(c.getColumnIndex("APPNAME"));
		} finally {
			if (c != null)
				c.close();
		}
		return "";
	}

	// 通过应用包名称查找uid
	private int queryUidByPkg(String pkgName) {
		// -1 marks a missing row. It cannot be confused with a real uid, and getUid relies on
		// that.
		Uri u = Uri.withAppendedPath(CUR_URI, "packagename/" + pkgName);
		Cursor c = null;
		try {
			c = resolver.query(u, new String[] { "UID" }, null,
					null, null);
			if (c != null && c.moveToFirst())
				return c.getInt(c.getColumnIndex("UID"));
		} finally {
			if (c != null)
				c.close();
		}
		return -1;
	}

	// instance:AppInfoProvider
	private static volatile AppInfoProvider instance;
}
