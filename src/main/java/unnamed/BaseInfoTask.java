package unnamed;

import java.io.File;
import java.util.ArrayList;

public class BaseInfoTask implements Collector {

    /**
     * sub tasks
     * 任务队列
     */
    private final ArrayList subtasks;

    /**
     * dir to save sub tasks' result
     * 默认存储目录
     */
    private final File dir;

    /**
     * base info task
     * 基础信息
     * @param baseDir
     */
    public BaseInfoTask(String baseDir) {
        // 存储路径
        this.dir = new File(baseDir, getDirName());
        // 创建采集任务队列
        this.subtasks = new ArrayList();
        // 添加子任务
        subtasks.add(new LogcatDump(dir.getAbsolutePath()));
        subtasks.add(new SystemDataCopy(dir.getAbsolutePath()));
        subtasks.add(new SystemInfoCollector(dir.getAbsolutePath()));
        subtasks.add(new MobileSafeDump(dir.getAbsolutePath()));
        subtasks.add(new PluginCollector(dir.getAbsolutePath()));
        // File copies from FileCopyPlan are queued after the fixed subtasks and run last.
        subtasks.addAll(new FileCopyPlan().collectFiles());
    }

    @Override
    public void run() {
        // 生成存储路径
        AppPaths.ensureDirectory(dir);
        // 执行子采集任务
        for (Collector task: (ArrayList<Collector>) subtasks) {
            // Subtasks run in sequence on the caller's thread; one that throws stops the rest.
            task.run();
        }
    }

    /**
     * get dir name to store result
     * 获取默认存储结果路径
     * @return
     */
    public String getDirName() {
        // Called from the constructor, so an override must not rely on subclass fields.
        return "baseinfo";
    }
}
