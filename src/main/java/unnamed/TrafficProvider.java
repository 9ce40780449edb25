/*
 * Routes ContentProvider-style calls (query2, insert2, update2, delete2) to the tables of
 * traffic.db by matching the URI path against a static UriMatcher. onCreate must run first: it
 * builds the matcher from the static authority, then creates dbHelper and opens the database,
 * which creates or upgrades the schema. Each data method opens the database and switches on the
 * match code to pick a table. Once the database opens, delete2, insert2 and update2 notify
 * observers of the given URI through the stored Context. query2 also handles action paths that
 * begin, mark and end a transaction and run raw SQL on the same connection.
 */
package unnamed;

import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

public class TrafficProvider implements TrafficProvider2 {
	
	private final static String TAG = TrafficProvider.class.getSimpleName();

	
	/**
	 * Read only by initUriMatcher, so it must be assigned before onCreate. A later change does not
	 * reach a matcher that is already built.
	 */
	public static String authority;
	
	/**
	 * Match codes returned by uriMatcher: one per table path, plus codes 20 to 27 for the NET_*
	 * action paths. Any other path yields UriMatcher.NO_MATCH (-1), which no switch handles.
	 */
	private final static int CODE_BYTES = 1;
	
	private final static int CODE_APP_DAY = 2;
	
	private final static int CODE_MS_BYTES = 3;
	
	private final static int CODE_LOCK_BYTES = 4;
	
	private final static int CODE_MF_BYTES = 5;
	
	private final static int CODE_APP_WL = 7;
	
	private final static int CODE_APP_QUOTA = 8;
	
	private final static int CODE_TRAFFIC_WARN = 9;
	
	private final static int CODE_SERVICE_STATE = 10;
	
	private final static int CODE_SERVICE_RUN = 11;
	
	private final static int CODE_ANTILEAK = 12;
	
	private final static int CODE_NET_BEGIN_TRANS = 20;
	
	private final static int CODE_NET_SET_TRANSCATION_SUC = 21;
	
	private final static int CODE_NET_END_TRANS = 22;
	
	private final static int CODE_NET_UID_TRAFFIC_REPLACE = 23;
	
	private final static int CODE_NET_RAW_QUERY = 24;
	
	private final static int CODE_NET_EXEC_SQL = 25;
	
	private final static int CODE_NET_EXEC_WLSQL = 27;
	
	/**
	 * Null until onCreate. A data call made before then hits a NullPointerException when it opens
	 * the database. The surrounding catch swallows it, so the call returns 0, null or the uri and
	 * has no effect.
	 */
	public TrafficDbHelper dbHelper;
	
	/**
	 * Static, so it is shared by every instance and replaced on each onCreate call.
	 */
	private static UriMatcher uriMatcher;
	
	private Context context = null;
	
	public TrafficProvider(Context context) {
		this.context = context;
	}
	
	private Context getContext(){
		return context;
	}

