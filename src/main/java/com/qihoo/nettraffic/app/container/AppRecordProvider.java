/*
 * Exposes the APPRECORD table through content URIs, backed by an AppRecordDbHelper created in
 * onCreate. Every operation maps the URI to a code with uriMatcher and turns the id, uid, package
 * name or uuid segment into a SQL condition. That condition is ANDed onto the caller's selection,
 * or used alone when the selection is null or empty. Insert and delete notify observers of the
 * given URI after writing. applyBatch runs the operations through this same provider in
 * transactions of up to 50.
 */
package com.qihoo.nettraffic.app.container;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

import unnamed.AppRecordDbHelper;

public class AppRecordProvider extends ContentProvider {
    private static final String tag = AppRecordProvider.class.getSimpleName();
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * These codes come from uriMatcher.match. An unknown URI yields UriMatcher.NO_MATCH, which is
     * -1, and so lands in each method's default branch.
     */
    private static final int URI_ALL_APPRECORD = 1;
    private static final int URI_APPRECORD_WITH_ID = 2;
    private static final int URI_APPRECORD_WITH_UID = 3;
    private static final int URI_APPRECORD_WITH_PKG = 4;
    private static final int URI_APPRECORD_WITH_NEW_UUID = 5;
    /**
     * Matches the URI_ALL_APPRECORD pattern, so it is the URI for table-wide queries and for
     * inserts.
     */
    public static final Uri contentUri = Uri.parse("content://com.qihoo.nettraffic.app.container.apprecordprovider/apprecord");

    static {
        // In the patterns below, "#" accepts only a numeric segment and "*" accepts any single
        // segment, so "apprecord/id/abc" matches nothing and is rejected.
        uriMatcher.addURI("com.qihoo.nettraffic.app.container.apprecordprovider", "apprecord", URI_ALL_APPRECORD);
        uriMatcher.addURI("com.qihoo.nettraffic.app.container.apprecordprovider", "apprecord/id/#", URI_APPRECORD_WITH_ID);
        uriMatcher.addURI("com.qihoo.nettraffic.app.container.apprecordprovider", "apprecord/uid/#", URI_APPRECORD_WITH_UID);
        uriMatcher.addURI("com.qihoo.nettraffic.app.container.apprecordprovider", "apprecord/packagename/*", URI_APPRECORD_WITH_PKG);
        uriMatcher.addURI("com.qihoo.nettraffic.app.container.apprecordprovider", "apprecord/uuid/*", URI_APPRECORD_WITH_NEW_UUID);
    }

