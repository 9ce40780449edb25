package unnamed;

import java.io.File;

class PluginCollector implements Collector {
    private static final String TAG = PluginCollector.class.getSimpleName();
    private final File pluginDir;

    PluginCollector(String baseDir) {
        pluginDir = new File(baseDir, "plugin");
    }

    @Override
    public void run() {
        //先创建日志目录
        AppPaths.ensureDirectory(pluginDir);
        try {
            //发送插件日志收集命令
            new RemoteCommand("PluginCollectorCommand", pluginDir.getAbsolutePath(), 1).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
