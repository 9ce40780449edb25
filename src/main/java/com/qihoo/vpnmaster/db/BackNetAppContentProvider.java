/*
 * Exposes one SQLite table of apps kept off the background network through a content provider,
 * reached by URIs under a single authority. A static UriMatcher maps the collection path and three
 * single-row paths (by row id, by uid, by package name) to codes. For the single-row paths, query,
 * delete and update turn the last path segment into a WHERE clause, AND it with any caller
 * selection, and run it on the database obtained from FDBHelper. Insert accepts only the
 * collection URI, insert, delete and update notify observers on the URI passed in, and applyBatch
 * runs operations in transactions of fifty.
 */
package com.qihoo.vpnmaster.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.qihoo.vpnmaster.utils.TLogger;

import java.util.ArrayList;

public class BackNetAppContentProvider extends ContentProvider {

	/**
	 * The collection path; appending id/, uid/ or packagename/ plus a value selects the single-row
	 * forms registered in the static block.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo.vpnmaster.db.backnetappcontentprovider/backapp");
	public static final String REAL_AUTHORITY = "com.qihoo.vpnmaster.db.backnetappcontentprovider";
	
	/**
	 * These column names also build the WHERE clauses for the uid and package-name URIs.
	 */
	public static final String APP_PACKAGENAME = "packagename";
	public static final String APP_UID 			= "uid";

	private static final String TABLE_NAME = "backflowblacktable";
	/**
	 * getType returns the dir type for the collection URI and the item type for each of the three
	 * single-row forms.
	 */
	private static final String CONTENT_ITEM_TYPE 	= "vnd.android.cursor.item/backapp";
	private static final String CONTENT_TYPE	   	= "vnd.android.cursor.dir/backapp";
	private static final int    BACK_APP        = 1;
	private static final int    BACK_APP_ID     = 2;
	private static final int    BACK_APP_UID    = 3;
	private static final int    BACK_APP_PKG    = 4;
	private static final boolean DEBUG = false;
	private static final String TAG = BackNetAppContentProvider.class.getSimpleName();
	
