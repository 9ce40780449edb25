/*
 * Runs a shell command through the plugin's privileged service instead of a local process. It
 * opens a connection, passes "sh" with the arguments "-c" and the command to execCommand,
 * optionally writes the returned bytes to the output file, and releases any opened connection in
 * finally.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

import java.io.File;
import java.util.ArrayList;

class RootCommandTask implements Executable {

    private final Context context;
    private final ArrayList args;
    private final File outputFile;

    RootCommandTask(String cmd, File file) {
        this.context = AppContextHolder.appContext;
        this.args = new ArrayList(2);
        args.add("-c");
        args.add(cmd);
        this.outputFile = file;
    }

    @Override
    public boolean execute() {
        IBinder session = null;
        boolean result = false;
        try {
            if (PluginBridge2.isRtServiceRunning()) {
                session = PluginBridge2.getRtConnection(context);
                byte[] bytes = PluginBridge2.execCommand(session, "sh", args);
                // A null reply means failure. With no output file, any non-null reply counts as
                // success; otherwise the result depends on the write.
                if (bytes != null) {
                    result = true;
                    if (outputFile != null)
                        result = FileUtil2.writeBytesToFile(bytes, outputFile);
                }
            }
        } catch (Exception e) {
            // Exceptions, including the RuntimeException thrown when the plugin is not
            // initialized, are printed and make the result false.
            e.printStackTrace();
        } finally {
            if (session != null) {
                PluginBridge2.dismissConnection(context, session);
            }
        }
        return result;
    }
}
