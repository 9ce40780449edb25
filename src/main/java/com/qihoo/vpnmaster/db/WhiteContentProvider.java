/*
 * Serves the user white-list table, userwhitetable, to other components through a UriMatcher with
 * three URI forms. Every request method matches the URI first and gets a writable database from
 * the helper built in onCreate. For the single-id and package forms, it joins an _id or
 * packagename condition onto the caller's selection before running one SQLiteDatabase call. Update
 * and delete notify observers of the request URI, and insert does so only when the insert
 * succeeds; query never notifies. applyBatch groups ContentProviderOperations into transactions,
 * and each operation calls back into these methods.
 */
package com.qihoo.vpnmaster.db;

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

/**
 * Exposes the user white-list table through three URI forms: the whole table, one row by _id, and
 * rows by package name.
 */
public class WhiteContentProvider extends ContentProvider {
    /**
     * The same authority string is written out again in the matcher entries and in CONTENT_URI, so
     * a change here must be made in all of those places too.
     */
    public static final String AUTHORITY = "com.qihoo.nettraffic.WHITE_APP";
    /**
     * Same column name that the package conditions in query, update and delete filter on.
     */
    public static final String PACKAGENAME = "packagename";
    public static final String OPTTYPE = "optType";
    public static final String TYPE = "type";
    private static final String CONTENT_TYPE;
    private static final String CONTENT_ITEM_TYPE;
    private static final String TABLE_NAME = "userwhitetable";
    /**
     * Codes that MATCHER returns. Each request method switches on them, so a new URI form needs a
     * code here, an addURI entry and a case in every switch.
     */
    private static final int WHITEAPPS = 1;
    private static final int WHITEAPP_ID = 2;
    private static final int WHITEAPP_PKG = 3;
    private static final boolean DEBUG = false;
    private static final UriMatcher MATCHER;
    public static final Uri CONTENT_URI;
    /**
     * Set in onCreate. Every request method, query included, calls getWritableDatabase on it.
     */
    private UserWhiteAppDBHelper whiteAppDBHelper;

    static {
        // getType returns the dir type for the whole table and the item type for both the _id and
        // packagename forms.
        CONTENT_TYPE = "vnd.android.cursor.dir/whiteapps";
        CONTENT_ITEM_TYPE = "vnd.android.cursor.item/whiteapp";
        // match() returns -1 for any URI not added below, which falls to the default cases and
        // throws IllegalArgumentException.
        MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        WhiteContentProvider.MATCHER.addURI("com.qihoo.nettraffic.WHITE_APP", "whiteapp", WHITEAPPS);
        // '#' matches digits only and '*' matches one path segment, so package names containing
        // dots still match.
        WhiteContentProvider.MATCHER.addURI("com.qihoo.nettraffic.WHITE_APP", "whiteapp/_id/#", WHITEAPP_ID);
        WhiteContentProvider.MATCHER.addURI("com.qihoo.nettraffic.WHITE_APP", "whiteapp/packagename/*", WHITEAPP_PKG);
        // The whole-table URI. Add /_id/<number> or /packagename/<name> to reach the other two
        // forms, for example .../whiteapp/_id/7.
        CONTENT_URI = Uri.parse("content://com.qihoo.nettraffic.WHITE_APP/whiteapp");
    }

    public WhiteContentProvider() {
        super();
    }

    /**
     * Only builds the helper. The other methods use whiteAppDBHelper without a null check, so they
     * depend on this having run first.
     */
    public boolean onCreate() {
        this.whiteAppDBHelper = new UserWhiteAppDBHelper(this.getContext().getApplicationContext());
        return false;
    }

    /**
     * In every form, the caller's projection, selectionArgs and sortOrder are passed straight
     * through. Only the selection changes for the id and package forms.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        SQLiteDatabase db = this.whiteAppDBHelper.getWritableDatabase();
        String query;
        // A URI matching none of the three patterns gets -1 and throws in the default case instead
        // of returning a null cursor.
        switch (WhiteContentProvider.MATCHER.match(uri)) {
            case WHITEAPPS: {
                cursor = db.query("userwhitetable", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case WHITEAPP_ID: {
                // The caller's selection goes in front of this condition. For example, "type=?" on
                // /whiteapp/_id/7 becomes "(type=?) and _id =7".
                query = "_id =" + ContentUris.parseId(uri);
                cursor = db.query("userwhitetable", projection,
                        selection != null && !"".equals(selection) ? "(" + selection + ") and " + query : query,
                        selectionArgs, null, null, sortOrder);
                break;
            }
            case WHITEAPP_PKG: {
                // The segment is quoted by sqlEscapeString, so a'b becomes 'a''b'. selectionArgs
                // then bind only the caller's ? placeholders.
                query = " packagename = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
                cursor = db.query("userwhitetable", projection,
                        selection != null && !"".equals(selection) ? "(" + selection + ") and " + query : query,
                        selectionArgs, null, null, sortOrder);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
            }
        }
        return cursor;
    }

    /**
     * Unknown URIs throw here too, as in the other methods, rather than giving a null type.
     */
    public String getType(Uri uri) {
        String type;
        switch (WhiteContentProvider.MATCHER.match(uri)) {
            case WHITEAPPS: {
                type = WhiteContentProvider.CONTENT_TYPE;
                break;
            }
            case WHITEAPP_ID:
            case WHITEAPP_PKG: {
                type = WhiteContentProvider.CONTENT_ITEM_TYPE;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI" + uri);
            }
        }
        return type;
    }

