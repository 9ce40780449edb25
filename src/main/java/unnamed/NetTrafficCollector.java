package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * 网络信息的收集
 */
public class NetTrafficCollector implements Collector {

    private final File outputDir;
    private final ArrayList tasks = new ArrayList();

    /**
     * Both tasks write into the shared "netraffic" subdirectory.
     */
    public NetTrafficCollector(String baseDir) {
        outputDir = new File(baseDir, getDirName());
        tasks.add(new NetworkStateDump(outputDir.getAbsolutePath()));
        tasks.add(new PingTask(outputDir.getAbsolutePath()));
    }


    @Override
    public void run() {
        AppPaths.ensureDirectory(outputDir);
        // Tasks run in order on the calling thread. The raw list is cast, so only Collector
        // objects may be added.
        for (Collector t : (ArrayList<Collector>) tasks) {
            t.run();
        }
    }

    public String getDirName() {
        return "netraffic";
    }

}
