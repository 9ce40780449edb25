package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentSender {

    void sendIntent(Context context, Intent intent);
}
