/*
 * Keeps one process-wide configuration object, created on first use as an IniAppConfig bound to
 * the application context. The base-class accessors forward to that shared instance, which
 * overrides them with its own storage.
 */
package unnamed;

import android.content.Context;

public class AppConfig {

    private static AppConfig instance;

    protected Context context;

    @Deprecated
    AppConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used. Later calls return the same object whatever context
     * they pass.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new IniAppConfig(context.getApplicationContext());
        }
        return instance;
    }

    public void setProperty(String name, String value) {
        getInstance(context).setProperty(name, value);
    }

    public void setProperty(String nameWithCollection, String nameWithOutCollection, String value) {
        getInstance(context).setProperty(nameWithCollection, nameWithOutCollection, value);
    }

    public String getProperty(String name, String def) {
        return getInstance(context).getProperty(name, def);
    }

    public String getProperty(String name) {
        return getInstance(context).getProperty(name);
    }
}
