/*
 * Loads config.ini from the app's assets into an IniProperties store once, at construction, and
 * answers AppConfig's getters and setters from that store. Values set later change only the
 * in-memory store, since nothing in this class saves them.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.common.utils.IniProperties;

import java.io.IOException;
import java.io.InputStream;

class IniAppConfig extends AppConfig {

    private final IniProperties properties;
    private String configName;

    /**
     * A missing asset or an IOException while loading is swallowed. The store is then left empty,
     * or partly filled, instead of construction failing.
     */
    IniAppConfig(Context context) {
        super(context);
        properties = new IniProperties();
        configName = null;
        InputStream assetsInput = null;
        try {
            if (assetsInput == null) {
                assetsInput = openConfigStream();
            }
            if (assetsInput == null) {
                return;
            }
            properties.load(assetsInput);
        } catch (IOException e) {
        } finally {
            if (assetsInput != null) {
                try {
                    assetsInput.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns null when config.ini is not in the assets. The constructor checks for that before
     * loading.
     */
    private InputStream openConfigStream() {
        InputStream in = null;
        try {
            in = context.getAssets().open("config.ini");
        } catch (Exception e) {
        }
        return in;
    }

    @Override
    public void setProperty(String name, String value) {
        properties.setProperty(name, value);
    }

    @Override
    public void setProperty(String nameWithCollection, String nameWithOutCollection, String value) {
        properties.setProperty(nameWithCollection, nameWithOutCollection, value);
    }

    @Override
    public String getProperty(String name, String def) {
        return properties.getProperty(name, def);
    }

    @Override
    public String getProperty(String name) {
        return properties.getProperty(name);
    }
}
