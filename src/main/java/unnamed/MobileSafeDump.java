package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * MobileSafe导出
 *
 */
class MobileSafeDump implements Collector {

    private final File mobileSafeDir;
    private final Context context = AppContextHolder.appContext;

    MobileSafeDump(String out) {
        this.mobileSafeDir = new File(out, "mobilesafe");
    }

    /**
     * Writes three reports into the subdirectory: the flag check, a tree of this app's data
     * directory, and an ls -Rl listing run in a non-root shell.
     */
    @Override
    public void run() {
        AppPaths.ensureDirectory(mobileSafeDir);
        dumpAutoDefense(mobileSafeDir.getAbsolutePath() + "/mobileSafeSharedPref.txt");
        dumpDataDir(mobileSafeDir.getAbsolutePath() + "/data.data.com.qihoo360.mobilesafe.txt");
        ShellExecutor.runShell("ls -Rl " + context.getApplicationInfo().dataDir +
                " > " + mobileSafeDir.getAbsolutePath() + "/data.data.com.qihoo360.mobilesafe_ls_Rl.txt");
    }

    /**
     * The reply must carry an exception header followed by an int. The result is "true" only when
     * that int exceeds 13000, and a RemoteException records "false". Both parcels are recycled on
     * every path.
     */
    private void dumpAutoDefense(String file) {
        StringBuilder builder = new StringBuilder();
        IBinder am = ServiceManager.getService("activity");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        builder.append("[AutoDefense] Enabled: ");
        try {
            data.writeInterfaceToken(am.getInterfaceDescriptor());
            am.transact(2000000003, data, reply, 0);
            reply.readException();
            int versionCode = reply.readInt();
            if (versionCode > 13000) {
                builder.append("true");
            } else {
                builder.append("false");
            }
        } catch (RemoteException e) {
            builder.append("false");
            e.printStackTrace();
        } finally {
            data.recycle();
            reply.recycle();
        }

        builder.append("\n").append("========================================================================").append("\n");
        // Write errors are ignored. The writer is closed only if it was opened.
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(builder.toString());
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Nothing is written if the data directory is missing. Any exception from building the tree or
     * writing it is swallowed.
     */
    private void dumpDataDir(String file) {
        if (file != null) {
            final File dataDir = new File(context.getApplicationInfo().dataDir);
            if (dataDir != null && dataDir.exists()) {
                try {
                    FileUtil2.writeTextToFile(file, FileTreeDumper.toTreeString(dataDir));
                } catch (Exception e) {
                }
            }
        }

    }
}
