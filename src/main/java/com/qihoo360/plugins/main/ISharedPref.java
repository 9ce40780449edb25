package com.qihoo360.plugins.main;

import android.content.ContentValues;
import android.content.Context;

import com.qihoo360.framework.IPluginModule;

/**
 * The host's shared preferences, handed to plug-ins as a module of main.
 */
public interface ISharedPref extends IPluginModule {

    long getBundleTimestamp(Context context, String key);

    void setFileTimestamp(Context context, String key, long value);

    void setString(Context context, String key, String value);

    void setStringPrivate(Context context, String key, String value, String name);

    void setBoolean(Context context, String key, boolean value);

    void setBooleanPrivate(Context context, String key, boolean value, String name);

    void setLong(Context context, String key, long value);

    void setLongPrivate(Context context, String key, long value, String name);

    String getString(Context context, String key);

    String getStringPrivate(Context context, String key, String name);

    boolean getBoolean(Context context, String key, boolean defValue);

    boolean getBooleanPrivate(Context context, String key, boolean defValue, String name);

    long getLong(Context context, String key, long defValue);

    long getLongPrivate(Context context, String key, long defValue, String name);

    void setValues(Context context, ContentValues values);

    void setValuesPrivate(Context context, ContentValues values, String name);

    void setInt(Context context, String key, int n);

    String getString(Context context, String key, String defValue);

    int getInt(Context context, String key, int defValue);

    String getPrivateSpacePasswordToken(Context context);

    void removeKey(Context context, String key);

    boolean contains(Context context, String key);
}
