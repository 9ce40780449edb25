/*
 * Static helpers used across the app: data files that exist both as packaged assets and as private
 * copies, toasts, launcher shortcuts, a confirm dialog, number and version parsing, and
 * null-tolerant wrappers around Activity and Context calls. The file helpers compare either stored
 * timestamps or a version number inside the file header of the private copy against the asset, and
 * they fall back to the asset. Toasts reuse one cached Toast whose default position is captured
 * when it is first created. In the process where IPC.isPersistentProcess() is true, toasts are not
 * shown directly; they are forwarded by Intent to a service. Many helpers swallow exceptions and
 * return a default such as false, -1, null or an empty list.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.common.utils.FileUtil;
import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.service.GuardDelegateService;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.mobilesafe.util.SysUtil;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils2 {
    /**
     * Log tag, used only when closing a version-file stream fails.
     */
    private static final String TAG = CommonUtils2.class.getSimpleName();
    /**
     * Shared by formatSize. The static block pins it to exactly one fraction digit, so 1024 bytes
     * formats as "1.0" and not "1". It is public and mutable, so a change made elsewhere alters
     * every size string. It follows the default locale, so the decimal separator can be a comma.
     */
    public static NumberFormat sizeFormat = NumberFormat.getInstance();
    /**
     * Seconds in one day: 24 × 3600 = 86400.
     */
    public static long DAY_SECONDS = 86400;
    private static StringBuilder stringBuilder = null;

    static {
        sizeFormat.setMaximumFractionDigits(1);
        sizeFormat.setMinimumFractionDigits(1);
    }

    /**
     * Closes the cursor only if it is non-null and still open; any exception thrown by close is
     * dropped.
     */
    public static void closeCursor(final Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Null gives an empty string and never reaches StringCodec.
     */
    public static String decodeBytes(final byte[] a) {
        String s;
        if (a == null) {
            s = "";
        } else {
            s = StringCodec.decodeBytes(a);
        }
        return s;
    }

    /**
     * Null gives an empty string and never reaches StringCodec.
     */
    public static String encodeString(final String s) {
        String s2;
        if (s == null) {
            s2 = "";
        } else {
            s2 = StringCodec.encodeString(s);
        }
        return s2;
    }

    /**
     * Unlike the two methods above, this has no null guard and hands the argument straight to
     * StringCodec.
     */
    public static String decodeString(final String s) {
        return StringCodec.decodeString(s);
    }

    public static String encodeWithKey(final String s, final String s2) {
        return StringCodec.encodeWithKey(s, s2);
    }

    public static String decodeWithKey(final String s, final String s2) {
        return StringCodec.decodeWithKey(s, s2);
    }

    /**
     * Opens the private copy of fileName when its stored timestamp is at least the asset's;
     * otherwise it opens the packaged asset. If the private file cannot be opened, it also falls
     * back to the asset, so null comes back only when both opens fail. The caller owns the stream
     * and must close it. Example: private 200 and asset 150 open the private file, while private
     * 100 and asset 150 open the asset.
     */
    public static InputStream openNewestStream(final Context context, final String fileName) {
        InputStream open = null;
        if (AppSettingsCompat.readTimestamp(context, fileName) >= AppSettingsCompat.readTimestampFromAssets(context, fileName)) {
            try {
                open = context.openFileInput(fileName);
            } catch (Exception ex) {
            }
        }
        if (open == null) {
            try {
                open = context.getAssets().open(fileName);
            } catch (Exception ex2) {
            }
        }
        return open;
    }

    /**
     * Newest of the two recorded timestamps; for example, private 100 and asset 150 give 150.
     */
    public static long getLatestTimestamp(final Context context, final String fileName) {
        return Math.max(AppSettingsCompat.readTimestamp(context, fileName), AppSettingsCompat.readTimestampFromAssets(context, fileName));
    }

    /**
     * True only when the private file exists and the asset's timestamp is not newer than the
     * private copy's, so equal timestamps count as up to date. Unlike isFileOutdated, this
     * compares stored timestamps, not the versions in the file header.
     */
    public static boolean isFileUpToDate(final Context context, final String fileName) {
        boolean b = false;
        final File fileStreamPath = context.getFileStreamPath(fileName);
        if (fileStreamPath != null && fileStreamPath.exists()) {
            final long localTimestamp = AppSettingsCompat.readTimestamp(context, fileName);
            if (AppSettingsCompat.readTimestampFromAssets(context, fileName) <= localTimestamp) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Puts one '/' between the parts when the first part has no trailing slash, and treats null
     * parts as empty. ("a","b") and ("a/","b") both give "a/b". (null,"b") gives "/b", because an
     * empty first part also gets a slash.
     */
    public static String joinPath(String string, String string2) {
        String string3 = string;
        if (string == null) {
            string3 = "";
        }
        String string4 = string2;
        if (string2 == null) {
            string4 = "";
        }
        final StringBuffer sb = new StringBuffer(string3);
        if (!string3.endsWith("/")) {
            sb.append('/');
        }
        return sb.append(string4).toString();
    }

    /**
     * True when the directory already exists or mkdirs creates it. False for null, or when the
     * path exists as a regular file, which is left untouched.
     */
    public static boolean ensureDirectory(File fileDir) {
        boolean b2;
        if (fileDir == null) {
            return false;
        }
        if (fileDir.isDirectory()) {
            return true;
        }
        if (fileDir.exists()) {
            b2 = false;
        } else {
            b2 = fileDir.mkdirs();
        }
        return b2;
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or -1, then flushes. Neither stream is
     * closed, so the caller owns both, and an IOException propagates.
     */
    @Deprecated
    public static void copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        final byte[] array = new byte[4096];
        while (true) {
            final int read = inputStream.read(array);
            if (read <= 0) {
                break;
            }
            outputStream.write(array, 0, read);
        }
        outputStream.flush();
    }

    /**
     * Copies the asset to the private file of the same name and passes the flag on to FileUtil
     * unchanged.
     */
    @Deprecated
    public static void copyAssetToFile(final Context context, final String s, final boolean b) {
        FileUtil.copyAssetToFile(context, s, context.getFileStreamPath(s), b);
    }

    /**
     * True when the "version" value read by ConfigReader is newer than the fixed base version
     * given here; a missing or empty value gives false.
     */
    public static boolean checkVersion(final Context context) {
        return isVersionGreater(context, "1.2.2.1024", ConfigReader.readValue(context, "version"));
    }

    /**
     * Compares the dot-separated parts numerically, falling back to String.compareTo for a part
     * that is not a number. It is false when either value is empty or null, and the Context is
     * not read.
     */
    public static boolean isVersionGreater(final Context context, final String baseVersion, final String version) {
        final boolean b = false;
        boolean b2;
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(baseVersion)) {
            b2 = b;
        }
        else {
            b2 = b;
            if (compareVersions(version, baseVersion) > 0) {
                b2 = true;
            }
        }
        return b2;
    }

    /**
     * Walks the longer of the two part lists and pads the shorter one with "0", so "1.2" equals
     * "1.2.0". Each pair is trimmed and compared as longs: "1.2.10" against "1.2.9" compares 10
     * with 9 and gives a positive result, where plain string order would give a negative one. If
     * either part is not a number, the pair is compared as strings, so "1.2a" against "1.2b" is
     * negative. The first unequal pair decides the result.
     */
    private static int compareVersions(final String a, final String b) {
        final String[] pa = a.split("\\.");
        final String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); ++i) {
            final String x = i < pa.length ? pa[i] : "0";
            final String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.valueOf(x.trim()).compareTo(Long.valueOf(y.trim()));
            } catch (NumberFormatException ex) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Each unit is 1024 times the one before. The value is divided as a float and shown with one
     * decimal: 500 gives "500B", 1536 gives "1.5K" and 1048576 gives "1.0M". Zero is the only
     * input labelled in MB ("0MB"). Negative values are below 1024, so they print as plain bytes.
     */
    public static String formatSize(final long bytes) {
        String s;
        if (bytes == 0L) {
            s = "0MB";
        } else if (bytes < 1024L) {
            s = bytes + "B";
        } else if (bytes < 1048576L) {
            s = sizeFormat.format(bytes / 1024.0f) + "K";
        } else if (bytes < 1073741824L) {
            s = sizeFormat.format(bytes / 1048576.0f) + "M";
        } else if (bytes < 1099511627776L) {
            s = sizeFormat.format(bytes / 1.0737418E9f) + "G";
        } else {
            s = sizeFormat.format(bytes / 1.0995116E12f) + "T";
        }
        return s;
    }

    /**
     * Resolves the resource with the given Context, then takes the same path as showToastMessage.
     */
    public static void showToastRes(final Context context, final int resId, final int duration) {
        final String string = context.getString(resId);
        showToastMessage(context, string, duration);
    }

    /**
     * When IPC.isPersistentProcess() is true, nothing is shown here. The text and duration go as
     * Intent extras to GuardDelegateService, with an action naming the kind of toast. Otherwise
     * the shared toast is built and shown directly.
     */
    public static void showToastMessage(final Context context, final String text, final int duration) {
        if (IPC.isPersistentProcess()) {
            final Intent intent = new Intent(context, GuardDelegateService.class);
            intent.setAction("com.qihoo360.mobilesafe.action.ACTION_SHOW_TOAST_THROUGH_UI");
            intent.putExtra("toast_string", text);
            intent.putExtra("toast_duration", duration);
            context.startService(intent);
        }
        else {
            buildToast(context, text, duration).show();
        }
    }

    /**
     * Returns the shared Toast, set up with a styled TextView, but does not show it. Its gravity
     * and offsets are reset to the ones captured when the Toast was first created, which undoes
     * the centering that showCenterToast applies to the same object. Only the application context
     * is used, so neither the Toast nor its view holds the caller's Context.
     */
    public static Toast buildToast(final Context context, final String text, final int duration) {
        final Context applicationContext = context.getApplicationContext();
        final TextView textView = new TextView(applicationContext);
        textView.setBackgroundResource(2130837824);
        textView.setText(text);
        textView.setTextColor(applicationContext.getResources().getColor(2131099655));
        textView.setTextSize(18.0f);
        final int padding = (int)applicationContext.getResources().getDimension(2131165236);
        textView.setPadding(padding, padding, padding, padding);
        final Toast sharedToast = getSharedToast(applicationContext);
        sharedToast.setGravity(CommonUtils2.toastGravity, CommonUtils2.toastXOffset, CommonUtils2.toastYOffset);
        sharedToast.setDuration(duration);
        sharedToast.setView(textView);
        return sharedToast;
    }
    
    /**
     * Creates the single Toast on first use and records its initial gravity and offsets, which the
     * other toast methods restore. Later calls return the same object, so each new toast replaces
     * the view of the previous one.
     */
    private static Toast getSharedToast(final Context context) {
        if (CommonUtils2.cachedToast == null) {
            CommonUtils2.cachedToast = new Toast(context.getApplicationContext());
            CommonUtils2.toastGravity = CommonUtils2.cachedToast.getGravity();
            CommonUtils2.toastXOffset = CommonUtils2.cachedToast.getXOffset();
            CommonUtils2.toastYOffset = CommonUtils2.cachedToast.getYOffset();
        }
        return CommonUtils2.cachedToast;
    }

    /**
     * The single Toast reused by every toast method here; it is null until getSharedToast first
     * runs.
     */
    private static Toast cachedToast = null;
    /**
     * Default gravity and offsets of cachedToast, captured once when it is created; they stay 0
     * until then.
     */
    private static int toastGravity = 0;
    
    private static int toastXOffset = 0;
    
    private static int toastYOffset = 0;
    
    /**
     * Same flow as showToastMessage. The drawable iconResId goes to the left of the text, and 0
     * leaves that side empty.
     */
    public static void showToastWithIcon(final Context context, final String text, final int duration, final int iconResId) {
        if (IPC.isPersistentProcess()) {
            final Intent intent = new Intent(context, GuardDelegateService.class);
            intent.setAction("com.qihoo360.mobilesafe.action.ACTION_SHOW_TOAST_WITH_DRAW_THROUGH_UI");
            intent.putExtra("toast_string", text);
            intent.putExtra("toast_duration", duration);
            intent.putExtra("toast_draw_id", iconResId);
            context.startService(intent);
        }
        else {
            final Context applicationContext = context.getApplicationContext();
            final TextView textView = new TextView(applicationContext);
            textView.setBackgroundResource(2130837824);
            // Intrinsic bounds keep the icon at the drawable's own size.
            textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            textView.setText(text);
            textView.setTextColor(applicationContext.getResources().getColor(2131099655));
            textView.setTextSize(18.0f);
            final int padding = (int)applicationContext.getResources().getDimension(2131165236);
            textView.setPadding(padding, padding, padding, padding);
            final Toast sharedToast = getSharedToast(applicationContext);
            // Restores the default position, because showCenterToast may have left this shared
            // Toast centered.
            sharedToast.setGravity(CommonUtils2.toastGravity, CommonUtils2.toastXOffset, CommonUtils2.toastYOffset);
            sharedToast.setDuration(duration);
            sharedToast.setView(textView);
            sharedToast.show();
        }
    }

    /**
     * Forwards the same way as showToastMessage, but with its own action. Here the shared Toast is
     * centered with zero offsets. That setting stays on the cached object until another toast
     * method restores the captured default.
     */
    public static void showCenterToast(final Context context, final String text, final int duration) {
        if (IPC.isPersistentProcess()) {
            final Intent intent = new Intent(context, GuardDelegateService.class);
            intent.setAction("com.qihoo360.mobilesafe.action.ACTION_SHOW_TOAST_IN_CENTER_THROUG_UI");
            intent.putExtra("toast_string", text);
            intent.putExtra("toast_duration", duration);
            context.startService(intent);
        }
        else {
            final Context applicationContext = context.getApplicationContext();
            final TextView textView = new TextView(applicationContext);
            textView.setBackgroundResource(2130837824);
            textView.setText(text);
            textView.setTextColor(applicationContext.getResources().getColor(2131099655));
            textView.setTextSize(18.0f);
            final int padding = (int)applicationContext.getResources().getDimension(2131165236);
            textView.setPadding(padding, padding, padding, padding);
            final Toast sharedToast = getSharedToast(applicationContext);
            sharedToast.setGravity(Gravity.CENTER, 0, 0);
            sharedToast.setDuration(duration);
            sharedToast.setView(textView);
            sharedToast.show();
        }
    }

    /**
     * Also stops at end of input, because readLine returns null there and TextUtils.isEmpty treats
     * null as empty. The '#' test runs before trimming, so "  # x" is kept as "# x". Any read
     * error discards the lines already collected and yields an empty list, so the result is never
     * null. Closing the BufferedReader also closes the Reader that was passed in.
     */
    public static List readLines(final Reader reader) {
        BufferedReader bufferedReader = null;
        List list = new ArrayList();
        try {
            final BufferedReader bufferedReader2 = new BufferedReader(reader, 1024);
            bufferedReader = bufferedReader2;

            // reading stops at the first empty line; lines starting with '#' are comments
            while (true) {
                    final String line = bufferedReader2.readLine();
                    if (TextUtils.isEmpty(line) ) {
                        break;
                    }
                    if (line.startsWith("#")) {
                        continue;
                    }
                    list.add(line.trim());
                }
        }
        catch (Exception ex) {
            list = new ArrayList(0);
        }
        finally {
            try {
                bufferedReader.close();
            }
            catch (Exception ex2) {}
        }
        if (list.size() <= 0) {
            list = new ArrayList(0);
        }
        return list;
    }

    /**
     * Binds through the application context, so the binding is not tied to the caller's Activity
     * or Service. unbindServiceQuietly unbinds through the same application context, which keeps
     * the two calls matched.
     */
    public static void bindServiceWithAction(final Context context, final Class clazz, final String action, final ServiceConnection serviceConnection, final int flags) {
        final Intent setAction = new Intent(context, clazz).setAction(action);
        context.getApplicationContext().bindService(setAction, serviceConnection, flags);
    }

    /**
     * The String argument is not read. Exceptions from unbindService, such as for a connection
     * that is not bound, are dropped.
     */
    public static void unbindServiceQuietly(final String s, final Context context, final ServiceConnection serviceConnection) {
        try {
            context.getApplicationContext().unbindService(serviceConnection);
        }
        catch (Exception ex) {}
    }

    /**
     * Ignores the Context argument and asks the global application context from
     * NetTrafficApplication for the service.
     */
    public static Object getSystemServiceSafe(final Context context, final String name) {
        return NetTrafficApplication.getGlobalContext().getSystemService(name);
    }

    /**
     * Returns one entry per char, each being the first reading from getFirstPinyin; a null string
     * throws NullPointerException.
     */
    public static String[] toPinyinArray(final String s) {
        final String[] array = new String[s.length()];
        for (int i = 0; i < s.length(); ++i) {
            array[i] = getFirstPinyin(s.charAt(i));
        }
        return array;
    }

    /**
     * Catching Throwable also covers errors such as a failed native library link, and these act
     * like no result. With no result, the char itself is returned upper-cased, so 'a' gives "A".
     */
    public static String getFirstPinyin(final char c) {
        String[] pinyins;
        try {
            pinyins = NativeManager.getPinyins(c);
        }
        catch (Throwable t) {
            pinyins = null;
        }
        String s;
        if (pinyins == null) {
            s = String.valueOf(c).toUpperCase();
        } else {
            s = pinyins[0];
        }
        return s;
    }

    /**
     * Uses the same lookup as getFirstPinyin but returns every reading; with no result, it returns
     * a one-element array holding the upper-cased char.
     */
    public static String[] getPinyinArray(final char c) {
        String[] pinyins;
        try {
            pinyins = NativeManager.getPinyins(c);
        }
        catch (Throwable t) {
            pinyins = null;
        }
        String[] array;
        if (pinyins == null) {
            array = new String[] { String.valueOf(c).toUpperCase() };
        }
        else {
            array = pinyins;
        }
        return array;
    }

    /**
     * Checks the default launcher's favorites provider first. A second launcher provider is
     * queried only when Build.MANUFACTURER, in lower case, matches one maker; on any other device
     * the answer is false after the first query.
     */
    public static boolean hasShortcut(final Context context, final int titleResId, final ComponentName componentName) {
        final String string = context.getString(titleResId);
        if (queryShortcutExists(context, string, componentName,"content://com.android.launcher2.settings/favorites?notify=false")) {
            return true;
        }
        if (Build.MANUFACTURER.toLowerCase().equals("htc")) {
            return queryShortcutExists(context, string, componentName,"content://com.htc.launcher.settings/favorites?notify=true");
        }
        return false;
    }

    /**
     * Matches rows whose title equals the given text and whose stored intent string contains the
     * flattened component name, using SQL LIKE with % on both sides. A null cursor, no rows, or
     * any exception (for example a missing provider or permission) gives false. The cursor is
     * closed in finally on every path.
     */
    public static boolean queryShortcutExists(final Context context, final String title, final ComponentName componentName, final String uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(uri), SHORTCUT_COLUMNS, "title=? and intent like ?",
                    new String[] { title, "%" + componentName.flattenToString() + "%" }, null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * Projection for the shortcut query; only whether a row exists is checked.
     */
    private static final String[] SHORTCUT_COLUMNS = new String[] {
            "_id", "title", "intent"
    };

    /**
     * Delegates to addShortcutWithFlags with a fixed flags value.
     */
    public static void addShortcut(final Context context, final int titleResId, final int iconResId, final ComponentName componentName, final boolean duplicate) {
        addShortcutWithFlags(context, titleResId, iconResId, componentName, duplicate, 270532608);
    }

    /**
     * The uninstall broadcast carries the same title and the same MAIN/LAUNCHER intent for the
     * component that addShortcutWithFlags installs.
     */
    public static void removeShortcut(final Context context, final int titleResId, final ComponentName componentName) {
        final Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        intent.putExtra("android.intent.extra.shortcut.NAME", context.getString(titleResId));
        final Intent intent2 = new Intent("android.intent.action.MAIN");
        intent2.addCategory("android.intent.category.LAUNCHER");
        intent2.setComponent(componentName);
        intent.putExtra("android.intent.extra.shortcut.INTENT", intent2);
        context.sendBroadcast(intent);
    }

    /**
     * Does nothing beyond a toast when shortcut creation is not allowed. It also skips the install
     * when the query finds an existing shortcut. If the query fails, the broadcast is still sent,
     * and the "duplicate" extra decides what the launcher does.
     */
    public static void addShortcutWithFlags(final Context context, final int titleResId, final int iconResId, final ComponentName componentName, final boolean duplicate, final int flags) {
        if (!SysUtil.canCreateShortcut(context)) {
            Toast.makeText(context, 2131231396, Toast.LENGTH_LONG).show();
            return;
        }
        if (hasShortcut(context, titleResId, componentName)) {
            return;
        }
        // This is the launch intent stored in the shortcut; queryShortcutExists and removeShortcut
        // look for this same component.
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(componentName);
        final Intent intent2 = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent2.putExtra("android.intent.extra.shortcut.NAME", context.getString(titleResId));
        intent2.putExtra("duplicate", duplicate);
        intent2.putExtra("android.intent.extra.shortcut.INTENT", intent);
        // The icon is sent as a resource reference into this package, not as a bitmap.
        intent2.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, iconResId));
        context.sendBroadcast(intent2);
    }

    public static boolean isFeatureSupported(final Context context, final boolean b) {
        return false;
    }

    /**
     * Trims before parsing, so " 42 " gives 42. Null, empty, non-numeric or out-of-range input
     * returns defaultValue; "3000000000", for example, is too large for an int and gives the
     * default.
     */
    public static int parseIntOrDefault(final String value, final int defaultValue) {
        int int1 = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                int1 = Integer.parseInt(value.trim());
            }
        }
        catch (Exception ex) {
        }
        return int1;
    }

    /**
     * Same rules as parseIntOrDefault, over the long range.
     */
    public static long parseLongOrDefault(final String value, final long defaultValue) {
        long long1 = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                long1 = Long.parseLong(value.trim());
            }
        }
        catch (Exception ex) {
        }
        return long1;
    }

    /**
     * True whenever an active network exists; its connected state is not checked. A missing
     * service, a missing permission or any other Throwable gives false.
     */
    public static boolean isNetworkConnected(final Context context) {
        boolean b = false;
        try {
            b = (((ConnectivityManager)getSystemServiceSafe(context, "connectivity")).getActiveNetworkInfo() != null);
        }
        catch (Throwable t) {
            b = false;
        }
        return b;
    }

    @Deprecated
    public static void dismissDialog(final Dialog dialog) {
        DialogUtil2.dismiss(dialog);
    }
    /**
     * Builds a dialog with a fixed title, contentResId as its body and okTextResId on the confirm
     * button. The flag b reaches all three listeners, so when it is true the Activity finishes
     * after a confirm, the cancel button, or any other cancel of the dialog. content is used only
     * by the confirm handler. A null Activity does nothing, and the dialog is not shown while the
     * Activity is finishing.
     */
    public static void showConfirmDialog(final Activity activity, final String content, final int contentResId, final int okTextResId, final boolean b) {
        if (activity != null) {
            final CommonDialog commonDialog = new CommonDialog(activity, R.string.security_dialog_neterror_title, contentResId);
            commonDialog.setBtnOkText(okTextResId);
            commonDialog.setBtnOkListener(new DownloadClickListener(activity, okTextResId, content, commonDialog, b));
            commonDialog.setBtnCancelListener(new DialogCancelListener(commonDialog, b, activity));
            commonDialog.setOnCancelListener(new CancelFinishListener(b, activity));
            if (!activity.isFinishing()) {
                commonDialog.show();
            }
        }
    }
    public static void finishActivity(final Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * This and the next two wrappers return null for a null receiver instead of throwing.
     */
    public static View findActivityView(final Activity activity, final int id) {
        View viewById;
        if (activity != null) {
            viewById = activity.findViewById(id);
        } else {
            viewById = null;
        }
        return viewById;
    }

    public static View findViewById(final View view, final int id) {
        View viewById;
        if (view != null) {
            viewById = view.findViewById(id);
        } else {
            viewById = null;
        }
        return viewById;
    }

    public static Intent getActivityIntent(final Activity activity) {
        Intent intent;
        if (activity != null) {
            intent = activity.getIntent();
        } else {
            intent = null;
        }
        return intent;
    }

    /**
     * False for null, so a null Activity counts as not finishing.
     */
    public static boolean isActivityFinishing(final Activity activity) {
        return activity != null && activity.isFinishing();
    }

    public static void setActivityContentView(final Activity activity, final int contentView) {
        if (activity != null) {
            activity.setContentView(contentView);
        }
    }

    /**
     * A null Activity does nothing, and a failed start, such as no Activity matching the intent,
     * is dropped silently.
     */
    public static void startActivitySafely(final Activity activity, final Intent intent) {
        if (activity != null) {
            try {
                activity.startActivity(intent);
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Returns the current sticky broadcast that matches the filter, if there is one. Null can also
     * mean the Context was null.
     */
    public static Intent registerReceiverSafe(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        Intent registerReceiver;
        if (context != null) {
            registerReceiver = context.registerReceiver(broadcastReceiver, intentFilter);
        } else {
            registerReceiver = null;
        }
        return registerReceiver;
    }

    /**
     * A null Context yields null instead of throwing, so callers must handle a null string.
     */
    public static String getStringSafe(final Context context, final int resId) {
        String string;
        if (context != null) {
            string = context.getString(resId);
        } else {
            string = null;
        }
        return string;
    }

    /**
     * Same null rule as getStringSafe; formatArgs fill the placeholders in the resource string.
     */
    public static String getFormattedString(final Context context, final int resId, final Object... formatArgs) {
        String string;
        if (context != null) {
            string = context.getString(resId, formatArgs);
        } else {
            string = null;
        }
        return string;
    }

    /**
     * From API 14 on, sets when to the start of the next full hour: integer division drops the
     * elapsed part of the current hour, then one hour is added. For 7,201,000 ms (2 h 0 min 1 s)
     * this gives 3 × 3,600,000 = 10,800,000, and a time exactly on the hour also moves a full hour
     * ahead. Older versions get a fixed constant instead.
     */
    public static void setNotificationWhen(final Notification notification) {
        if (Build.VERSION.SDK_INT >= 14) {
            notification.when = (System.currentTimeMillis() / 3600000L + 1L) * 3600000L;
        } else {
            notification.when = 10000000L;
        }
    }

    /**
     * Wraps the Notification constructor. When the device-model check in the compat helper passes,
     * that helper marks the notification before it is returned.
     */
    public static Notification createNotification(final int icon, final String tickerText, final long when) {
        final Notification notification = new Notification(icon, tickerText, when);
        if (MeizuCompat.isMeizuMxModel()) {
            MeizuCompat.markNotificationInternal(notification);
        }
        return notification;
    }

    /**
     * Same device-specific marking as createNotification, applied to an empty Notification.
     */
    public static Notification createEmptyNotification() {
        final Notification notification = new Notification();
        if (MeizuCompat.isMeizuMxModel()) {
            MeizuCompat.markNotificationInternal(notification);
        }
        return notification;
    }

    /**
     * A missing private file always needs an update; for an existing one, the answer comes from
     * isFileOutdated, which compares header versions.
     */
    public static boolean needsUpdate(final Context context, final String fileName) {
        boolean fileOutdated;
        final File fileStreamPath = context.getFileStreamPath(fileName);
        if (fileStreamPath != null && fileStreamPath.exists()) {
            fileOutdated = isFileOutdated(context, fileName);
        }
        else {
            fileOutdated = true;
        }
        return fileOutdated;
    }

    /**
     * Reads the private copy; DataInputStream reads the ints big-endian. Returns -1 when the file
     * is missing, too short or has a different header. The stream is closed in finally, and a
     * close failure is only logged.
     */
    public static int readFileVersion(final Context context, final String fileName) {
        int version = -1;
        final byte[] b = new byte[4];
        DataInputStream d = null;
        try {
            d = new DataInputStream(new FileInputStream(context.getFileStreamPath(fileName)));
            d.read(b);
            // header "VDAT", two ints, then the version
            if (b[0] == 86 && b[1] == 68
                    && b[2] == 65 && b[3] == 84) {
                d.readInt();
                d.readInt();
                version = d.readInt();
            }
        }
        catch (Exception ex) {
            return version;
        }
        finally {
            if (d != null) {
                try {
                    d.close();
                }
                catch (Exception e) {
                    Log.e(TAG, "close error", e);
                }
            }
        }
        return version;
    }

    /**
     * Reads the version from the asset, then from the private copy, using the layout that
     * readFileVersion expects. A header mismatch in either file returns true at once. The result
     * is false only when both versions were read and the asset's is not higher: asset 5 with
     * private 7 gives false, asset 8 with private 7 gives true, and any read failure leaves -1,
     * which gives true.
     */
    public static boolean isFileOutdated(final Context context, final String fileName) {
        boolean b = true;
        final byte[] b2 = new byte[4];
        int assetVersion = -1;
        DataInputStream d =null;
        try {
            d = new DataInputStream(context.getAssets().open(fileName));
            d.read(b2);
            // header "VDAT", two ints, then the version
            if (b2[0] != 86 || b2[1] != 68
                    || b2[2] != 65 || b2[3] != 84) {
                // Returning inside try still runs finally, so the asset stream is closed.
                return true;
            }
            d.readInt();
            d.readInt();
            assetVersion = d.readInt();
        }
        catch (Exception ex) {
        }
        finally {
            if (d != null) {
                try {
                    d.close();
                }
                catch (Exception e) {
                    Log.e(TAG, "close error", e);
                }
            }
        }
        // Also reached when the asset could not be read. assetVersion then stays -1, so the result
        // will be true, but the private file is still opened and read.
        int localVersion = -1;
        DataInputStream d2 = null;
        try {
            d2 = new DataInputStream(new FileInputStream(context.getFileStreamPath(fileName)));
            d2.read(b2);
            if (b2[0] != 86 || b2[1] != 68
                    || b2[2] != 65 || b2[3] != 84) {
                return true;
            }
            d2.readInt();
            d2.readInt();
            localVersion = d2.readInt();
        } 
        catch (Exception ex2) {
        }
        finally {
            if (d2 != null) {
                try {
                    d2.close();
                }
                catch (Exception e) {
                    Log.e(TAG, "close error", e);
                }
            }
        }
        // Equal versions count as current.
        if (assetVersion != -1 && localVersion != -1 && assetVersion <= localVersion) {
            b = false;
        }
        return b;
    }
}