    /**
     * Only the whole-table URI is accepted. An id or package URI falls to the default case and
     * throws.
     */
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = this.whiteAppDBHelper.getWritableDatabase();
        Uri result;
        switch (WhiteContentProvider.MATCHER.match(uri)) {
            case WHITEAPPS: {
                // The returned URI ends in the new row id; a failed db.insert returns null.
                long rowId = db.insert(TABLE_NAME, null, values);
                if (rowId == -1) {
                    return null;
                }
                result = ContentUris.withAppendedId(uri, rowId);
                // The rowId == -1 path returns before this line, so a failed insert sends no
                // notification.
                this.getContext().getContentResolver().notifyChange(uri, null);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
            }
        }
        return result;
    }

    /**
     * In the whole-table case the caller's selection is used unchanged. A null selection passed to
     * SQLiteDatabase.delete removes every row, and the return value is the number of rows removed.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        String where;
        SQLiteDatabase db = this.whiteAppDBHelper.getWritableDatabase();
        switch (WhiteContentProvider.MATCHER.match(uri)) {
            case WHITEAPPS: {
                count = db.delete("userwhitetable", selection, selectionArgs);
                // Observers of this URI are notified after every delete, even when count is 0.
                this.getContext().getContentResolver().notifyChange(uri, null);
                break;
            }
            case WHITEAPP_ID: {
                where = "_id =" + ContentUris.parseId(uri);
                // Same joining rule as in query: an empty or null selection leaves only the id or
                // package condition.
                if (!(selection == null) && !"".equals(selection)) {
                    where = "(" + selection + ") and " + where;
                }
                count = db.delete("userwhitetable", where, selectionArgs);
                this.getContext().getContentResolver().notifyChange(uri, null);
                break;
            }
            case WHITEAPP_PKG: {
                where = " packagename = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
                if (!(selection == null) && !"".equals(selection)) {
                    where = "(" + selection + ") and " + where;
                }
                count = db.delete("userwhitetable", where, selectionArgs);
                this.getContext().getContentResolver().notifyChange(uri, null);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
            }
        }
        return count;
    }

    /**
     * The whole-table case returns early with the caller's selection as is, so a null selection
     * updates every row. The id and package cases only build a condition and then share the
     * joining and update code below.
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where;
        String condition;
        int count;
        SQLiteDatabase db = this.whiteAppDBHelper.getWritableDatabase();
        switch (WhiteContentProvider.MATCHER.match(uri)) {
            case WHITEAPPS: {
                count = db.update("userwhitetable", values, selection, selectionArgs);
                this.getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
            case WHITEAPP_ID: {
                condition = "_id =" + ContentUris.parseId(uri);
                break;
            }
            case WHITEAPP_PKG: {
                condition = " packagename = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
                break;
            }
            default: {
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
            }
        }
        // Same order as in query and delete: the caller's selection first, then the id or package
        // condition.
        if (!(selection == null) && !"".equals(selection)) {
            where = "(" + selection + ") and " + condition;
        } else {
            where = condition;
        }
        // The _id value and the escaped package name are written into the SQL text, so
        // selectionArgs only fill the caller's own ? placeholders.
        count = db.update("userwhitetable", values, where, selectionArgs);
        this.getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    // Applies the operations in chunks of 50, each chunk in its own transaction.
    public ContentProviderResult[] applyBatch(ArrayList operations) throws OperationApplicationException {
        // results has one slot per operation across all chunks, and the whole array goes to every
        // apply call. This lets a back-reference by index reach a result from an earlier chunk.
        int batchSize = 50;
        int size = operations.size();
        // This is ceiling division. For example, 120 operations give 3 chunks of 50, 50 and 20,
        // and an empty list gives 0 chunks.
        int batchCount = (size % batchSize != 0) ? size / batchSize + 1 : size / batchSize;
        ContentProviderResult[] results = new ContentProviderResult[size];

        for (int batchIndex = 0; batchIndex < batchCount; batchIndex++) {
            // A new transaction starts for each chunk, so a failure in a later chunk leaves
            // results from earlier chunks committed even though the method throws.
            SQLiteDatabase db = this.whiteAppDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Both bounds are needed for the last chunk. For 120 operations, chunk index 2
                // runs opIndex 100 to 119, and it stops at size, not at 150.
                for (int opIndex = batchIndex * batchSize; opIndex < (batchIndex + 1) * batchSize && opIndex < size; ++opIndex) {
                    // If an operation throws, the transaction is never marked successful, so
                    // endTransaction rolls back only this chunk. Earlier chunks stay committed.
                    results[opIndex] = ((ContentProviderOperation) operations.get(opIndex)).apply(this, results, opIndex);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        // This is reached only when every chunk committed. Any exception from an operation escapes
        // through the finally block, and no partial results are returned.
        return results;
    }
}
