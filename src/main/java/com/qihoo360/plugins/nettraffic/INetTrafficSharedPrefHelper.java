package com.qihoo360.plugins.nettraffic;

/**
 * The traffic plug-in's preferences, handed to the host.
 */
public interface INetTrafficSharedPrefHelper {

    void setInt(String key, int value);

    int getInt(String key, int def);

    void setBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean def);

    void setString(String key, String value);

    String getString(String key, String def);

    long getLong(String key, long def);

    void setLong(String key, long value);

    float getFloat(String key, float def);

    void setFloat(String key, float value);

    String getSharefName();

    boolean contains(String key);

    void remove(String key);
}
