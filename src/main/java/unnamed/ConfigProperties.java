/*
 * Looks up string settings by key. It asks the ConfigValueProvider installed with setProvider when
 * there is one, and otherwise reads a config.ini asset into a shared static Properties and answers
 * from that. A provider takes over on every call while it is non-null, so installing one after the
 * asset was read bypasses the cached values. The loaded flag is set only after a successful load,
 * so a missing asset or an IOException leaves it false and the next call tries again.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigProperties {
    private static ConfigValueProvider provider = null;
    private static final Properties properties = new Properties();
    private static boolean loaded = false;

    public static void setProvider(ConfigValueProvider valueProvider) {
        provider = valueProvider;
    }

    public static String getProperty(Context context, String key, String defaultValue) {
        String result;

        if (provider != null) {
            result = provider.lookupString(context, key, defaultValue);
        } else {
            if (!loaded) {
                InputStream inputStream = null;
                try {
                    if (inputStream == null) {
                        inputStream = openConfigStream(context);
                    }

                    if (inputStream != null) {
                        properties.load(inputStream);
                        loaded = true;
                    }
                } catch (IOException e) {

                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            // Returns defaultValue when the key is absent, including when the asset could not be
            // opened and properties is still empty.
            result = properties.getProperty(key, defaultValue);
        }

        return result;
    }

    private static InputStream openConfigStream(Context context) {
        InputStream inputStream = null;
        try {
            // Any failure to open yields null, which getProperty treats as no file to load.
            inputStream = context.getAssets().open("config.ini");
        } catch (Exception e) {

        }

        return inputStream;
    }
}
