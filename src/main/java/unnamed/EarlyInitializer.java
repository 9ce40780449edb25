package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.NetTrafficApplication;

/**
 * The first startup task: phone numbers are formatted the app's way from here on.
 */
public class EarlyInitializer {

    public static void init(Context context) {
        NetTrafficApplication.initNumberFormatter((NetTrafficApplication) context.getApplicationContext());
    }
}
