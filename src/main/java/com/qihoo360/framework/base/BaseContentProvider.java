/*
 * Passes every content provider operation to a plug-in provider that the shared PluginManager maps
 * to this class. The plug-in is looked up and its onCreate called lazily, on the first operation,
 * not in this provider's own onCreate, which only reports success. With no plug-in found, delete
 * and update return 0, and getType, insert and query return null.
 */
package com.qihoo360.framework.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.qihoo360.framework.IPluginProvider;

import unnamed.PluginManager;

public class BaseContentProvider extends ContentProvider {

    private IPluginProvider pluginProvider;
    private boolean initialized;
    private PluginManager manager;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Each operation first makes sure the lookup has run; only the first call does real work
        // there.
        initPlugin();
        if (pluginProvider != null) {
            return pluginProvider.delete(uri, selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        initPlugin();
        if (pluginProvider != null) {
            return pluginProvider.getType(uri);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        initPlugin();
        if (pluginProvider != null) {
            return pluginProvider.insert(uri, values);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        initPlugin();
        if (pluginProvider != null) {
            return pluginProvider.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        initPlugin();
        if (pluginProvider != null) {
            return pluginProvider.update(uri, values, selection, selectionArgs);
        }
        return 0;
    }

    /**
     * Synchronized because provider operations can arrive on several binder threads at once; the
     * lock makes the lookup and the plug-in's onCreate run exactly once.
     */
    private final synchronized void initPlugin() {
        if (!initialized) {
            // Set before the lookup, so a null result is kept and never retried.
            initialized = true;

            manager = SavedVars.getManager();
            pluginProvider = manager.getProvider(getClass());

            Log.d("FWL.BaseContentProvider",
                    "provider class=" + getClass() + " found plugin implement="
                            + pluginProvider);
            if (pluginProvider != null) {
                pluginProvider.onCreate();
            }
        }
    }

}
