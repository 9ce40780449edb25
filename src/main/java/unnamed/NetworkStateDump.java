package unnamed;

import com.qihoo.vpnmaster.settings.NetOptHelper;

import java.io.File;
import java.io.IOException;

/**
 * 网络状态
 *
 */
class NetworkStateDump implements Collector {

    private final File outputDir;

    NetworkStateDump(String baseDir) {
        // Files are written straight into baseDir, with no subdirectory.
        this.outputDir = new File(baseDir);
    }

    @Override
    public void run() {
        AppPaths.ensureDirectory(outputDir);
        dumpNetDevices();
        dumpRoute();
        dumpIptables();
        dumpQtaguid();
        dumpNetState();
    }

    private void dumpNetDevices() {
        ShellExecutor.runShell("ls /sys/class/net/ > " + outputDir.getAbsolutePath() + File.separator + "sys.class.net.txt");
        ShellExecutor.runShell("cat /proc/net/dev > " + outputDir.getAbsolutePath() + File.separator + "proc.net.dev.txt");
    }

    private void dumpRoute() {
        ShellExecutor.runShell("cat /proc/net/route > " + outputDir.getAbsolutePath() + File.separator + "proc.net.route.txt");
    }

    /**
     * Run as root. -V gives the version, -L -n lists rules with numeric addresses, and -S prints
     * rules as commands.
     */
    private void dumpIptables() {
        ShellExecutor.runRootShell("iptables -V > " + outputDir.getAbsolutePath() + File.separator + "iptables-V.txt");
        ShellExecutor.runRootShell("iptables -L -n > " + outputDir.getAbsolutePath() + File.separator + "iptables-L-n.txt");
        ShellExecutor.runRootShell("iptables -S > " + outputDir.getAbsolutePath() + File.separator + "iptables-S.txt");
    }

    /**
     * Each existing regular file is copied by cat to a name built from its path. For example,
     * /proc/net/xt_qtaguid/stats becomes proc.net.xt_qtaguid.stats.
     */
    private void dumpQtaguid() {
        final String[] files = new String[]{"/proc/uid_stat", "/proc/net/xt_qtaguid/iface_stat_all", "/proc/net/xt_qtaguid/iface_stat_fmt", "/proc/net/xt_qtaguid/stats"};
        StringBuilder data = new StringBuilder();
        for (String path : files) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                ShellExecutor.runShell("cat " + file.getAbsolutePath() + " > " + outputDir.getAbsolutePath() + File.separator + file.getAbsolutePath().substring(1).replace(File.separator, "."));
            }
            // Every path gets a status line, including paths that exist but were not copied
            // because they are not regular files.
            data.append("[").append(file.getAbsolutePath()).append("]:\t").append(file.exists() ? "exists" : "not exists").append("\n");
        }

        try {
            FileUtil2.writeTextToFile(outputDir + File.separator + "proc_info.txt", data.toString());
        } catch (IOException e) {
        }
    }

    /**
     * Records connectivity as it stands at dump time.
     */
    private void dumpNetState() {
        StringBuilder builder = new StringBuilder();
        builder.append("[Wifi Connected]:\t").append(NetOptHelper.isWifiConnected(AppContextHolder.appContext)).append("\n");
        builder.append("[Mobile Connected]:\t").append(NetOptHelper.isMobileConnected(AppContextHolder.appContext)).append("\n");
        try {
            FileUtil2.writeTextToFile(outputDir + File.separator + "net_state.txt", builder.toString());
        } catch (IOException e) {
        }
    }
}
