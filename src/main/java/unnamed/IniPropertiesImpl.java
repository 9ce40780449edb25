package unnamed;

import com.qihoo360.common.utils.IniProperties;
import com.qihoo360.plugins.libs.IIniProperties;

import java.io.InputStream;

/**
 * An ini file's values, read by section and key as OptConfig asks for them ("function", "trafficorder").
 */
public class IniPropertiesImpl implements IIniProperties {
    private final IniProperties properties = new IniProperties();

    @Override
    public void load(InputStream inputStream) {
        try {
            properties.load(inputStream);
        } catch (Exception e) {
        }
    }

    @Override
    public String getProperty(String section, String key) {
        return properties.getProperty(section, key);
    }
}
