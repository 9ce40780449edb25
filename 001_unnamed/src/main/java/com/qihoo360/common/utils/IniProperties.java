package com.qihoo360.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Values of an INI text: "[section]" headers, "key=value" lines, comments after '#' or ';'.
 * getProperty(section, key) gives the value, or null when the section has no such key.
 */
public class IniProperties {

    private final HashMap<String, String> values = new HashMap<String, String>();

    public void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String section = "";
        for (String line; (line = reader.readLine()) != null;) {
            line = line.trim();
            int equals = line.indexOf('=');
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
            } else if (equals > 0 && !line.startsWith("#") && !line.startsWith(";")) {
                values.put(section + "\n" + line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
    }

    public String getProperty(String section, String key) {
        return values.get(section + "\n" + key);
    }
}
