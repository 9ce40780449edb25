/*
 * Keeps a content-provider table of installed apps and a folder of PNG icons on external storage
 * in step with package changes. Each row holds a uid, a package name, a label and a uuid tag. The
 * constructor takes the application-level PackageManager and ContentResolver, draws a random uuid
 * for this instance and starts AppCacheLoader on a new thread, which fills the table and icons
 * from the installed-app list. onAppChanged then applies single add, remove and replace events,
 * and rows written on either path carry this instance's uuid. A timestamp in shared preferences
 * records when a full refresh was last saved.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.nettraffic.app.container.AppChangedType;
import com.qihoo.nettraffic.app.container.AppRecordProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class AppCacheContainer implements AppChangeListener {

    static final String TAG = AppCacheContainer.class.getSimpleName();
    /**
     * Random for each instance, so rows stamped by this instance can be told apart from rows
     * stamped by an earlier one.
     */
    final String uuid;
    private final Context context;
    final PackageManager packageManager;
    final ContentResolver resolver;

    public AppCacheContainer(Context context) {
        // The application context is kept because the container and its loader thread outlive any
        // single screen.
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.resolver = this.context.getContentResolver();
        uuid = UUID.randomUUID().toString();
        // Loading starts inside the constructor, so it may still be running when onAppChanged
        // events arrive, and both write the same table.
        startAsyncLoad();
    }

    final boolean isUpdateDue() {
        long cur = System.currentTimeMillis();
        // A missing timestamp defaults to now, so the check returns false until a time has been
        // saved. A stored time in the future also counts as due. Otherwise the refresh is due once
        // more than 259200000 ms, which is 72 hours, have passed.
        long lastUpdateTime = context.getSharedPreferences("app_setting_file", 0)
                .getLong("record_update_time", cur);
        return cur < lastUpdateTime || cur - lastUpdateTime > 259200000L;
    }

    final void saveUpdateTime() {
        SharedPreferences sp = context.getSharedPreferences("app_setting_file", 0);
        long cur = System.currentTimeMillis();
        sp.edit().putLong("record_update_time", cur).commit();
    }

    private void startAsyncLoad() {
        new Thread(new AppCacheLoader(this)).start();
    }

    final void insertRecord(int uid, String pkgname, String appname, String uuid) {
        ContentValues values = new ContentValues();
        values.put(AppRecordDbHelper.COLUMN_UID, uid);
        values.put(AppRecordDbHelper.COLUMN_PKGNAME, pkgname);
        values.put(AppRecordDbHelper.COLUMN_APPNAME, appname);
        values.put(AppRecordDbHelper.COLUMN_UUID, uuid);
        resolver.insert(AppRecordProvider.contentUri, values);
    }

    private void deleteByPackageName(final String packageName) {
        // The row is chosen through the packagename/<name> path instead of a selection string,
        // which is why selection and arguments are null.
        Uri uri = Uri.withAppendedPath(AppRecordProvider.contentUri, "packagename/" + packageName);
        resolver.delete(uri, null, null);
    }

    final void deleteByUuid(final String uuid) {
        Uri uri = Uri.withAppendedPath(AppRecordProvider.contentUri, "uuid/" + uuid);
        resolver.delete(uri, null, null);
    }

    /**
     * Matches the row by package name and rewrites all four columns, including the uid.
     */
    final void updateRecord(int uid, String pkgname, String appname, String uuid) {
        Uri uri = Uri.withAppendedPath(AppRecordProvider.contentUri, "packagename/" + pkgname);
        ContentValues values = new ContentValues();
        values.put(AppRecordDbHelper.COLUMN_UID, uid);
        values.put(AppRecordDbHelper.COLUMN_PKGNAME, pkgname);
        values.put(AppRecordDbHelper.COLUMN_APPNAME, appname);
        values.put(AppRecordDbHelper.COLUMN_UUID, uuid);
        resolver.update(uri, values, null, null);
    }

    /**
     * Only the UUID column changes, and uid, package name and label stay as stored. The loader
     * uses this when an existing row's uid still matches.
     */
    void updateUuidByPackageName(final String packageName, final String uuid) {
        Uri uri = Uri.withAppendedPath(AppRecordProvider.contentUri, "packagename/" + packageName);
        ContentValues values = new ContentValues();
        values.put(AppRecordDbHelper.COLUMN_UUID, uuid);
        resolver.update(uri, values, null, null);
    }

    void saveIcon(final String packageName, final Drawable drawable) {
        // Icons without a positive intrinsic width and height, and calls with an empty package
        // name, are skipped.
        if (null != drawable && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            if (TextUtils.isEmpty(packageName))
                return;
            // Writing needs mounted storage and at least 5 * 1024 * 1024 = 5,242,880 reported
            // free. Otherwise any existing icon file is left untouched.
            if (isSdcardAvailable() && StorageUtils.getAvailableStorageSize() >= 5 * 1024 * 1024) {
                Bitmap bmp = IconUtils.drawableToBitmap(drawable);
                // The PNG goes first to <package>.temp and is renamed to <package>.ch only after
                // the stream is flushed, so the .ch name is given only to a completely written
                // file.
                String tmpfilename = packageName + ".temp";
                String iconfilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/QihooFlow";
                File filefolder = new File(iconfilePath);
                if (!filefolder.exists()) {
                    filefolder.mkdirs();
                }
                File tmpFile = new File(iconfilePath, tmpfilename);
                // A temp file left behind by an earlier, unfinished save is removed first.
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
                if (!tmpFile.exists()) {
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(tmpFile));
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                        if (tmpFile.exists()) {
                            String iconName = packageName + ".ch";
                            File iconFile = new File(iconfilePath, iconName);
                            tmpFile.renameTo(iconFile);
                        }
                    } catch (IOException e) {
                        // drop the partly written temp file
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The bitmap is recycled once the write has finished or failed, which
                        // frees its pixel memory.
                        if (null != bmp && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                }
            }
        }
    }

    final void deleteIcon(final String packageName) {
        // Does nothing when storage is not mounted or the name is empty. Only the .ch file is
        // removed.
        if (!(isSdcardAvailable() && !TextUtils.isEmpty(packageName))) {
            return;
        }
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/QihooFlow";
        final String iconName = packageName + ".ch";
        File file = new File(filePath, iconName);
        if (null != file && file.exists()) {
            file.delete();
        }
    }

    final boolean isSdcardAvailable() {
        return StorageUtils.isExternalStorageMounted();
    }

    @Override
    public void onAppChanged(int uid, String packageName, AppChangedType apptype) {
        try {
            // Uids below 10000 are the Android system range, so these events are ignored, the same
            // as in the loader's filter.
            if (uid < 10000) {
                return;
            }
            // Types are compared by ordinal, so an unknown type changes nothing. A null type
            // throws and is caught below.
            if (AppChangedType.add.ordinal() == apptype.ordinal()) {
                String appName = "";
                Drawable icon = null;
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                    appName = packageManager.getApplicationLabel(info).toString();
                    icon = packageManager.getDrawable(packageName, info.icon, info);
                } catch (Exception e) {
                    appName = "";
                }
                insertRecord(uid, packageName, appName, uuid);
                if (null != icon) {
                    saveIcon(packageName, icon);
                    icon.setCallback(null);
                }
            } else if (AppChangedType.remove.ordinal() == apptype.ordinal()) {
                deleteByPackageName(packageName);
                deleteIcon(packageName);
            } else if (AppChangedType.replace.ordinal() == apptype.ordinal()) {
                String appName = "";
                Drawable icon = null;
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                    appName = packageManager.getApplicationLabel(info).toString();
                    icon = packageManager.getDrawable(packageName, info.icon, info);
                } catch (Exception e) {
                    appName = "";
                }
                // Replace rewrites the whole row with current values. The old icon is deleted
                // first, so if saveIcon skips the write, the app is left without an icon file.
                updateRecord(uid, packageName, appName, uuid);
                deleteIcon(packageName);
                if (null != icon) {
                    saveIcon(packageName, icon);
                }
            }
        } catch (Exception e) {
            // Every failure, provider errors included, is logged here and not passed on to the
            // caller.
            Log.e(TAG, "AppCacheContainer->onAppTypeChanged : error = " + e.toString());
        }
    }

}