	/**
	 * Returns the number of rows removed from the table the URI names. A null selection deletes
	 * every row of that table. An unmatched URI, or a database that fails to open, gives 0.
	 */
	@Override
	public int delete2(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = null;
		try{
			// Open errors are swallowed; db stays null and the method falls through to return 0.
			db = dbHelper.getWritableDatabase();
		}catch(Exception ex){

		}
		int count = 0;
		if(db != null){
			int match = uriMatcher.match(uri);
			switch (match) {
			case CODE_APP_DAY:
			{
				count = db.delete(TrafficDbHelper.TRAFFIC_APP_DAY,selection,selectionArgs);
				break;
			}
			case CODE_BYTES:
			{
				count = db.delete(TrafficDbHelper.TRAFFIC_BYTES,selection,selectionArgs);
				break;
			}
			case CODE_MS_BYTES:
			{
				count = db.delete(TrafficDbHelper.TRAFFIC_MS_BYTES,selection,selectionArgs);
				break;
			}
			case CODE_LOCK_BYTES:
			{
				count = db.delete(TrafficDbHelper.LOCK_BYTES,selection,selectionArgs);
				break;
			}
			
			case CODE_MF_BYTES:
			{
				count = db.delete(TrafficDbHelper.MF_BYTES,selection,selectionArgs);
				break;
			}
			
			case CODE_APP_WL:
			{
				count = db.delete(TrafficDbHelper.APP_WL,selection,selectionArgs);
				break;
			}
			
			case CODE_APP_QUOTA:
			{
				count = db.delete(TrafficDbHelper.QUOTA,selection,selectionArgs);
				break;
			}
			
			case CODE_TRAFFIC_WARN:
			{
				count = db.delete(TrafficDbHelper.TRAFFIC_WARN,selection,selectionArgs);
				break;
			}
			
			case CODE_SERVICE_STATE:
			{
				count = db.delete(TrafficDbHelper.SERVICE_STATE,selection,selectionArgs);
				break;
			}
			
			case CODE_SERVICE_RUN:
			{
				count = db.delete(TrafficDbHelper.SERVICE_RUN,selection,selectionArgs);
				break;
			}
			
			case CODE_ANTILEAK:
			{
				count = db.delete(TrafficDbHelper.ANTILEAK,selection,selectionArgs);
				break;
			}
			}
			// Runs for every URI once the database has opened, including an unmatched one that
			// deleted nothing.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	/**
	 * Gives null for every URI; no MIME types are defined.
	 */
	@Override
	public String getType(Uri uri) {

		return null;
	}

	/**
	 * Returns the uri it was given, not a row URI. The new row id from insert is discarded, so the
	 * return value does not show whether a row was added.
	 */
	@Override
	public Uri insert2(Uri uri, ContentValues values) {
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getWritableDatabase();
			
		}catch(Exception ex){

		}
		if(db != null){
			int match = uriMatcher.match(uri);
			switch(match){
			case CODE_APP_DAY:
			{
				// SQLiteDatabase.insert reports most SQL errors by returning -1 rather than
				// throwing. The catch covers anything that is thrown anyway.
				try{
					db.insert(TrafficDbHelper.TRAFFIC_APP_DAY, null, values);
				}catch(Exception ex){

				}
				break;
			}
			case CODE_BYTES:
			{
				try{
					db.insert(TrafficDbHelper.TRAFFIC_BYTES, null, values);
				}catch(Exception ex){

				}
				break;
			}
			case CODE_MS_BYTES:
			{
				try{
					db.insert(TrafficDbHelper.TRAFFIC_MS_BYTES, null, values);
				}catch(Exception ex){

				}
				break;
			}
			
			case CODE_LOCK_BYTES:
			{
				try{
					db.insert(TrafficDbHelper.LOCK_BYTES, null, values);
				}catch(Exception ex){

				}
				break;
			}
			// REPLACE into app_mf: a row with an existing hduid replaces the stored one. Example:
			// values {hduid=5, m=100} over a stored hduid 5 row leave one row with m=100, and
			// m_bg, m_fg and save back at 0.
			case CODE_NET_UID_TRAFFIC_REPLACE:
			{
				try{
					db.replace(TrafficDbHelper.MF_BYTES, null, values);
				}catch(Exception ex){

				}
				break;
			}
			// Plain insert into the same table. A duplicate hduid breaks the primary key, so
			// nothing is added.
			case CODE_MF_BYTES:
			{
				try{
					db.insert(TrafficDbHelper.MF_BYTES, null, values);
				}catch(Exception ex){

				}
				break;
			}
			case CODE_APP_WL:
			{
				try{
					db.insert(TrafficDbHelper.APP_WL, null, values);
				}catch(Exception ex){

				}
				break;
			}
			
			case CODE_APP_QUOTA:
			{
				try{
					db.insert(TrafficDbHelper.QUOTA, null, values);
				}catch(Exception ex){

				}
				break;
			}
			
			case CODE_TRAFFIC_WARN:
			{
				try{
					db.insert(TrafficDbHelper.TRAFFIC_WARN, null, values);
				}catch(Exception ex){

				}
				break;
			}
			
			case CODE_SERVICE_STATE:
			{
				try{
					db.insert(TrafficDbHelper.SERVICE_STATE, null, values);
				}catch(Exception ex){

				}
				break;
			}
			
			case CODE_SERVICE_RUN:
			{
				try{
					db.insert(TrafficDbHelper.SERVICE_RUN, null, values);
				}catch(Exception ex){

				}
				break;
			}

			case CODE_ANTILEAK:
			{
				try{
					db.insert(TrafficDbHelper.ANTILEAK, null, values);
				}catch(Exception ex){

				}
				break;
			}
			}
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return uri;
	}

	/**
	 * Builds the matcher first so the other methods can switch on it. It then creates the helper
	 * and opens it for writing, which is when TrafficDbHelper.onCreate or onUpgrade runs. Returns
	 * false if the open threw; dbHelper may still be set then, and each later call tries the open
	 * again.
	 */
	@Override
	public boolean onCreate() {
		initUriMatcher();
		SQLiteDatabase db = null;
		try {
			dbHelper = new TrafficDbHelper(this, getContext());
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
	}
		return (db == null) ? false : true;
	}

	/**
	 * Returns a cursor for the table paths and the raw-query path, and null for the action paths
	 * and unmatched URIs. getReadableDatabase returns the writable database unless it had to fall
	 * back to read-only, and that is what lets the action paths below write.
	 */
	@Override
	public Cursor query2(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder){
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getReadableDatabase();
		}catch(Exception e){

		}
		Cursor cursor = null;
		if(db != null){
			int match = uriMatcher.match(uri);
			switch (match) {
			case CODE_APP_DAY:{
				cursor = db.query(TrafficDbHelper.TRAFFIC_APP_DAY, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			case CODE_BYTES:{
				cursor = db.query(TrafficDbHelper.TRAFFIC_BYTES, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			case CODE_MS_BYTES:{
				cursor = db.query(TrafficDbHelper.TRAFFIC_MS_BYTES, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_LOCK_BYTES:{
				cursor = db.query(TrafficDbHelper.LOCK_BYTES, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_MF_BYTES:{
				cursor = db.query(TrafficDbHelper.MF_BYTES, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_APP_WL:{
				cursor = db.query(TrafficDbHelper.APP_WL, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_APP_QUOTA:{
				cursor = db.query(TrafficDbHelper.QUOTA, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_TRAFFIC_WARN:{
				cursor = db.query(TrafficDbHelper.TRAFFIC_WARN, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_SERVICE_STATE:{
				cursor = db.query(TrafficDbHelper.SERVICE_STATE, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_SERVICE_RUN:{
				cursor = db.query(TrafficDbHelper.SERVICE_RUN, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			case CODE_ANTILEAK:{
				cursor = db.query(TrafficDbHelper.ANTILEAK, projection,
						selection, selectionArgs, null, null, sortOrder);
				break;
			}
			
			// These three paths act on the shared SQLiteDatabase, whose transactions belong to the
			// calling thread. A caller queries begin, optionally set-successful, then end, all
			// from one thread. Ending without set-successful rolls the work back.
			case CODE_NET_BEGIN_TRANS:
			{
				db.beginTransaction();
				break;
			}
			case CODE_NET_SET_TRANSCATION_SUC:
			{
				db.setTransactionSuccessful();
				break;
			}
			case CODE_NET_END_TRANS:
			{
				db.endTransaction();
				break;
			}
			case CODE_NET_RAW_QUERY:
			{
				// selection holds the whole SQL text and selectionArgs bind its ? placeholders;
				// projection and sortOrder are ignored.
				cursor = db.rawQuery(selection, selectionArgs);
				break;
			}
			case CODE_NET_EXEC_SQL:
			{
				// selection runs as one statement with no bind arguments and no result. An SQL
				// error here is not caught and reaches the caller.
				db.execSQL(selection);
				break;
			}
			case CODE_NET_EXEC_WLSQL:
			{
				// the projection holds the SQL statements, run in one transaction
				try{
					db.beginTransaction();
					// A failing statement is skipped while the rest still run and commit. Example:
					// with three statements where the second fails, the first and third are
					// committed. A null projection throws at the loop and reaches the outer catch;
					// the finally then ends the transaction without success, so nothing is
					// applied.
					for(String tem:projection){
						try{
							db.execSQL(tem);
						}catch(Exception ex){
							
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception ex){
					ex.printStackTrace();
				}finally{
					try{
						// endTransaction commits only if setTransactionSuccessful was reached. Its
						// own failure is swallowed so the break still runs.
						db.endTransaction();
					}catch(Exception ex){
						
					}
				}
				break;
			}
			}
		}
		return cursor;
	}

	/**
	 * Updates rows of bytes, ms_bytes, quota, the two service tables and antileak, and returns the
	 * number changed. Any other path, including app_day, lock_bytes, app_mf, app_wl and
	 * traffic_warn, changes nothing and returns 0, but observers are still notified.
	 */
	@Override
	public int update2(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getWritableDatabase();
		}catch(Exception e){

		}
		int count = 0;
		if(db != null){
			int match = uriMatcher.match(uri);
			switch (match) {
			case CODE_BYTES:
			{
				count = db.update(TrafficDbHelper.TRAFFIC_BYTES, values, selection, selectionArgs);
				break;
			}
			case CODE_MS_BYTES:
			{
				count = db.update(TrafficDbHelper.TRAFFIC_MS_BYTES, values, selection, selectionArgs);
				break;
			}
			
			case CODE_APP_QUOTA:
			{
				count = db.update(TrafficDbHelper.QUOTA, values, selection, selectionArgs);
				break;
			}
			
			case CODE_SERVICE_STATE:
			{
				count = db.update(TrafficDbHelper.SERVICE_STATE, values, selection, selectionArgs);
				break;
			}
			
			case CODE_SERVICE_RUN:
			{
				count = db.update(TrafficDbHelper.SERVICE_RUN, values, selection, selectionArgs);
				break;
			}
			
			case CODE_ANTILEAK:
			{
				count = db.update(TrafficDbHelper.ANTILEAK, values, selection, selectionArgs);
				break;
			}
			}
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}
	
	/**
	 * Returns an array with one null slot per operation; none of the operations is carried out.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList operations) {
		return new ContentProviderResult[operations.size()];
	}
	
	/**
	 * Each table or action name from TrafficDbHelper becomes a URI path under authority. For
	 * example, a URI with that authority and the path quota matches CODE_APP_QUOTA.
	 */
	private void initUriMatcher(){
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, TrafficDbHelper.TRAFFIC_BYTES, CODE_BYTES);
		uriMatcher.addURI(authority, TrafficDbHelper.TRAFFIC_APP_DAY,
				CODE_APP_DAY);
		uriMatcher.addURI(authority, TrafficDbHelper.TRAFFIC_MS_BYTES,
				CODE_MS_BYTES);
		uriMatcher.addURI(authority, TrafficDbHelper.LOCK_BYTES,
				CODE_LOCK_BYTES);
		uriMatcher.addURI(authority, TrafficDbHelper.MF_BYTES,
				CODE_MF_BYTES);
		
		uriMatcher.addURI(authority, TrafficDbHelper.APP_WL,
				CODE_APP_WL);
		
		uriMatcher.addURI(authority, TrafficDbHelper.QUOTA,
				CODE_APP_QUOTA);
		
		uriMatcher.addURI(authority, TrafficDbHelper.TRAFFIC_WARN,
				CODE_TRAFFIC_WARN);
		
		uriMatcher.addURI(authority, TrafficDbHelper.SERVICE_STATE,
				CODE_SERVICE_STATE);
		
		uriMatcher.addURI(authority, TrafficDbHelper.SERVICE_RUN,
				CODE_SERVICE_RUN);
		
		uriMatcher.addURI(authority, TrafficDbHelper.ANTILEAK,
				CODE_ANTILEAK);
		
		uriMatcher.addURI(authority, TrafficDbHelper.NET_BEGIN_TRANS,
				CODE_NET_BEGIN_TRANS);
		
		uriMatcher.addURI(authority, TrafficDbHelper.NET_SET_TRANSCATION_SUC,
				CODE_NET_SET_TRANSCATION_SUC);
		
		uriMatcher.addURI(authority, TrafficDbHelper.NET_END_TRANS,
				CODE_NET_END_TRANS);
		
		uriMatcher.addURI(authority, TrafficDbHelper.NET_UID_TRAFFIC_REPLACE,
				CODE_NET_UID_TRAFFIC_REPLACE);
		
		uriMatcher.addURI(authority, TrafficDbHelper.NET_RAW_QUERY,
				CODE_NET_RAW_QUERY);
		
		uriMatcher.addURI(authority, TrafficDbHelper.NET_EXEC_SQL,
				CODE_NET_EXEC_SQL);
		
		uriMatcher.addURI(authority, TrafficDbHelper.NET_EXEC_WL_SQL,
				CODE_NET_EXEC_WLSQL);
	}
}
