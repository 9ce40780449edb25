package com.qihoo360.plugins.barcode.c;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.qihoo360.framework.IPluginProvider;

/**
 * The small test plug-in: the barcode plug-in's provider, which the shell NetShieldResultProvider runs. A query
 * answers one row that names the plug-in; it stores nothing.
 */
public class NetShieldResultProviderPlugin implements IPluginProvider {

    public boolean onCreate() {
        return true;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(new String[] {"_id", "name"});
        rows.addRow(new Object[] {1, "Barcode plug-in"});
        return rows;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
