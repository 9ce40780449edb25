/*
 * Shared utility contract for the app-manager plugin. It covers package-change handling,
 * shortcuts, store launch and download, hashing, patching, bitmap loading, HTTP and preferences
 * access, and application create and terminate hooks. Its constants define download-and-install
 * states, request codes and return codes for the whole module.
 */
package com.qihoo360.plugins.appmgr;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.qihoo360.framework.IPluginModule;

import java.io.File;
import java.util.List;

import org.apache.http.client.HttpClient;

public interface IAppMgrUtils extends IPluginModule{

    public static final String PKG_NAME = "appmgr";
    /**
     * The states run 0 to 7 with 3 unused, so code that indexes or loops over them must not assume
     * a dense range.
     */
    public static final int DOWNLOAD_AND_INSTALL_STATE_INIT = 0;
    public static final int DOWNLOAD_AND_INSTALL_STATE_WAIT_DOWNLOAD = 1;
    public static final int DOWNLOAD_AND_INSTALL_STATE_DOWNLOADING = 2;
    public static final int DOWNLOAD_AND_INSTALL_STATE_INSTALL_VIA_SYSTEM = 4;
    public static final int DOWNLOAD_AND_INSTALL_STATE_WAIT_ROOT_INSTALL = 5;
    public static final int DOWNLOAD_AND_INSTALL_STATE_INSTALL_VIA_ROOT = 6;
    public static final int DOWNLOAD_AND_INSTALL_STATE_INSTALLED = 7;
    public static final int REQUEST_CODE_UNINSTALL_PKG = 100;
    public static final int PHONEEXPORT_DOWNLOAD_ID = 209;
    /**
     * 0 means success. Every failure is negative: -1 is general, -5 means no root, and -100 down
     * to -103 name specific causes.
     */
    public static final int RETURN_CODE_SUCCESS = 0;

    public static final int RETURN_CODE_FAILED = -1;
    public static final int RETURN_CODE_CUSTOM = -100;
    public static final int RETURN_CODE_MOVE_FAILED_INSUFFICIENT_STORAGE = -101;
    public static final int RETURN_CODE_ROOT_SESSION_NULL = -102;
    public static final int RETURN_CODE_MOUNT_FAIL = -103;
    public static final int RETURN_CODE_NO_ROOT = -5;
    
    public void onPackageChange(Context context, Intent intent);

    public void startAppStoreToAppInfo(Context context, String pkgName,
            boolean nextToForResult, int fromType);

    public void startUpgadeActivity(Context cxt);

    /**
     * Returns an int rather than a boolean, and setCanCreateShortcutOnAppMgrExit takes the same
     * int.
     */
    public int canCreateShortcutOnAppMgrExit();
    public void setCanCreateShortcutOnAppMgrExit(int value);
    public void createSafeMarketShortcut(Context context);
    /**
     * This overload adds a function type; the one-argument form takes only a Context.
     */
    public void createSafeMarketShortcut(Context ctx, int funType);
    public boolean startDownloadByAppstore(Context context, String pkgName);
    public String md5(String data);
    /**
     * The type selects the patch kind, and oldApk plus patchFile produce newApk; the int result
     * reports the outcome.
     */
    public int patch(Context cxt, int type, String oldApk, String patchFile, String newApk);
    public void logPVDataAndUpload(Context cxt, String pluginName);
    public boolean isExternalSupportMoveApp();
    public Bitmap getBitmapByFile(String file, int maxWidth, int maxHeight);
    public boolean verifyBitmapFile(File file);
    /**
     * Looks up another plugin module from a class and a free-form parameter, so callers cast the
     * result to the interface they asked for.
     */
    public IPluginModule queryAppMgr(Class<?> fragName, Object queryParam);
    public List parseAssetFile(Context cxt, String md5FileName);
    public String getVersionString(Context ctx, String pkgName) ;
    public String getSizeString(Context ctx, long size);
    public HttpClient getHttpClient(Context ctx);
    public void onApplicationCreate(Application app);
    public void onApplicationTerminate(Application app);
    public SharedPreferences getDefaultSharedPreferences(Context ctx);
    /**
     * This overload also passes app name, version code, source, category and resource type; the
     * short form passes only the package name.
     */
    public boolean startDownloadByAppstore(Context ctx, String pkgName, String appName, String versionCode, String sourceId, String appcateid, long restypeid);
    public String get(Context cxt, String url, File file);
}