    private AppRecordDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // The helper is built once per provider instance, and every operation below reuses it.
        dbHelper = new AppRecordDbHelper(getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int match = uriMatcher.match(uri);
        Cursor cursor = null;
        // Only the table, id, uid and package-name patterns are handled here; the uuid pattern
        // reaches default and throws.
        switch (match) {
            case URI_ALL_APPRECORD:
                cursor = db.query("APPRECORD", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            case URI_APPRECORD_WITH_ID:
                long id = ContentUris.parseId(uri);
                String limit = "_ID =" + id;
                // For example, selection "UID=5" on apprecord/id/7 becomes "(UID=5) and _ID =7". An
                // empty or null selection becomes just "_ID =7".
                selection = selection==null || "".equals(selection)?  limit : "("+selection+") and "+ limit;
                cursor = db.query("APPRECORD", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            case URI_APPRECORD_WITH_UID:
                // The segment goes into the SQL unquoted; because the pattern is "#", it is always
                // digits, so "apprecord/uid/10023" gives "UID =10023".
                String uid = "UID =" + uri.getLastPathSegment();
                selection = selection==null || "".equals(selection)?  uid : "("+selection+") and "+ uid;
                cursor = db.query("APPRECORD", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            case URI_APPRECORD_WITH_PKG:
                // sqlEscapeString wraps the name in single quotes and doubles any quote inside it,
                // so the segment "a.b" gives "PKGNAME = 'a.b'".
                String pkgName = "PKGNAME = "
                        + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
                selection = selection==null || "".equals(selection)?  pkgName : "("+selection+") and "+ pkgName;
                cursor = db.query("APPRECORD", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the directory type for the whole table and the single-item type for each of the
        // four keyed patterns.
        String type;
        switch (uriMatcher.match(uri)) {
            case URI_ALL_APPRECORD:
                type = "vnd.android.cursor.dir/apprecord";
                break;
            case URI_APPRECORD_WITH_ID:
            case URI_APPRECORD_WITH_UID:
            case URI_APPRECORD_WITH_PKG:
            case URI_APPRECORD_WITH_NEW_UUID:
                type = "vnd.android.cursor.item/apprecord";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);

        switch (match) {
            case URI_ALL_APPRECORD:
                // db.insert returns the new row id, or -1 if the insert fails; that number is
                // appended to the request URI, so 12 gives ".../apprecord/12".
                long insertId = db.insert("APPRECORD", null,
                        values);
                Uri insertUri = ContentUris.withAppendedId(uri, insertId);
                // Observers registered on the table URI are notified, so they can query again and
                // see the new row.
                getContext().getContentResolver().notifyChange(uri, null);
                return insertUri;
            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int match = uriMatcher.match(uri);
        int deletedCount;
        switch (match) {
            case URI_ALL_APPRECORD:
                // A null selection deletes every row in the table, and the returned count is the
                // number of rows removed.
                deletedCount = db.delete("APPRECORD", selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case URI_APPRECORD_WITH_ID:
                long id = ContentUris.parseId(uri);
                String limit = "_ID =" + id;
                selection = selection==null || "".equals(selection)?  limit : "("+selection+") and "+ limit;
                deletedCount = db.delete("APPRECORD", selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case URI_APPRECORD_WITH_UID:
                String uid = "UID =" + uri.getLastPathSegment();
                selection = selection==null || "".equals(selection)?  uid : "("+selection+") and "+ uid;
                deletedCount = db.delete("APPRECORD", selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case URI_APPRECORD_WITH_PKG:
                String pkgName = "PKGNAME = "
                        + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
                selection = selection==null || "".equals(selection)?  pkgName : "("+selection+") and "+ pkgName;
                deletedCount = db.delete("APPRECORD", selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case URI_APPRECORD_WITH_NEW_UUID:
                // removes every record whose uuid differs from the given one
                String uuid = "uuid != "
                        + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
                selection = selection==null || "".equals(selection)?  uuid : "("+selection+") and "+ uuid;
                // With no caller selection, "apprecord/uuid/abc" deletes with "uuid != 'abc'",
                // which keeps only the rows tagged "abc".
                deletedCount = db.delete("APPRECORD", selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }
        // This is the number of rows removed; a filter that matches nothing returns 0 but still
        // notifies observers.
        return deletedCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int match = uriMatcher.match(uri);
        int updateCount;
        switch (match) {
            case URI_ALL_APPRECORD:
                // A null selection updates every row. No method in this branch or the ones below
                // calls notifyChange.
                updateCount = db.update("APPRECORD", values, selection,
                        selectionArgs);
                break;
            case URI_APPRECORD_WITH_ID:
                long id = ContentUris.parseId(uri);
                String limit = "_ID =" + id;
                selection = selection==null || "".equals(selection)?  limit : "("+selection+") and "+ limit;
                updateCount = db.update("APPRECORD", values,
                        selection, selectionArgs);
                break;
            case URI_APPRECORD_WITH_UID:
                String uid = "UID =" + uri.getLastPathSegment();
                selection = selection==null || "".equals(selection)?  uid : "("+selection+") and "+ uid;
                updateCount = db.update("APPRECORD", values,
                        selection, selectionArgs);
                break;
            case URI_APPRECORD_WITH_PKG:
                String pkgName = "PKGNAME = "
                        + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
                selection = selection==null || "".equals(selection)?  pkgName : "("+selection+") and "+ pkgName;
                updateCount = db.update("APPRECORD", values,
                        selection, selectionArgs);
                break;
            default:
                // The uuid pattern is accepted only by delete and getType, so an update on it
                // throws here.
                throw new IllegalArgumentException("Unkwon Uri:"
                        + uri.toString());
        }
        return updateCount;
    }


    // Applies the operations in chunks of 50, each chunk in its own transaction.
    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Operations per transaction.
        final int maxOperation = 50;
        int totalOper = operations.size();
        // This rounds up. For example, 120 operations give 120 / 50 = 2 with remainder 20, so 3
        // chunks; 100 give exactly 2; an empty list gives 0 chunks and an empty result array.
        int part = totalOper % maxOperation == 0 ? totalOper
                / maxOperation : totalOper / maxOperation + 1;

        // Back-references index the whole batch, so an operation may use a result of an earlier chunk.
        ContentProviderResult[] results = new ContentProviderResult[totalOper];
        for (int i = 0; i < part; i++) {
            // The database is fetched again for each chunk and then opens one transaction for it.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // If any operation in the chunk throws, setTransactionSuccessful is skipped and the
            // chunk rolls back. Chunks already finished stay committed, and the exception leaves
            // applyBatch.
            db.beginTransaction();
            try {
                // j runs from i*50 up to the smaller of (i+1)*50 and the total, so with 120
                // operations the last chunk covers indices 100 to 119.
                for (int j = i * maxOperation; j < (i + 1) * maxOperation
                        && j < totalOper; j++) {
                    // apply calls this provider's insert, update or delete for the operation.
                    results[j] = operations.get(j).apply(this, results, j);
                }
                // The chunk is marked successful only after all of its operations have returned.
                db.setTransactionSuccessful();
            } finally {
                // endTransaction commits when the chunk was marked successful and rolls back
                // otherwise; being in finally, it also runs when an operation throws.
                db.endTransaction();
            }
        }
        // One result per operation, in operation order across chunks.
        return results;
    }


}
