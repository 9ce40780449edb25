package com.qihoo360.framework;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * A plug-in's content provider, run by the manifest shell (BaseContentProvider) that it is mapped to.
 */
public interface IPluginProvider {

    boolean onCreate();

    int delete(Uri uri, String selection, String[] selectionArgs);

    String getType(Uri uri);

    Uri insert(Uri uri, ContentValues values);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
