/*
 * Implements the plugin preference interface by forwarding each call to a static AppSettingsCompat
 * method, and the *Private variants pass an extra name argument along with the key. Only
 * getPrivateSpacePasswordToken answers without delegating.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.qihoo360.plugins.main.ISharedPref;

/**
 * 适配插件SharedPref函数桥接类
 */
public class SharedPrefBridge implements ISharedPref {

    @Override
    public long getBundleTimestamp(Context context, String key) {
        // Reads through readTimestampFromAssets, which is a different call from the writeTimestamp
        // that setFileTimestamp uses.
        return AppSettingsCompat.readTimestampFromAssets(context, key);
    }

    @Override
    public void setFileTimestamp(Context context, String key, long value) {
        AppSettingsCompat.writeTimestamp(context, key, value);
    }

    @Override
    public void setString(Context context, String key, String value) {
        // Stored through putString2, while the matching reads are getString and
        // getStringWithDefault.
        AppSettingsCompat.putString2(context, key, value);
    }

    @Override
    public void setStringPrivate(Context context, String key, String value,
            String name) {
        // The private string setter uses putStringWithSuffix, unlike the private boolean and long
        // setters, which use name-taking overloads of putBoolean and putLong.
        AppSettingsCompat.putStringWithSuffix(context, key, value, name);
    }

    @Override
    public void setBoolean(Context context, String key, boolean value) {
        AppSettingsCompat.putBoolean(context, key, value);
    }

    @Override
    public void setBooleanPrivate(Context context, String key, boolean value,
            String name) {
        AppSettingsCompat.putBoolean(context, key, value, name);
    }

    @Override
    public void setLong(Context context, String key, long value) {
        // Longs and booleans each use plain and name-taking overloads of a single
        // AppSettingsCompat method.
        AppSettingsCompat.putLong(context, key, value);
    }

    @Override
    public void setLongPrivate(Context context, String key, long value,
            String name) {
        AppSettingsCompat.putLong(context, key, value, name);
    }

    @Override
    public String getString(Context context, String key) {
        // Takes no default argument; the three-argument getString overload below goes to
        // getStringWithDefault instead.
        return AppSettingsCompat.getString(context, key);
    }

    @Override
    public String getStringPrivate(Context context, String key, String name) {
        return AppSettingsCompat.getString(context, key, name);
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defValue) {
        return AppSettingsCompat.getBoolean(context, key, defValue);
    }

    @Override
    public boolean getBooleanPrivate(Context context, String key,
            boolean defValue, String name) {
        return AppSettingsCompat.getBoolean(context, key, defValue, name);
    }

    @Override
    public long getLong(Context context, String key, long defValue) {
        return AppSettingsCompat.getLong(context, key, defValue);
    }

    @Override
    public long getLongPrivate(Context context, String key, long defValue,
            String name) {
        return AppSettingsCompat.getLong(context, key, defValue, name);
    }

    @Override
    public void setValues(Context context, ContentValues values) {
        // Writes a whole ContentValues set in one call, and setValuesPrivate does the same under
        // the given name.
        AppSettingsCompat.saveValues(context, values);
    }

    @Override
    public void setValuesPrivate(Context context, ContentValues values,
            String name) {
        AppSettingsCompat.saveValues(context, values, name);

    }

    @Override
    public void setInt(Context context, String key, int n) {
        // Ints have no name-taking variant here, for either setInt or getInt.
        AppSettingsCompat.putInt(context, key, n);
    }

    @Override
    public String getString(Context context, String key, String defValue) {
        return AppSettingsCompat.getStringWithDefault(context, key, defValue);
    }

    @Override
    public int getInt(Context context, String key, int defValue) {
        return AppSettingsCompat.getInt(context, key, defValue);
    }

    @Override
    public String getPrivateSpacePasswordToken(Context context) {
        // Always null, and no storage is read.
        return null;
    }

    @Override
    public void removeKey(Context context, String key) {
        // Removal goes through clearValue and presence checks through isSet, and neither takes a
        // name argument.
        AppSettingsCompat.clearValue(context, key);
    }

    @Override
    public boolean contains(Context context, String key) {
        return AppSettingsCompat.isSet(context, key);
    }

}
