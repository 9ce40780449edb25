/*
 * ConfigProvider whose enabled state mirrors the static TrafficSettingsLoader.active flag and
 * whose limit is the abnormal threshold read from a new OptConfig for the given context.
 */
package unnamed;

import android.content.Context;

public class NetTrafficInfoProvider implements ConfigProvider {
    @Override
    public boolean isEnabled() {
        return TrafficSettingsLoader.active;
    }

    @Override
    public double getLimit(Context context) {
        return new OptConfig(context).getAbnormalThreshold();
    }
}
