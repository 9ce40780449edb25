/*
 * Reports every service check as running with a constant true, and makes startAllService a no-op.
 * Callers therefore never see a stopped service, and nothing is started.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.main.IRuntime;

public class RuntimeImpl implements IRuntime {
    @Override
    public boolean isServiceRunning() {
        return true;
    }

    @Override
    public boolean isUiMainServiceRunning() {
        return true;
    }

    @Override
    public boolean isPersistentServiceRunning() {
        return true;
    }

    @Override
    public void startAllService(Context context) {

    }
}
