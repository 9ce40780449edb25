package com.qihoo.vpnmaster.service;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.UninstallReportTask;

/**
 * @description 卸载监听器，通过本地方法启动监听
 *
 */
public class UninstallWatcher{
	
	/** TAG for error log. */
    private static final String TAG = "FlowUninstallWatcher";

    /** set to true to show LOG.d() information. */
    private static final boolean LOG_DEBUG = false;
    /** name for excutable program. */
    private static final String BINARY_EXECUTABLE_FILE = "vpnwatcher";
    /** default host name for uninstall watcher. */
    private static final String DEFAULT_HOST_NAME = "http://mobile.example/";
    /** default host suffix for uninstall watcher. */
    private static final String DEFAULT_HOST_SUFFIX = "uninstall/index.html";
    
    private Context mContext;
    
    /**
	 * @return the mContext
	 */
	public static Context getContext(UninstallWatcher instance) {
		return instance.mContext;
	}

	/**
	 * @return the serial number of the current user
	 */
	public static String userSerialOf(UninstallWatcher instance, Context context) {
		return instance.getUserSerial(context);
	}

	/**
	 * @return the path of the watcher program in the app's files
	 */
	public static String getWatchPath(UninstallWatcher instance) {
		return new java.io.File(instance.mContext.getFilesDir(), BINARY_EXECUTABLE_FILE).getAbsolutePath();
	}

	/**
	 * start the native uninstall watcher.
	 */
	public static void startWatcher(String binaryPath, String hostName, String hostSuffix, int apiVersion) {
		startUninstallWatcher(binaryPath, hostName, hostSuffix, apiVersion);
	}

	/**
	 * @return the browser name of current mobile phone
	 */
	public static String nativeBrowserNameOf(UninstallWatcher instance) {
		return instance.getNativeBrowserName();
	}

	/**
	 * load system library.
	 */
    static 
    {
        // Loaded once when the class initializes; the native startUninstallWatcher comes from this
        // library.
        System.loadLibrary("system");
    }

    public UninstallWatcher() {
    }
    
    /**
     * start uninstall watcher.
     * 
     * @param binaryPath - binary file path
     * @param hostName - host name of the product web site.
     * @param hostSuffix - the uninstall watcher url suffix
     * @param system_api_version - android API version
     */
    private static native void startUninstallWatcher(
            String binaryPath, String hostName, String hostSuffix, int system_api_version);
	
	/**
	 * Each call builds a fresh instance and runs one UninstallReportTask with argument 0.
	 */
	public static void watch(Context mContext) {
		new UninstallWatcher().doWatch(mContext);
	}

	private void doWatch(Context context) {
		// The context must be set before the task starts, because the task receives this instance
		// and getContext reads this field.
		mContext = context;
		UninstallReportTask mUninstallReportTask = new UninstallReportTask(this, null);
        mUninstallReportTask.execute(0);
	}
	
	/**
	 * get the serial number of the current user.
	 * 
	 * @param context - the context of activity
	 * @return the serial number of the current user
	 */
	private String getUserSerial(Context context) {

	    // Returns null when the "user" system service is absent.
	    Object userManager = context.getSystemService("user");
	    if (null == userManager) {
	        return null;
	    }
	    
	    // Reflection lets this run on releases that lack Process.myUserHandle or
	    // getSerialNumberForUser. There NoSuchMethodException is caught and null is returned. An
	    // exception thrown by the invoked method itself arrives wrapped in
	    // InvocationTargetException.
	    try {
	        Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle", (Class<?>[]) null);
	        Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class, (Object[]) null);
	        Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass());
	        long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);
	        return String.valueOf(userSerial);
	    } catch (NoSuchMethodException e) {
	        e.printStackTrace();
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    } catch (IllegalAccessException e) {
	        e.printStackTrace();
	    } catch (InvocationTargetException e) {
	        e.printStackTrace();
	    }
	    
        return null;
	}
	
	/**
	 * get the browser name of current mobile phone.
	 * @return the browser name of current mobile phone
	 */
	private String getNativeBrowserName() {
	    // The default is a component name in package/activity form. Later checks override it by
	    // manufacturer and model, and the last check that matches wins.
	    String browser = "com.android.browser/.BrowserActivity";
	    
	    String manufactuer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    //for Galaxy Note3 and S4
	    if (manufactuer.equals("samsung")) {
	        if (model.startsWith("SM-N900")) {
	            browser = "com.sec.android.app.sbrowser/.SBrowserMainActivity";
	        } 
	        if (model.startsWith("SCH-I95")) {
	        	browser = "com.sec.android.app.sbrowser/.SBrowserMainActivity";
	        }
	    } 
	    //for Galaxy Nexus
	    if (model.equals("Galaxy Nexus")) {
            browser = "com.google.android.browser/com.android.browser.BrowserActivity";
        }
	    //for Nexus 4
	    if (model.equals("Nexus 4")) {
	        browser = "com.android.chrome/com.google.android.apps.chrome.Main";
	    }
	    
	    return browser;
	}
}
