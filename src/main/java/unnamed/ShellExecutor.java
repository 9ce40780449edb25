package unnamed;

import java.io.File;

/**
 * The entry points differ only in output file, where null means output is discarded, and root
 * mode.
 */
public final class ShellExecutor {

    /**
     * run shell
     * 执行shell
     * @param cmd
     * @return
     */
    public static boolean runShell(String cmd) {
        return ShellExecutor.runShellCommand(cmd, null, false);
    }

    /**
     * run shell to file
     * 执行shell命令，并将结果输出到文件
     * @param cmd
     * @param outputFile
     * @return
     */
    public static boolean runShellToFile(String cmd, File outputFile) {
        return ShellExecutor.runShellCommand(cmd, outputFile, false);
    }

    /**
     * run shell with root
     * root执行shell
     * @param cmd
     * @return
     */
    public static boolean runRootShell(String cmd) {
        return ShellExecutor.runShellCommand(cmd, null, true);
    }

    /**
     * run shell with root to file
     * root 执行shell命令，并将结果输出到文件
     * @param cmd
     * @param outputFile
     * @return
     */
    public static boolean runRootShellToFile(String cmd, File outputFile) {
        return ShellExecutor.runShellCommand(cmd, outputFile, true);
    }

    /**
     * runShell
     * @param cmd
     * @param outputFile
     * @param rootMode
     * @return
     */
    public static boolean runShellCommand(String cmd, File outputFile, boolean rootMode) {

        Executable task;

        // The RootCommandTask service path is used only for root mode with the flag off and that
        // service running. isRtServiceRunning throws when uninitialized, but short-circuiting
        // means it is reached only in that case. Otherwise a local shell process runs the command.
        if (rootMode && !FeatureFlags.isEnabled() && PluginBridge2.isRtServiceRunning())
            task = new RootCommandTask(cmd, outputFile);
        else
            task = new ShellCommandTask(cmd, outputFile, rootMode);
        return task.execute();
    }
}
