/*
 * Declares the ContentProvider-style operations an implementing class must supply: create, insert,
 * query, update, delete, MIME type and batch apply, with the insert, query, update and delete
 * methods carrying a 2 suffix.
 */
package unnamed;

import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public interface TrafficProvider2 {

    boolean onCreate();

    Uri insert2(Uri uri, ContentValues values);

    Cursor query2(Uri uri, String[] projection, String selection,
                  String[] selectionArgs, String sortOrder);

    int update2(Uri uri, ContentValues values, String selection,
                String[] selectionArgs);

    int delete2(Uri uri, String selection, String[] selectionArgs);

    String getType(Uri url);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    ContentProviderResult[] applyBatch(ArrayList operations);

}
