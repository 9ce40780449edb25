package unnamed;

import android.content.Context;

/**
 * The application context, set first thing in NetTrafficApplication.attachBaseContext.
 */
public class AppContextHolder {
    public static Context appContext;
}
