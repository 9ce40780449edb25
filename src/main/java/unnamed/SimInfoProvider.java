package unnamed;

import android.content.Context;

public interface SimInfoProvider {

    String[] getSimNames(Context context);

    String[] getSimInfo(Context context, String simName);
}
