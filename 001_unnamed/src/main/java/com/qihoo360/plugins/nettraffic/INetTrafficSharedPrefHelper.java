package com.qihoo360.plugins.nettraffic;

/**
 * The traffic settings file, as the host hands it to plug-ins.
 */
public interface INetTrafficSharedPrefHelper {
    public void setInt(String key, int value);
    public int getInt(String key, int def);
    public void setBoolean(String key, boolean value);
    public boolean getBoolean(String key, boolean def);
    public void setString(String key, String value);
    public String getString(String key, String def);
    public long getLong(String key, long def);
    public void setLong(String key, long value);
    public float getFloat(String key, float def);
    public void setFloat(String key, float value);
    public String getSharefName();
    public boolean contains(String key);
    public void remove(String key);
}
