/*
 * Exposes the NOSAVEAPP table of nosave.db through a content provider whose URIs address the whole
 * table, one row by _ID, or rows by package name. Each call matches the URI with MATCHER, builds a
 * where clause for the id and package forms, and uses the NoSaveDBHelper created in onCreate.
 * Changes notify observers of the URI that was used. applyBatch sends every operation back through
 * these same methods inside grouped transactions.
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

public class NoSaveContentProvider extends ContentProvider {
	private static final boolean DEBUG = false;
	private static final String TAG = NoSaveContentProvider.class.getSimpleName();
	
	/**
	 * Must equal NoSaveDBHelper.TABLE_NAME: the helper creates the table, but every query here
	 * uses this copy of the name.
	 */
	private static final String TABLE_NAME = "NOSAVEAPP";
	private static final int NOSAVERECORDS = 1;
	private static final int NOSAVERECORDID = 2;
	private static final int NOSAVERECORDPKG = 3;

	public static final String AUTHORITY = "com.qihoo.vpnmaster.db.nosavecontentprovider";
	private static final UriMatcher MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/nosaveapp");
	
	private static final String CONTENT_TYPE 	= "vnd.android.cursor.dir/nosaveapp";
	private static final String CONTENT_ITEM_TYPE 	= "vnd.android.cursor.item/nosaveapp";

	static {
		MATCHER.addURI(AUTHORITY, "nosaveapp", NOSAVERECORDS);
		// The # pattern matches only a number, so ContentUris.parseId can read the last segment;
		// the * pattern below matches any single segment as a package name.
		MATCHER.addURI(AUTHORITY, "nosaveapp/id/#", NOSAVERECORDID);
		MATCHER.addURI(AUTHORITY,"nosaveapp/packagename/*",NOSAVERECORDPKG);
	}

	private NoSaveDBHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new NoSaveDBHelper(getContext().getApplicationContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		switch (MATCHER.match(uri)) {
		case NOSAVERECORDS:
			cursor = db.query(TABLE_NAME, projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case NOSAVERECORDID:
			// For nosaveapp/id/7 with selection "ISNOSAVEAPP=1" the clause becomes
			// "(ISNOSAVEAPP=1) and _ID =7". Parenthesising the caller's selection keeps an OR
			// inside it from bypassing the id test. selectionArgs bind only to placeholders in
			// that selection, since the appended part has none.
			String where1 = "_ID =" + ContentUris.parseId(uri);
			if(selection != null && !"".equals(selection))
				where1 = "(" + selection + ") and " + where1;
			cursor = db.query(TABLE_NAME, projection, where1, selectionArgs, null, null, sortOrder);
			break;
		case NOSAVERECORDPKG: 
			// sqlEscapeString quotes the last path segment, so the package name is compared as a
			// string literal and needs no selection argument.
			String where2 = NoSaveDBHelper.COLUMN_PKGNAME + " = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
			if(selection != null && !"".equals(selection))
				where2 = "(" + selection + ") and " + where2;
			cursor = db.query(TABLE_NAME, projection, where2, selectionArgs, null, null, sortOrder);
			break;
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		String result = null;
		switch (MATCHER.match(uri)) {
		case NOSAVERECORDS:
			result = CONTENT_TYPE;
			break;
		case NOSAVERECORDID:
		// Both single-row forms report the item type, even though nothing in the schema keeps a
		// package name from matching several rows.
		case NOSAVERECORDPKG: 
			result = CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI" + uri);
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		
		Uri insertedUri = null;
		switch (MATCHER.match(uri)) {
		case NOSAVERECORDS:
			long rowId = db.insert(TABLE_NAME, null, values);
			// A failed insert gives -1. The method then returns null and sends no change
			// notification.
			if (rowId == -1)
				break;
			insertedUri = ContentUris.withAppendedId(uri, rowId);
			// Observers are notified on the collection URI rather than on the new row's URI.
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		case NOSAVERECORDID:
		case NOSAVERECORDPKG:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		return insertedUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int row = 0;
		String where = null;
		switch (MATCHER.match(uri)) {
		case NOSAVERECORDS:
			row = db.delete(TABLE_NAME, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		case NOSAVERECORDID:
			where = "_ID =" + ContentUris.parseId(uri);
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			row = db.delete(TABLE_NAME, where, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		case NOSAVERECORDPKG:
			where = NoSaveDBHelper.COLUMN_PKGNAME + " = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			row = db.delete(TABLE_NAME, where, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		return row;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int row = 0;
		String where = null;
		switch (MATCHER.match(uri)) {
		case NOSAVERECORDS:
			row = db.update(TABLE_NAME, values, selection, selectionArgs);

			break;
		case NOSAVERECORDID:
			where = "_ID =" + ContentUris.parseId(uri);
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			row = db.update(TABLE_NAME, values, where, selectionArgs);

			break;
		case NOSAVERECORDPKG:
			where = NoSaveDBHelper.COLUMN_PKGNAME + " = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			row = db.update(TABLE_NAME, values, where, selectionArgs);
			
			break;
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		// Unlike delete, update notifies once after the switch, including when row is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return row;
	}

	// Applies the operations in groups of 50, each group in its own transaction
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
        final int maxOperationCount = operations.size();
        final int OPERATION_PERGROUP_COUNT = 50;
        // Ceiling division: 120 operations give 120 % 50 = 20, so 120 / 50 + 1 = 3 groups,
        // covering indices 0–49, 50–99 and 100–119. An empty list gives 0 groups and an empty
        // result array.
        int groupCount = ((maxOperationCount % OPERATION_PERGROUP_COUNT == 0) ? (maxOperationCount / OPERATION_PERGROUP_COUNT) :
            (maxOperationCount / OPERATION_PERGROUP_COUNT + 1));
		final ContentProviderResult[] backRefs = new ContentProviderResult[maxOperationCount];
		
        for (int i = 0; i < groupCount; ++i) {
			// SQLiteOpenHelper hands back its cached open database, so the insert, update and
			// delete calls made by operation.apply run inside this transaction.
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
					
			    for (int j = i * OPERATION_PERGROUP_COUNT; 
			    		j < (i + 1) * OPERATION_PERGROUP_COUNT && j < maxOperationCount; ++j) {
			    	final ContentProviderOperation operation = operations.get(j);
			    	// Passing backRefs and j lets an operation use the results of earlier
			    	// operations as back-references, including results from previous groups.
			    	backRefs[j] = operation.apply(this, backRefs, j);
			    }
			    db.setTransactionSuccessful();
			} finally {
				// If an operation throws, endTransaction runs without setTransactionSuccessful and
				// rolls back only the current group. Groups already ended stay committed, and the
				// exception propagates to the caller.
				db.endTransaction();
			}
        }

        return backRefs;
	}
}
