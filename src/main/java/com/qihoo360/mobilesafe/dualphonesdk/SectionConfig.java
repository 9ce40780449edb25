package com.qihoo360.mobilesafe.dualphonesdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The scheme file's text: "[section]" lines, each followed by "key=value" lines.
 */
public class SectionConfig {
    private final LinkedHashMap<String, HashMap<String, String>> sections = new LinkedHashMap<String, HashMap<String, String>>();

    public void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        HashMap<String, String> current = null;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new HashMap<String, String>();
                sections.put(line.substring(1, line.length() - 1).trim(), current);
            } else if (current != null && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    public Iterator<String> sectionNames() {
        return sections.keySet().iterator();
    }

    public String getValue(String section, String key) {
        HashMap<String, String> values = sections.get(section);
        return values != null ? values.get(key) : null;
    }
}
