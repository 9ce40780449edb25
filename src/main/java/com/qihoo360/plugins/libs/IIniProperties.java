/*
 * Contract for loading properties from a stream, then reading each one with a fallback default.
 */
package com.qihoo360.plugins.libs;

import java.io.InputStream;

public interface IIniProperties {

    public void load(InputStream inputStream);

    public String getProperty(String key, String defValue);
}
