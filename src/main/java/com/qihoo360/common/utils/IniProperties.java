package com.qihoo360.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Values of an INI text: "[section]" headers, "key=value" lines, comments after '#' or ';'.
 * Callers ask in two ways: getProperty(section, key) ("newapi", "request"), and getProperty(key,
 * defValue) for a key in any section. What is absent, section or key, answers null (the callers
 * of ConfigProperties get their default from AppConfigImpl.lookupString).
 */
public class IniProperties {

    private final HashMap<String, String> values = new HashMap<String, String>();

    private final HashMap<String, String> anySectionValues = new HashMap<String, String>();

    /** A key in any section, or null. */
    public String getProperty(String key) {
        return anySectionValues.get(key);
    }

    /** Sets a key for the lookups in any section; only this copy changes, the file stays. */
    public void setProperty(String key, String value) {
        anySectionValues.put(key, value);
    }

    /** Sets a key of one section; only this copy changes, the file stays. */
    public void setProperty(String section, String key, String value) {
        values.put(section + "\n" + key, value);
    }

    public void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String section = "";
        for (String line; (line = reader.readLine()) != null;) {
            line = line.trim();
            int equals = line.indexOf('=');
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
            } else if (equals > 0 && !line.startsWith("#") && !line.startsWith(";")) {
                String key = line.substring(0, equals).trim();
                String value = line.substring(equals + 1).trim();
                values.put(section + "\n" + key, value);
                if (!anySectionValues.containsKey(key)) {
                    anySectionValues.put(key, value);
                }
            }
        }
    }

    public String getProperty(String section, String key) {
        String value = values.get(section + "\n" + key);
        if (value == null) {
            value = anySectionValues.get(section);
        }
        return value;
    }
}
