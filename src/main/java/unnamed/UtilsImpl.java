/*
 * Implements the large plugin utility interface, but only a minority of its methods do work, and
 * those forward to Android framework calls or to helpers such as CryptoUtils, ToastHelper,
 * SmsSender and DualCardUtil. The rest throw NotSupportException, except createShortCut, which
 * throws a plain RuntimeException, and startMainScreenIfNeed, which does nothing. getMainUtils
 * acts as a small factory that hands out new bridge objects for three other plugin interfaces.
 */
package unnamed;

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

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.framework.IPluginModule;
import com.qihoo360.plugins.main.IDialog;
import com.qihoo360.plugins.main.IHttpEngine;
import com.qihoo360.plugins.main.IPtManager;
import com.qihoo360.plugins.main.ISharedPref;
import com.qihoo360.plugins.main.IUtils;
import com.qihoo360.plugins.main.vurl.IVUrlCallback;
import com.qihoo360.plugins.main.vurl.VUrlResponseInfo;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class UtilsImpl implements IUtils {

	@Override
	public CharSequence getHumanReadableTime(Context context, long ms) {
		// Like most methods here, this throws NotSupportException on every call, so callers get an
		// exception instead of a result.
		throw new NotSupportException();
	}

	@Override
	public byte[] MD5(byte[] data) {
		// None of the MD5 helpers are supported, neither this one nor the getMD5 overloads further
		// down.
		throw new NotSupportException();
	}

	@Override
	public boolean makeSurePathExists(String path) {
		throw new NotSupportException();
	}

	@Override
	public Object getSystemService(Context context, String name) {
		// Passes straight through to Context.getSystemService, and the cast to the wanted manager
		// type is left to the caller.
		return context.getSystemService(name);
	}

	@Override
	public void startPluginActivityAfterInstall(Context context,
			String plugin_id, Intent intent) {
		throw new NotSupportException();
	}

	@Override
	public String DES_encrypt(String input, String keyString) {
		// Handled entirely by CryptoUtils.desEncryptHex; the String overload of DES_decrypt calls
		// the matching desDecryptHex.
		return CryptoUtils.desEncryptHex(input, keyString);
	}

	@Override
	public int str2Int(String text, int default_value) {
		throw new NotSupportException();
	}

	@Override
	public String DES_decrypt(String input, String keyString) {
		return CryptoUtils.desDecryptHex(input, keyString);
	}
	
	@Override
	public byte[] DES_encrypt(byte[] input, byte[] keyBytes) {
		// For raw byte arrays only decryption is implemented, and this encrypting overload throws.
		throw new NotSupportException();
	}

	@Override
	public byte[] DES_decrypt(byte[] input, byte[] keyBytes) {
		// Stays null unless decryption finishes, so null means either a null argument or a failure
		// inside the try.
		byte[] unencryptedByte = null;
		if (keyBytes != null && input != null) {
			// DESKeySpec takes the first 8 key bytes and rejects a shorter key. That rejection,
			// input the cipher cannot decrypt, and any other Throwable are all swallowed below,
			// which leaves the result null.
			try {

				// --- Generate a key from the given key bytes ---
				// First, create a new SecureRandom.
				SecureRandom sr = new SecureRandom();

				// Next, create a DESKeySpec from the given key bytes.
				DESKeySpec dks = new DESKeySpec(keyBytes);

				// Next, get a SecretKeyFactory for DES
				SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");

				// Finally, create a SecretKey from the DESKeySpec.
				SecretKey key = skf.generateSecret(dks);

				// --- Create a Cipher ---

				Cipher cipher = Cipher.getInstance("DES");

				// --- Initialize the cipher for decryption under the key ---
				cipher.init(Cipher.DECRYPT_MODE, key, sr);

				// doFinal decrypts the whole input in one step and returns a new plaintext array.
				unencryptedByte = cipher.doFinal(input);

			} catch (Throwable e) {
			}
		}
		return unencryptedByte;
	}

	@Override
	public void setRCUninstallCommand(Context context, String command) {
		throw new NotSupportException();
	}

	@Override
	public ArrayList getInternalAndExternalSDPath(Context context) {
		throw new NotSupportException();
	}

	@Override
	public String getFileMD5(String filepath) {
		throw new NotSupportException();
	}

	@Override
	public int getVersionCode() {
		// No version code is available through this class, so callers get an exception.
		throw new NotSupportException();
	}

	@Override
	public int[] getMarkerRank(int marker_id) {
		throw new NotSupportException();
	}

	@Override
	public byte[] urlEncrypt(byte[] input) {
		throw new NotSupportException();
	}

	@Override
	public View findViewById(View view, int viewId) {
		// The four working findViewById overloads just call the receiver's own findViewById; the
		// Activity overload further down throws instead.
		return view.findViewById(viewId);
	}

	@Override
	public View findViewById(Dialog dialog, int viewId) {
		return dialog.findViewById(viewId);
	}

	@Override
	public View findViewById(Window window, int viewId) {
		return window.findViewById(viewId);
	}

	@Override
	public void dismissDialog(Dialog dialog) {
		// Delegates to DialogUtil2.dismiss instead of calling dialog.dismiss directly.
		DialogUtil2.dismiss(dialog);		
	}

	@Override
	public int[] getMarkerResIds() {
		throw new NotSupportException();
	}

	@Override
	public void updateUnreadCall(Context context, boolean is_use_darktheme) {
		throw new NotSupportException();
	}

	@Override
	public void updateUnreadMsg(Context context, boolean is_use_darktheme) {
		throw new NotSupportException();
	}

	@Override
	public long getSDPartitionFreeSize() {
		// Free-space queries throw for both the SD partition and the data partition.
		throw new NotSupportException();
	}

	@Override
	public long getDataPartitionFreeSize() {
		throw new NotSupportException();
	}

	@Override
	public String getHumanReadableSizeMore(long size) {
		throw new NotSupportException();
	}

	@Override
	public void ZipDirGzip(File source, File target, int level, int method) {
		// Every zip and gzip helper in this group throws NotSupportException.
		throw new NotSupportException();
	}

	@Override
	public void ZipDir(File source, File target) {
		throw new NotSupportException();
	}

	@Override
	public void unZip(File source, File target) {
		throw new NotSupportException();
	}

	@Override
	public void GzipOneFile(File sourceFile, File targetFile) {
		throw new NotSupportException();
	}

	@Override
	public String pathAppend(String path, String name) {
		throw new NotSupportException();
	}

	@Override
	public List parseConfigFile(Context context, String filename) {
		throw new NotSupportException();
	}

	@Override
	public List parseEncryptLatestFile(Context mContext, String filename) {
		throw new NotSupportException();
	}

	@Override
	public boolean isPersistentProcess() {
		throw new NotSupportException();
	}

	@Override
	public long getLatestFileTimestamp(Context context, String raw_filename) {
		// Timestamp lookup for latest files is not supported, although openLatestInputFile below
		// does work.
		throw new NotSupportException();
	}

	@Override
	public InputStream openLatestInputFile(Context context, String filename) {
		// Opening is done wholly by FileUtil2.openStream with the given context and filename.
		return FileUtil2.openStream(context, filename);
	}

	@Override
	public void createShortCut(Context cx, ArrayList intentList) {
		// Throws a plain RuntimeException, not NotSupportException, so a handler that catches only
		// the latter will not see it.
		throw new RuntimeException();
	}

	@Override
	public String getDeviceId(Context mContext) {
		throw new NotSupportException();
	}

	@Override
	public int dip2px(Context context, float dpValue) {
		throw new NotSupportException();
	}

	@Override
	public void showToast(Context context, String message,
			int showType) {
		// Toast display is delegated to ToastHelper with message and showType unchanged.
		ToastHelper.showToast(context, message, showType);
	}
	
	@Override
	public void showToast(Context context, int strId, int showType) {
		ToastHelper.showToast(context, strId, showType);
	}

	@Override
	public void showToast(Context context, String message, int showType,
			int versionCode) {
		ToastHelper.showToast(context,message, showType);
	}

	@Override
	public String getHumanReadableDuration(Context context, long durationMs) {
		throw new NotSupportException();
	}
 
	@Override
	public void myLog(String tag, String message) {
		throw new NotSupportException();
	}

	/**
	 * The network state and broadcast helpers in this group are unsupported.
	 */
	@Override
	public boolean isNetworkConnected(Context ctx) {
		throw new NotSupportException();
	}

	@Override
	public void sendLocalBroadcast(Context context, Intent intent) {
		throw new NotSupportException();
	}
	
	@Override
	public Intent registerReceiver(Context context,
			BroadcastReceiver receiver, IntentFilter filter) {
		throw new NotSupportException();
	}

	@Override
	public boolean sendSms(final Context context, String address,
			String content, PendingIntent sentIntent) {
		// Sends through SmsSender.sendSms, while the overload that takes simCard uses
		// sendSmsForSlot.
		return SmsSender.sendSms(context, address, content, sentIntent);
	}
	
	@Override
	public void setContentView(Dialog dialog, int layoutId) {
		// Sets the dialog's layout by resource id, and the Activity overload further down does the
		// same for an activity.
		dialog.setContentView(layoutId);		
	}
	
	@Override
	public Intent getActivityIntent(Activity activity) {
		throw new NotSupportException();
	}

	@Override
	public IPluginModule getMainUtils(Class iface, Object ctx) {
		// Matches by exact class identity, so only these three interfaces are recognised, and a
		// subinterface or any other class gets null.
		if (iface == IHttpEngine.class) {
			// Each call builds a new instance, and nothing is cached between calls.
			return new HttpEngineImpl();
		}
		else if (iface == ISharedPref.class) {
			return new SharedPrefBridge();
		}
		else if (iface == IPtManager.class) {
			return	new PtManagerImpl();
		}
 
		return  null;
	}

	@Override
	public String bytesToHexString(byte[] input) {
		throw new NotSupportException();
	}

	@Override
	public byte[] des_encrypt(byte[] input) {
		// Only the String DES_encrypt and DES_decrypt and the byte-array DES_decrypt work;
		// des_encrypt, desStr and the file variants throw.
		throw new NotSupportException();
	}

	@Override
	public String desStr(byte[] input, byte[] keyBytes) {
		throw new NotSupportException();
	}

	@Override
	public void desEncryptFile(String sourcePath, String targetPath, String key) {
		throw new NotSupportException();
	}

	@Override
	public void desEncryptFile(File sourceFile, File targetFile, String key) {
		throw new NotSupportException();
	}

	@Override
	public void desDecryptFile(File sourceFile, File targetFile, String key) {
		throw new NotSupportException();
	}

	@Override
	public void startActivity(Activity activity, Intent intent) {
		// Starts the intent from the given activity, so it needs no FLAG_ACTIVITY_NEW_TASK, unlike
		// toSmsShareActivity.
		activity.startActivity(intent);		
	}

	@Override
	public boolean needSpecialRotation() {
		throw new NotSupportException();
	}

	@Override
	public boolean isMX() {
		// Device-model checks such as isMX and isMeizu throw instead of returning false.
		throw new NotSupportException();
	}
 
	@Override
	public boolean needSetDftSms() {
		throw new NotSupportException();
	}

	@Override
	public String getISPStr(Context mContext) {
		throw new NotSupportException();
	}

	@Override
	public boolean sendSms(Context context, String address, String content,
			PendingIntent sentIntent, int simCard) {
		// simCard is passed unchanged to SmsSender.sendSmsForSlot.
		return SmsSender.sendSmsForSlot(context, address, content, sentIntent, simCard);
	}

	@Override
	public String getSimCardString(Context context, int simCard) {
		// The card name lookup is done by DualCardUtil.getCardName for the given simCard.
		return DualCardUtil.getCardName(context, simCard);
	}

	@Override
	public void setNotificationWhen(Notification notification) {
		throw new NotSupportException();		
	}
 
	@Override
	public byte[] rootExec(Context context, String command,
			List arguments, List copyFilesFrom) {
		// Root command execution is unsupported and throws at once.
		throw new NotSupportException();
	}

 
	@Override
	public View findViewById(IDialog dialog, int viewId) {
		// IDialog exposes its own findViewById, so no cast to Dialog is needed.
		return dialog.findViewById(viewId);
	}

	@Override
	public Intent getDownloadIntent(Context context) {
		throw new NotSupportException();
	}

 
	@Override
	public void toSmsShareActivity(Context context, String sms_str) {
		// An smsto: URI with no number opens an SMS composer with no recipient filled in, and
		// sms_body supplies the prefilled text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", sms_str);
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
		// such as a service or the application context, and throws without it; an Activity context
		// can start it in its own task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// If no app handles ACTION_SENDTO, startActivity throws ActivityNotFoundException, which
		// is not caught here.
		context.startActivity(intent);
	}


	@Override
    public int minVerSetDftSms() {
	    throw new NotSupportException();
    }

	@Override
	public void showNetworkErrorDialog(Activity activity, String error,
			int cmd_id, int pid, boolean notShowMsgbox) {
		throw new NotSupportException();
	}

	@Override
	public void toFeedbackActivity(Context context, String f_system, String f_user) {
		throw new NotSupportException();
	}

	@Override
	public String getActivityString(Context context, int strId) {
		// String resource lookups are unsupported, with or without format arguments.
		throw new NotSupportException();
	}
	
	@Override
	public String getActivityString(Context context, int strId,
			Object... formatArgs) {
		throw new NotSupportException();
	}

	@Override
	public void setContentView(Activity activity, int layoutId) {
		activity.setContentView(layoutId);
	}


	@Override
	public void finishActivity(Activity activity) {
		activity.finish();
	}

	@Override
	public boolean isActivityFinishing(Activity activity) {
		// finish and isFinishing are direct calls, so isActivityFinishing reports true once
		// finishActivity has run on the same activity.
		return activity.isFinishing();
	}

	@Override
	public View findViewById(Activity activity, int viewId) {
		// Unlike the other findViewById overloads, the Activity overload throws
		// NotSupportException.
		throw new NotSupportException();
	}

	@Override
	public boolean hasPrivacyInfo(Context context) {
		throw new NotSupportException();
	}

	@Override
	public String getBackupLastTime(Context context) {
		throw new NotSupportException();
	}

	@Override
	public boolean startBrowserLite(Context context, String url) {
		throw new NotSupportException();
	}
 
	/**
	 * Unlike the unsupported methods around it, this is harmless to call and returns at once.
	 */
	@Override
	public void startMainScreenIfNeed(Context context) {
		//do nothing
	}

	@Override
	public String getMD5(byte[] input) {
		throw new NotSupportException();
	}

	@Override
	public String getBlockedNumberNameAndType(Context mContext,
			String blocked_number, int blocked_type_id,
			int park_intercepttimes) {
		throw new NotSupportException();
	}

	@Override
	public String getRealityShowSign(Context context) {
		throw new NotSupportException();
	}
	
	@Override
	public boolean isRealityShowAvailable(Context context, int sim) {
		throw new NotSupportException();
	}
	
	@Override
	public String generateRandomString() {
		throw new NotSupportException();
	}
 
	@Override
	public boolean isShowYellowPageNumber() {
		throw new NotSupportException();
	}

	@Override
	public String showBlockReason(Context context, int block_type,
			String from) {
		throw new NotSupportException();
	}
 
	@Override
	public long getMemoryFreeKb() {
		throw new NotSupportException();
	}

	@Override
	public void showReportDialogTip(Context context) {
		throw new NotSupportException();
	}
 
	@Override
	public void insertBytesToTraffic(Context context, long tx, long rx,
			int flag, int uid) {
		// Traffic accounting inserts, including the backup variant below, throw without recording
		// anything.
		throw new NotSupportException();
	}
	
	@Override
	public void insertBackupBytsToTraffic(long txBytes, long rxBytes) {
		throw new NotSupportException();
	}

	@Override
	public boolean isSupportIPCall() {
		throw new NotSupportException();
	}

	@Override
	public String getCardTypeName(Context context, int sim) {
		throw new NotSupportException();
	}

	@Override
	public void ensureCallerPermissionBySignature(String permission,
			PackageManager pm) {
		// This permission check throws here as well, just as it does in PermissionUtilImpl.
		throw new NotSupportException();
	}
	
	@Override
	public void closeCursor(Cursor c) {
		// Does not close the cursor; it throws before touching c, so callers have to close their
		// cursors themselves.
		throw new NotSupportException();
	}

	@Override
	public void resetFile(Context cx, String fileName, boolean isFilePathFull) {
		throw new NotSupportException();	
	}

	@Override
	public void showInvalidInputMsg(Context ctx, EditText et, int strRes,
			boolean bSet) {
		// Both showInvalidInputMsg overloads throw, whether the message is a resource id or a
		// string.
		throw new NotSupportException();	
	}

	@Override
	public void showInvalidInputMsg(Context ctx, EditText et, String msg,
			boolean bSet) {
		throw new NotSupportException();	
	}

	@Override
	public boolean isFileUpdated(Context context, String finalPath) {
		throw new NotSupportException();	
	}

	@Override
	public void downloadPluginApk(Context mContext, int type) {
		throw new NotSupportException();	
	}

	@Override
	public VUrlResponseInfo verifyUrl(Context context, String url, Uri uri,
			String param1, String param2, String param3, IVUrlCallback callback) {
		// URL verification is unsupported, and the callback is never invoked because the method
		// throws at once.
		throw new NotSupportException();
	}

	@Override
	public String getMD5(String in) {
		throw new NotSupportException();			
	}

	@Override
	public void deleteProfileData(ContentResolver resolver) {
		throw new NotSupportException();				
	}

	@Override
	public void logBarcode(Context context, int codeType) {
		throw new NotSupportException();					
	}

	@Override
	public int getTelecomIndexFromIMSI(Context context) {
		throw new NotSupportException();					
	}

	@Override
	public boolean isMobileSafeServiceStart() {
		throw new NotSupportException();					
	}

	@Override
	public Notification newNotification(int leftIcon, String msg,
			long showMoreTipsMillis) {
		// Both newNotification overloads throw, so no Notification object can be obtained here.
		throw new NotSupportException();					
	}

	@Override
	public Notification newNotification() {
		throw new NotSupportException();						
	}

	@Override
	public boolean isMeizu() {
		throw new NotSupportException();							
	}

	@Override
	public void showToastInCenter(Context context, String message,
			int showType) {
		throw new NotSupportException();
	}

	@Override
	public long showBlockStatusAnim(Context context, TextView tv_status) {
		throw new NotSupportException();
	}

	@Override
	public void setMarkNumberCount(Context context) {
		throw new NotSupportException();
	}

	@Override
	public boolean saveUserConfigFile(Context context, String filename,
			List lst_content) {
		// Saving a config file and both parseConfigFile overloads throw NotSupportException.
		throw new NotSupportException();
	}

	@Override
	public List parseConfigFile(Reader reader) {
		throw new NotSupportException();
	}
	
	@Override
	public String getMD5(InputStream inputStream) {
		throw new NotSupportException();
	}
 
	@Override
	public String[] getPinyinArray(String personName) {
		// Pinyin conversion is delegated wholly to CommonUtils2.toPinyinArray, with personName
		// passed unchanged.
		return CommonUtils2.toPinyinArray(personName);
	}
}
