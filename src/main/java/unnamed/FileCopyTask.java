package unnamed;

import java.io.File;

public class FileCopyTask implements Collector {

    private String sourcePath;
    private File sourceFile;
    private String outputName;
    private final File outputDir = new File(AppPaths.getRootDir(), "flow_files");

    /**
     * path may name a file or a directory. nickname becomes its name under flow_files in the app
     * root directory.
     */
    FileCopyTask(String path, String nickname) {
        sourcePath = path;
        outputName = nickname;
    }

    @Override
    public void run() {
        AppPaths.ensureDirectory(outputDir);
        sourceFile = new File(sourcePath);
        // If the path is neither a file nor a directory, for example because it no longer exists,
        // nothing is copied.
        if (sourceFile.isFile()) {
            FileUtil2.copyFile(new File(sourcePath), new File(outputDir, outputName));
        } else if (sourceFile.isDirectory()) {
            FileUtil2.copyDirectory(new File(sourcePath), new File(outputDir, outputName));
        }
    }
}
