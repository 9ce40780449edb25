package unnamed;

import com.qihoo360.plugins.libs.IIniProperties;

import java.io.InputStream;
import java.util.Properties;

/**
 * key=value lines of an ini file; section lines are skipped.
 */
public class IniPropertiesImpl implements IIniProperties {
    private final Properties properties = new Properties();

    @Override
    public void load(InputStream inputStream) {
        try {
            properties.load(inputStream);
        } catch (Exception e) {
        }
    }

    @Override
    public String getProperty(String key, String defValue) {
        return properties.getProperty(key, defValue);
    }
}
