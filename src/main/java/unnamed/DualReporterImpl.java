/*
 * Accepts report requests but sends nothing and returns false for any type and payload.
 */
package unnamed;

import com.qihoo360.plugins.main.IDualReporter;

public class DualReporterImpl implements IDualReporter {
    @Override
    public boolean reportWithType(String type, String hexJsonStr) {
        return false;
    }
}
