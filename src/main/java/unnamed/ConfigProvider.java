package unnamed;

import android.content.Context;

public interface ConfigProvider {

    boolean isEnabled();

    double getLimit(Context context);
}
