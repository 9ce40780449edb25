/*
 * Looks up a global property by key, falling back to the defaultValue the caller supplies.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

public interface IGlobalProp extends IPluginModule {
    /**
     * Get global property value.
     *
     * @param key          String, property string
     * @param defaultValue String
     * @return String, the found property value
     */
    String get(String key, String defaultValue);
}
