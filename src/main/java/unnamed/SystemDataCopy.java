package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 系统目录的数据拷贝
 *
 */
class SystemDataCopy implements Collector {

    private final String dataDirPath;
    private final Context context = AppContextHolder.appContext;
    private final File dataDir;

    /**
     * Copies go into the "files" subdirectory of dataPath, but ps.txt is written beside it in
     * dataPath itself.
     */
    SystemDataCopy(String dataPath) {
        this.dataDir = new File(dataPath, "files");
        this.dataDirPath = dataPath;
    }

    @Override
    public void run() {
        // The target directory must exist before any step below writes into it.
        AppPaths.ensureDirectory(dataDir);

        //dropbox
        copyDropbox();

        //anr
        copyAnr();

        //tombstones
        copyTombstones();

        //init.rc
        copyInitRc();

        //build.prop
        copyBuildProp();

        //包管理安装程序
        copyInstallers();

        //SharedPrefs
        copySharedPrefs();

        //流量统计数据库
        copyTrafficDb();

        //崩溃日志
        copyCrash();

        //系统的包列表
        copyPackageLists();

        //device_policies.xml
        copyDevicePolicies();

        //ps
        dumpPs();
    }

    private void copyAnr() {
        FileUtil2.copyDirectory(new File("/data/anr"), new File(dataDir, "anr"));
    }

    private void dumpPs() {
        ShellExecutor.runShellToFile("ps", new File(dataDirPath, "ps.txt"));
    }


    /**
     * Root-shell copies. cp -r puts the source directory inside dataDir under its own name, e.g.
     * dataDir/tombstones.
     */
    private void copyTombstones() {
        ShellExecutor.runRootShell("cp -rf /data/tombstones " + dataDir.getAbsolutePath());
    }

    private void copyDropbox() {
        ShellExecutor.runRootShell("cp -rf /data/system/dropbox " + dataDir.getAbsolutePath());
    }

    private void copyInitRc() {
        ShellExecutor.runRootShell("cp -f /init.rc " + dataDir.getAbsolutePath() + File.separator + "init.rc");
    }

    private void copyBuildProp() {
        FileUtil2.copyFile(new File("/system/build.prop"), new File(dataDir, "build.prop"));
    }

    private void copyInstallers() {
        FileUtil2.copyFile(new File("system/app/PackageInstaller.apk"), new File(dataDir, "PackageInstaller.apk"));
        FileUtil2.copyFile(new File("system/app/PackageInstaller.odex"), new File(dataDir, "PackageInstaller.odex"));
    }

    /**
     * Both copies read from this app's own data directory.
     */
    private void copySharedPrefs() {
        FileUtil2.copyDirectory(new File(context.getApplicationInfo().dataDir, "shared_prefs"), new File(dataDir, "shared_prefs"));
    }

    private void copyTrafficDb() {
        FileUtil2.copyFile(new File(context.getApplicationInfo().dataDir, "databases/traffic.db"), new File(dataDir, "traffic.db"));
    }

    private void copyCrash() {
        // Crash logs come from a folder on external storage, not from the data directory.
        FileUtil2.copyDirectory(new File(StorageUtil.getExternalStoragePath(), "360/crash"), new File(dataDir, "crash"));
    }

    /**
     * Both lists are copied from /data/system through the root shell.
     */
    private void copyPackageLists() {
        ShellExecutor.runRootShell("cp -f /data/system/packages.list " + dataDir.getAbsolutePath() + File.separator + "packages.list");
        ShellExecutor.runRootShell("cp -f /data/system/packages.xml " + dataDir.getAbsolutePath() + File.separator + "packages.xml");
    }

    private void copyDevicePolicies() {
        ShellExecutor.runRootShell("cp -f /data/system/device_policies.xml " + dataDir.getAbsolutePath() + File.separator + "device_policies.xml");
    }
}
