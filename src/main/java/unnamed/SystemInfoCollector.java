package unnamed;

import android.os.Build;

import java.io.File;
import java.io.FileWriter;

/** Writes the device and system versions into system_info.txt. */
class SystemInfoCollector implements Collector {
    private final File outputFile;

    SystemInfoCollector(String out) {
        this.outputFile = new File(out, "system_info.txt");
    }

    @Override
    public void run() {
        AppPaths.ensureDirectory(outputFile.getParentFile());
        try {
            FileWriter writer = new FileWriter(outputFile);
            writer.write("model=" + Build.MODEL + "\nmanufacturer=" + Build.MANUFACTURER + "\nrelease="
                    + Build.VERSION.RELEASE + "\nsdk=" + Build.VERSION.SDK_INT + "\nfingerprint=" + Build.FINGERPRINT + "\n");
            writer.close();
        } catch (Exception e) {
        }
    }
}
