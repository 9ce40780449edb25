package unnamed;

import java.io.File;

/**
 * @Description: 日志
 */
class LogcatDump implements Collector {

    private final File logDir;

    LogcatDump(String baseDir) {
        this.logDir = new File(baseDir, "logcat");
    }

    @Override
    public void run() {
        AppPaths.ensureDirectory(logDir);
        dumpLogcat(logDir.getAbsolutePath() + File.separator + "logcat.txt");
    }

    /**
     * The shell does the redirect, so no output file is passed. -d dumps the buffer and exits, and
     * -v time adds timestamps.
     */
    private void dumpLogcat(String file) {
        if (file != null) {
            ShellExecutor.runRootShellToFile("logcat -d -v time > " + new File(file).getAbsolutePath(), null);
        }
    }
}
