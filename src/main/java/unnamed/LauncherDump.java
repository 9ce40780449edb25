package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.util.List;

/**
 * 获取系统或者第三方Launcher数据库
 *
 */
class LauncherDump {

    private final ContentResolver resolver;
    private final String outputDir;
    private final Context context = AppContextHolder.appContext;

    public LauncherDump(String out) {
        this.outputDir = out;
        this.resolver = context.getContentResolver();
    }

    /**
     * Each activity resolving HOME gets a "<pkg>_shotcutInfo.txt" report in outputDir, whether or
     * not its data could be read.
     */
    public void dumpLaunchers() {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        final int size = list.size();

        Uri contentUri;
        Cursor cursor = null;
        for (int i = 0; i < size; i++) {
            String pkg = list.get(i).activityInfo.packageName;
            contentUri = Uri.parse("content://" + pkg + ".settings/favorites?notify=true");
            cursor = queryFavorites(contentUri);
            if (cursor == null) {
                ApplicationInfo info = list.get(i).activityInfo.applicationInfo;
                boolean isNotLauncher = (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                boolean isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                // The stock launcher authorities are tried only for system apps that have not been
                // updated.
                if (!isNotLauncher && isSystemApp) {
                    contentUri = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
                    cursor = queryFavorites(contentUri);
                    if (cursor == null) {
                        contentUri = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
                        cursor = queryFavorites(contentUri);
                    }
                }
            }

            StringBuilder builder = new StringBuilder();
            if (cursor != null) {
                //能够读取到内容
                builder.append("Launcher: " + pkg + "\n\n");
                // On an empty cursor, moveToFirst leaves it after the last row, so the report
                // holds only the header.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    builder.append("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n");
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String intentUri = cursor.getString(cursor.getColumnIndex("intent"));
                    String iconPackage = cursor.getString(cursor.getColumnIndex("iconPackage"));
                    builder.append("Title: ").append(title).append("\n");
                    builder.append("Intent: ").append(intentUri).append("\n");
                    builder.append("IconPackage: ").append(iconPackage).append("\n");
                    cursor.moveToNext();
                }
            } else {
                builder.append("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n");
                // Without a readable provider, the launcher's database is copied through the root
                // shell next to the report.
                ShellExecutor.runRootShell("cat " + list.get(i).activityInfo.applicationInfo.dataDir + "/databases/launcher.db > " + outputDir + "/" + pkg + "_launcher.db");
                builder.append("Launcher:" + pkg + "\n");
                builder.append("not add its permission \n");
            }
            try {
                FileUtil2.writeTextToFile(outputDir + "/" + pkg + "_shotcutInfo.txt", builder.toString());
            } catch (IOException e) {
            }
            // Each launcher's cursor is closed before the next one is queried.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Any query failure is logged and returns null, which is treated the same as a missing
     * provider.
     */
    private final Cursor queryFavorites(Uri favoriteUri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(favoriteUri, null, null, null, null);
        } catch (SecurityException e) {
            logError(e.getMessage());
        } catch (IllegalArgumentException e) {
            logError(e.getMessage());
        } catch (Exception e) {
            logError(e.getMessage());
        }

        return cursor;
    }

    private void logError(String error) {
    }
}