	/**
	 * match returns -1 for any URI not added below, which falls to each method's default branch
	 * and throws IllegalArgumentException.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher (-1) ;
	                                                             
	static {
		uriMatcher.addURI(REAL_AUTHORITY, "backapp", BACK_APP);
		// '#' matches only digits, so the id and uid forms reject non-numeric segments, while '*'
		// accepts any text for the package name.
		uriMatcher.addURI(REAL_AUTHORITY, "backapp/id/#", BACK_APP_ID);
		uriMatcher.addURI(REAL_AUTHORITY,"backapp/uid/#",BACK_APP_UID);
		uriMatcher.addURI(REAL_AUTHORITY,"backapp/packagename/*",BACK_APP_PKG);
	}
	private FDBHelper mDbHelper ;
	private SQLiteDatabase db;
	@Override
	public boolean onCreate() {
		
		Context context = getContext();
		// Only the helper is created here; each operation asks it for a writable database when it
		// runs.
		mDbHelper = new FDBHelper(context);
		
		TLogger.i(TAG, "ceshi :mdb=" + db);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		
		Cursor cursor = null;
		
		switch(uriMatcher.match (uri) ) {
		case BACK_APP:
			cursor = db.query(TABLE_NAME, projection, selection,
					selectionArgs, null, null, sortOrder);
			break ;
		case BACK_APP_ID:
			// parseId reads the last segment as a long, e.g. backapp/id/7 gives "_ID =7", and a
			// caller selection "uid > 0" becomes "(uid > 0) and _ID =7"; the parentheses keep an
			// OR inside the caller's selection from escaping the id filter.
			String where = "_ID =" + ContentUris.parseId(uri);
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			cursor = db.query(TABLE_NAME, projection, where, selectionArgs, null, null, sortOrder);
			
			break ;
		case BACK_APP_UID:
			String where1 = APP_UID + " =" + uri.getLastPathSegment();
			if(selection != null && !"".equals(selection))
				where1 = "(" + selection + ") and " + where1;
			cursor = db.query(TABLE_NAME, projection, where1, selectionArgs, null, null, sortOrder);
			
			break ;
		case BACK_APP_PKG:
			// sqlEscapeString wraps the segment in single quotes and doubles any quotes inside it,
			// so it compares as a string literal.
			String where2 = APP_PACKAGENAME + " = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
			if(selection != null && !"".equals(selection))
				where2 = "(" + selection + ") and " + where2;
			cursor = db.query(TABLE_NAME, projection, where2, selectionArgs, null, null, sortOrder);
			
			break ;
		default:
			// Reached for the -1 code, i.e. any URI outside the four registered patterns.
			throw new IllegalArgumentException ("Unkwon Uri:" + uri.toString());
		}
		
		return cursor ;
	}

	@Override
	public String getType(Uri uri) {
		String type = null ;
		switch (uriMatcher.match(uri) ) {
		case BACK_APP:
			type = CONTENT_TYPE ;
			break ;
		case BACK_APP_ID:
		case BACK_APP_UID:
		case BACK_APP_PKG:
			type = CONTENT_ITEM_TYPE ;
			break ;
		default:
			throw new IllegalArgumentException("Unknown URI" + uri);
		}
		return type ;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri) ) {
		// New rows may only be added through the collection URI, so the single-row forms are
		// rejected.
		case BACK_APP_ID:
		case BACK_APP_UID:
		case BACK_APP_PKG:   
			throw new IllegalArgumentException ("Unkwon Uri:" + uri.toString());
		case BACK_APP:
			long rowId = db.insert(TABLE_NAME, null, values);
			// SQLiteDatabase.insert returns -1 when the row could not be written; null is returned
			// and observers are not notified.
			if (rowId == -1)
				return null;
			// The new row id is appended as a last segment to the URI passed in, e.g. row 12 gives
			// .../backapp/12.
			Uri insertedUri = ContentUris.withAppendedId(uri, rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return insertedUri ;
		default:
			throw new IllegalArgumentException ("Unkwon Uri:" + uri.toString());
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		int row = 0;
		String where = null;
		switch (uriMatcher.match(uri) ) {
		case BACK_APP:
			// A null selection deletes every row of the table.
			row = db.delete(TABLE_NAME, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break ;
		case BACK_APP_ID:
			where = "_ID =" + ContentUris.parseId(uri);
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			row = db.delete(TABLE_NAME, where, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break ;
		case BACK_APP_UID:
			where = APP_UID + " =" + uri.getLastPathSegment();
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			row = db.delete(TABLE_NAME, where, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break ;
		case BACK_APP_PKG:
			where = APP_PACKAGENAME + " = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			row = db.delete(TABLE_NAME, where, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break ;
		default:
			throw new IllegalArgumentException ("Unkwon Uri:" + uri.toString());
		}

		// Number of rows removed; observers are notified even when it is zero.
		return row ;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		int rows = 0 ;
		String where = null;
		switch (uriMatcher.match(uri) ) {
		case BACK_APP:
			// As with delete, a null selection applies the values to every row.
			rows = db.update(TABLE_NAME, values, selection, selectionArgs);
			break ;
		case BACK_APP_ID:
			where = "_ID =" + ContentUris.parseId(uri);
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			rows = db.update(TABLE_NAME, values, where, selectionArgs);
			break ;
		case BACK_APP_UID:
			where = APP_UID + " =" + uri.getLastPathSegment();
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			rows = db.update(TABLE_NAME, values, where, selectionArgs);
			break ;
		case BACK_APP_PKG:
			where = APP_PACKAGENAME + " = " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
			if(selection != null && !"".equals(selection))
				where = "(" + selection + ") and " + where;
			rows = db.update(TABLE_NAME, values, where, selectionArgs);
			break ;
		default:
			throw new IllegalArgumentException ("Unkwon Uri:" + uri.toString());
		}
		// Reached for every matched URI, so observers are notified even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return rows ;
	}
	
	// Applies the operations in groups of 50, each group in its own transaction
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		
        final int maxOperationCount = operations.size();
        final int OPERATION_PERGROUP_COUNT = 50;
        // Ceiling division: 120 operations give 120 / 50 = 2 plus one for the remainder 20, i.e.
        // groups 0-49, 50-99 and 100-119; an empty list gives zero groups and an empty result
        // array.
        int groupCount = ((maxOperationCount % OPERATION_PERGROUP_COUNT == 0) ? (maxOperationCount / OPERATION_PERGROUP_COUNT) :
            (maxOperationCount / OPERATION_PERGROUP_COUNT + 1));
		// One array across all groups, so an operation can back-reference results produced in an
		// earlier, already committed group.
		final ContentProviderResult[] backRefs = new ContentProviderResult[maxOperationCount];
		
        for (int i = 0; i < groupCount; ++i) {
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
					
			    for (int j = i * OPERATION_PERGROUP_COUNT; 
			    		j < (i + 1) * OPERATION_PERGROUP_COUNT && j < maxOperationCount; ++j) {
			    	final ContentProviderOperation operation = operations
			    			.get(j);
			    	// apply is given this provider, so each operation runs through insert, update
			    	// or delete above while the group's transaction is open.
			    	backRefs[j] = operation.apply(this, backRefs, j);
			    }
			    // Set only after every operation of the group has applied; if one throws,
			    // endTransaction rolls back just this group, earlier groups stay committed, and
			    // the exception propagates.
			    db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
        }

        // Results are indexed like the input list, one per operation.
        return backRefs;
	}
}
