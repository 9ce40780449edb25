package unnamed;

import com.qihoo360.plugins.main.IDualReporter;

public class DualReporterImpl implements IDualReporter {
    @Override
    public boolean reportWithType(String appName, String tag) {
        // Always false. Nothing is reported, and both arguments are ignored.
        return false;
    }
}
