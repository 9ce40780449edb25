/*
 * Declares the helper surface that plugin code calls into: DES and MD5, wrappers around Activity,
 * Window, Dialog and View calls, toasts, notifications, config files keyed by an oemId, zip and
 * gzip packing, SMS sending, URL checking and traffic bookkeeping. It holds no state and no
 * implementation, and every member declared here is an abstract method except the two String
 * constants at the end. Several operations come as overloads that differ only in input form, such
 * as String or byte[] for DES, and String, InputStream or byte[] for getMD5.
 */
package com.qihoo360.plugins.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo360.framework.IPluginModule;
import com.qihoo360.plugins.main.vurl.IVUrlCallback;
import com.qihoo360.plugins.main.vurl.VUrlResponseInfo;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends IPluginModule and IShortcutCreater, so an implementation must meet both of those
 * contracts as well as the methods below.
 */
public interface IUtils extends IPluginModule, IShortcutCreater {
	
	/**
	 * String form of DES, where text and key are both Strings; the overloads two lines down take
	 * byte arrays for the buffer and the key.
	 */
	public String DES_encrypt(String str, String key);

	public String DES_decrypt(String str, String key);

	public byte[] DES_encrypt(byte[] buf, byte[] key);

	public byte[] DES_decrypt(byte[] buf, byte[] key);

	/**
	 * Returns raw digest bytes; bytesToHexString turns such an array into text, while the getMD5
	 * overloads return a String directly.
	 */
	public byte[] MD5(byte[] rawBytes);

	public String bytesToHexString(byte[] bSrc);

	public Object getSystemService(Context context, String serviceName);

	public boolean startBrowserLite(Context context, String url2);

	public int dip2px(Context context, float dipValue);

	public int getVersionCode();

	public String getISPStr(Context context);

	public void showReportDialogTip(Context context);

	public void setNotificationWhen(Notification notification);

	/**
	 * Builds a Notification from an icon id, a title and a when value; the no-argument overload
	 * below takes none of these, and setNotificationWhen changes an existing Notification instead.
	 */
	public Notification newNotification(int qicon, String title, long when);

	public Notification newNotification();

	/**
	 * This group takes the Activity, Window, Dialog or View as a parameter instead of being called
	 * on it, so framework calls go through the module.
	 */
	public void startActivity(Activity activity, Intent intent);

	public View findViewById(Activity activity, int id);

	public View findViewById(Window w, int id);

	public Intent getActivityIntent(Activity activity);

	public void setContentView(Activity activity, int layoutResID);

	public boolean isActivityFinishing(Activity activity);

	public void finishActivity(Activity activity);

	/**
	 * The varargs overload passes formatArgs on for format placeholders; the two-argument form
	 * below takes none.
	 */
	public String getActivityString(Context context, int resId, Object... formatArgs);

	public String getActivityString(Context context, int resId);

	/**
	 * Four toast entry points follow: by resource id, by text, by text with an explicit gravity,
	 * and centred text; each takes a duration int.
	 */
	public void showToast(Context context, int resId, int duration);

	public void showToast(Context context, String text, int duration);

	public void showToast(Context context, String text, int duration, int gravity);

	public void showToastInCenter(Context context, String text, int duration);

	public View findViewById(Dialog dialog, int digLockInputId);

	public void dismissDialog(Dialog mWaittingDlg);

	public void setContentView(Dialog dialog, int layoutResID);

	public String getMD5(String str);

	public String getMD5(InputStream is);

	public String getMD5(byte[] bytes);

	public void closeCursor(Cursor cursor);

	public String getRealityShowSign(Context context);

	public boolean isRealityShowAvailable(Context context, int trialDateRange);

	public View findViewById(View rootView, int id);

	public View findViewById(IDialog dialog, int id);

	public void sendLocalBroadcast(Context context, Intent intent);

