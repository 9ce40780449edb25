/*
 * Walks the installed-app list once on a background thread and brings the owning container's app
 * table and icon folder up to date. For each app with a uid of at least 10000 that holds INTERNET,
 * it finds the stored row by package name and then inserts it, rewrites it or restamps it with the
 * container's uuid, and then rewrites the icon file. After the loop it calls the container's uuid
 * delete. It saves the current time when no processed app had a row or when the refresh was due.
 */
package unnamed;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.qihoo.nettraffic.app.container.AppRecordProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

class AppCacheLoader implements Runnable {

    final AppCacheContainer container;

    AppCacheLoader(AppCacheContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        // stays true while no processed app already had a stored record
        boolean noExistingRecord = true;
        List<ApplicationInfo> infos = container.packageManager.getInstalledApplications(0);
        // Read once before the loop, so every app in the run gets the same icon decision.
        boolean isUpdateDue = container.isUpdateDue();
        if (null != infos && infos.size() > 0) {
            if (container.isSdcardAvailable()) {
                File root = Environment.getExternalStorageDirectory();
                // An empty .nomedia file tells the media scanner to skip the icon folder. A
                // failure to create it is ignored.
                File file = new File(root.getAbsolutePath() + "/QihooFlow", ".nomedia");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }
            }
            // One try covers the whole loop, so an exception for any app ends the run and skips
            // deleteByUuid. The update time may still be saved below.
            try {
                for (ApplicationInfo i : infos) {
                    if (i.uid < 10000)
                        continue;
                    boolean hasPermission = container.packageManager.checkPermission(
                            Manifest.permission.INTERNET, i.packageName) == PackageManager.PERMISSION_GRANTED;
                    if (!hasPermission)
                        continue;
                    String pkgname = i.packageName;
                    boolean hasRecord = false;
                    int recordId = -1;
                    int recordUid = 0;
                    Cursor cursor = null;
                    try {
                        Uri uri = Uri.withAppendedPath(AppRecordProvider.contentUri, "packagename/"
                                + pkgname);
                        cursor = container.resolver.query(uri,
                                new String[] {
                                        "_ID", AppRecordDbHelper.COLUMN_UID
                                }, null, null, null);
                        // Only the first matching row is read. AUTOINCREMENT ids start at 1, so
                        // recordId >= 0 only confirms that a row was read.
                        if (null != cursor && cursor.moveToFirst()) {
                            recordId = cursor.getInt(cursor.getColumnIndex("_ID"));
                            recordUid = cursor.getInt(cursor
                                    .getColumnIndex(AppRecordDbHelper.COLUMN_UID));
                            if (recordId >= 0) {
                                hasRecord = true;
                            }
                        }
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                    // No row means insert. A row with another uid has every column rewritten. A
                    // row with the same uid only gets the new uuid.
                    if (!hasRecord) {
                        CharSequence rawLabel = i.loadLabel(container.packageManager);
                        String label = rawLabel != null ? rawLabel.toString() : "";
                        container.insertRecord(i.uid, i.packageName, label, container.uuid);
                    } else if (i.uid != recordUid) {
                        noExistingRecord = false;
                        CharSequence rawLabel = i.loadLabel(container.packageManager);
                        String label = rawLabel != null ? rawLabel.toString() : "";
                        container.updateRecord(i.uid, i.packageName, label, container.uuid);
                    } else {
                        noExistingRecord = false;
                        container.updateUuidByPackageName(i.packageName, container.uuid);
                    }
                    Drawable icon = container.packageManager.getDrawable(i.packageName, i.icon, i);
                    // recordUid stays 0 when there was no row, and every kept uid is at least
                    // 10000, so new apps always have their icon deleted first (uid 10123 against 0
                    // differs). saveIcon runs for every app either way.
                    if (isUpdateDue || i.uid != recordUid) {
                        container.deleteIcon(i.packageName);
                    }
                    container.saveIcon(i.packageName, icon);
                    if (null != icon) {
                        icon.setCallback(null);
                    }
                }
                container.deleteByUuid(container.uuid);
            } catch (Exception e) {
                Log.e(AppCacheContainer.TAG,
                        "AppCacheContainer->asycWriteAppRecordAndIcon : error = " + e.toString());
            }
        }
        // On a first run isUpdateDue is false because no time is stored yet and no app has a row,
        // so noExistingRecord is what saves the first timestamp.
        if (noExistingRecord || isUpdateDue) {
            container.saveUpdateTime();
        }
    }

}
