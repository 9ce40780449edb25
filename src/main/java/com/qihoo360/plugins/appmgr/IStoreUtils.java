/*
 * Constants and launch helpers for an external app-store app. They give package and activity
 * names, the intent extra keys and target values used to open a given screen, and FROM_ tags that
 * mark which feature started the launch. The methods check for updates, decide whether to show
 * store guidance, create shortcuts, and start the store in general, at an app, at a download or
 * with a custom intent.
 */
package com.qihoo360.plugins.appmgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.framework.IPluginModule;

public interface IStoreUtils extends IPluginModule{

    /**
     * 3.5 * 1024 * 1024 evaluates to 3670016.0, stored as a float byte count.
     */
    public static final float DEFAULT_APP_STORE_APK_SIZE = 3.5f * 1024 * 1024;
    public static final String APPSTORE_PKGNAME = "com.qihoo.appstore";
    /**
     * Holds the same package string as APPSTORE_PKGNAME, so either constant matches the same app.
     */
    public static final String APPSTORE_MAIN_PKGNAME = "com.qihoo.appstore";
    public static final String APPSTORE_MAIN_ACTIVITY = "com.qihoo.appstore.activities.MainActivity";
    public static final String APPSTORE_APPNAME = "360手机助手";
 
    /**
     * These values go under a key such as LAUNCH_APPSTORE_KEY to pick the target screen.
     */
    public static final String LAUNCH_APPSTORE_HOME_ACTIVITY = "home";
    public static final String LAUNCH_APPSTORE_SEARCH_ACTIVITY = "search";
    public static final String LAUNCH_APPSTORE_ADMIN_ACTIVITY = "admin";
    public static final String LAUNCH_APPSTORE_RECOMMEND_ACTIVITY = "recommend";
    /**
     * Equals the home value, so asking for the category screen gives the same target string as
     * home.
     */
    public static final String LAUNCH_APPSTORE_CATEGORY_ACTIVITY = "home";
    public static final String LAUNCH_APPSTORE_CHILD_CATEGORY_ACTIVITY = "childCategory";
    public static final String LAUNCH_APPSTORE_APP_INFO_ACTIVITY = "appInfo";
    public static final String LAUNCH_APPSTORE_KEY = "activityKey";
    public static final String LAUNCH_APPSTORE_PACKAGE_NAME = "search_content";
    public static final String LAUNCH_APPSTORE_URL_PARAM = "urlString";
    public static final String LAUNCH_APPSTORE_SEARCH_WORD = "SearchWord";
    public static final String LAUNCH_APPSTORE_INPUT_WORD = "InputWord";
    /**
     * A second key spelled with an underscore; it is a separate extra from activityKey, not an
     * alias.
     */
    public static final String LAUNCH_APPSTORE_KEY2 = "activity_key";
    public static final String LAUNCH_APPSTORE_FROM = "from";
    public static final String LAUNCH_APPSTORE_CATEGORY_NAME = "catName";
    public static final String LAUNCH_APPSTORE_DOWNLOAD_ACTIVITY = "download";
    
    /**
     * FROM_ values tag the feature that started a store launch, and are passed as the from
     * argument.
     */
    public static final String FROM_360GUARD = "360MobileSafe";

    public static final String FROM_360MobileSafe_MobileNess = "360MobileSafe.MobileNess";
    public static final String FROM_360MobileSafe_SAFEMARKET = "360MobileSafe.MobileAppSafeMarket";
    public static final String FROM_360MobileSafe_MOBILEAPPMGR = "360MobileSafe.MobileAppMGr";
    public static final String FROM_360MobileSafe_SOFTUPGRADE = "360MobileSafe.MobileAppSoftUpgrade";
    public static final String FROM_360MobileSafe_CONTACTS = "360MobileSafe.contacts";

    public static final String FROM_360MobileSafe_FLOATVIEW = "360MobileSafe.MobileAppFloatView";
    public static final String FROM_360MobileSafe_MainSreen = "360MobileSafe.MainScreen";
    
    public static final String FROM_360MobileSafe_BARCODE = "360MobileSafe.MobileAppBarcode";
   
    public static final String SECSTORE_PKGNAME = "com.qihoo.secstore";
    /**
     * Held as an int for comparison with installed version codes.
     */
    public static final int EMBEDDED_APPSTORE_VERSION_CODE = 200010000;

    public void checkUpdate(Context c);
    public boolean isMainUpgadeItemItentToAppstoreI(Context cxt);
    public boolean canShowAppStoreGuidI(Context cxt);
    public void createSafeMarketShortcutI(Context ctx, int funType);
    public void startAppStroeI(Context cxt, String from);
    /**
     * Adds a package name to the two-argument form so the store can open at that app.
     */
    public void startAppStroeI(Context cxt, String from, String packageName);
    public void startDownLoadAppStoreI(Context cxt, String packageName, int appid,
            int ecode, String cate);
    public void startItemAppStoreI(Context cxt, String pkgName);
    /**
     * isForResult picks between a plain start and a start for result from the given Activity.
     */
    public void startMeForDst(Activity act, Intent i, boolean isForResult);
    public void startAppStoreToDownloadGroup(Context context, String fromWhere);
}