	public Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter);

	public void downloadPluginApk(Context context, int m_nPluginNum);

	public void toFeedbackActivity(Context context, String string, String msg);

	public void showNetworkErrorDialog(Activity checkScanActivity, String title, int id, int red_btn_drawable,
			boolean b);

	public String getHumanReadableDuration(Context context, long duration);

	public CharSequence getHumanReadableTime(Context context, long time);

	public String getHumanReadableSizeMore(long size);

	public String[] getPinyinArray(String string);

	public boolean isNetworkConnected(Context context);

	public void insertBackupBytsToTraffic(long firstBytes, long secondBytes);

	public void insertBytesToTraffic(Context context, long firstBytes, long secondBytes, int ruanjianID, int type);

	public Intent getDownloadIntent(Context context);

	public void toSmsShareActivity(Context context, String sms_message_content);

	public boolean needSetDftSms();

	public int minVerSetDftSms();

	public void resetFile(Context mContext, String conf_filename, boolean usePublicDir);

	public boolean makeSurePathExists(String realityShowPicPath);

	public String generateRandomString();

	/**
	 * These config methods use raw List types, so callers and the implementation must agree on the
	 * element type; the Context-and-oemId variants take an oemId where parseConfigFile(Reader)
	 * takes the reader itself.
	 */
	public boolean saveUserConfigFile(Context ctx, String oemId, List cfg_managers);

	public List parseConfigFile(Reader file);

	public List parseConfigFile(Context ctx, String oemId);

	public List parseEncryptLatestFile(Context ctx, String oemId);

	public InputStream openLatestInputFile(Context ctx, String oemId);

	public String pathAppend(String directory, String oemId);

	public void startPluginActivityAfterInstall(Context context, String packageName, Intent reqIntent);

	public void ensureCallerPermissionBySignature(String packageName, PackageManager pm);

	public boolean isPersistentProcess();

	public boolean isSupportIPCall();

	public int str2Int(String version, int defaultValue);

	public String getDeviceId(Context mContext);

	public String getFileMD5(String path);

	/**
	 * Input and output are Files; ZipDirGzip also takes two int header offsets, one for zip and
	 * one for gzip.
	 */
	public void ZipDirGzip(File proj_out, File zip_out, int zip_head_offset, int gzip_head_offset);

	public void GzipOneFile(File proj_out, File zip_out);

	public void ZipDir(File dir_in, File zip);

	public void unZip(File src, File dst);

	/**
	 * Returns a byte array and takes a single cmdLine String together with two raw Lists, cmdLines
	 * and cmdOutput, whose element types the signature leaves open.
	 */
	public byte[] rootExec(Context context, String cmdLine, List cmdLines, List cmdOutput);

	public void setRCUninstallCommand(Context context, String cmd);

	public boolean isMeizu();

	public boolean isMX();

	public boolean needSpecialRotation();

	public void updateUnreadMsg(Context context, boolean flag_is_readed);

	public void updateUnreadCall(Context context, boolean flag_is_readed);

	public void deleteProfileData(ContentResolver contentResolver);

	/**
	 * Three DES file helpers: encrypt by path Strings or by Files, and decrypt by Files, each with
	 * a name String.
	 */
	public void desEncryptFile(String in, String out, String name);

	public void desEncryptFile(File proj_out, File zip_out, String name);

	public void desDecryptFile(File proj_out, File zip_out, String name);

	public long getLatestFileTimestamp(Context ctx, String oemId);

	public boolean isFileUpdated(Context ctx, String oemId);

	public long getMemoryFreeKb();

	public boolean isMobileSafeServiceStart();

	public void startMainScreenIfNeed(Context context);

	public byte[] urlEncrypt(byte[] input);

	public byte[] des_encrypt(byte[] input);

	public String desStr(byte[] input, byte[] key);

	/**
	 * Returns a raw ArrayList, so only the implementation fixes the element type.
	 */
	public ArrayList getInternalAndExternalSDPath(Context context);

	public String getSimCardString(Context context, int dualIndex);

	public String getCardTypeName(Context context, int simCardType);

	public int getTelecomIndexFromIMSI(Context context);

	/**
	 * Takes a Class and an Object and returns an IPluginModule, the same base type this interface
	 * extends.
	 */
	public IPluginModule getMainUtils(Class iPluginModuleClass, Object object);

	public boolean isShowYellowPageNumber();

	public boolean hasPrivacyInfo(Context context);

	public boolean sendSms(Context context, String number, String message, PendingIntent intent);

	/**
	 * Adds an int netwotkModle argument to the four-argument form above; both return a boolean.
	 */
	public boolean sendSms(Context context, String number, String message, PendingIntent intent, int netwotkModle);

	/**
	 * Returns a VUrlResponseInfo and also takes an IVUrlCallback, whose success and fail methods
	 * receive the same info type together with the URL.
	 */
	public VUrlResponseInfo verifyUrl(Context mContext, String host, Uri data, String source, String type, String exerID,
			IVUrlCallback callBack);

	public int[] getMarkerResIds();

	public int[] getMarkerRank(int rank);

	public void logBarcode(Context context, int type);

	public void setMarkNumberCount(Context context);

	public String showBlockReason(Context context, int accountType, String lastNumber);

	public String getBlockedNumberNameAndType(Context context, String number, int isFirstFromYellowPage, int mNumType);

	public long showBlockStatusAnim(Context mContext, TextView mBlockinfoTextview);

	public String getBackupLastTime(Context context);

	/**
	 * The message comes as a resource id here and as a String in the next overload, each with an
	 * autoDismiss flag.
	 */
	public void showInvalidInputMsg(Context ctx, EditText inputTextView, int msgId, boolean autoDismiss);

	public void showInvalidInputMsg(Context ctx, EditText inputTextView, String msg, boolean autoDismiss);

	public void myLog(String msg, String msg1);

	public long getSDPartitionFreeSize();

	public long getDataPartitionFreeSize();

    /**
     * Interface fields are implicitly public static final, so these values are inlined into
     * callers at compile time, and changing one needs the callers rebuilt.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_WIFI = "wifi";

}
