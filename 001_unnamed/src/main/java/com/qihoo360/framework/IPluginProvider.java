package com.qihoo360.framework;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The plug-in side of a host content provider (framework.base.BaseContentProvider forwards here).
 */
public interface IPluginProvider {

    boolean onCreate();

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    Uri insert(Uri uri, ContentValues values);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    int delete(Uri uri, String selection, String[] selectionArgs);

    String getType(Uri uri);
}
