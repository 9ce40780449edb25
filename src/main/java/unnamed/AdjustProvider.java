package unnamed;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;

import java.util.ArrayList;

/**
 * Delegate of NetTrafficAdjustProvider over adjust.db (AdjustDatabaseHelper). Besides the four
 * tables it answers the path "adjusting" from the adjust queue of its own process: one row with
 * the card and type of the task being run, so other processes can ask which card is adjusting.
 */
public class AdjustProvider implements TrafficProvider2 {

	public static String authority;

	public static String baseUri;

	private final static String[] TABLES = { "simcard", "adjust_record", "adjust_detail_data",
			"adjusting_sms_content" };

	private final static int CODE_ADJUSTING = TABLES.length;

	private final Context context;

	private final ContentProvider provider;

	private AdjustDatabaseHelper dbHelper;

	private UriMatcher uriMatcher;

	public AdjustProvider(Context context, ContentProvider provider) {
		this.context = context;
		this.provider = provider;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new AdjustDatabaseHelper(context);
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		for (int i = 0; i < TABLES.length; i++) {
			uriMatcher.addURI(authority, TABLES[i], i);
		}
		uriMatcher.addURI(authority, "adjusting", CODE_ADJUSTING);
		return true;
	}

	private String table(Uri uri) {
		int match = uriMatcher.match(uri);
		return match >= 0 && match < TABLES.length ? TABLES[match] : null;
	}

	@Override
	public Uri insert2(Uri uri, ContentValues values) {
		String table = table(uri);
		if (table == null) {
			return null;
		}
		long id = dbHelper.getWritableDatabase().insert(table, null, values);
		if (id < 0) {
			return null;
		}
		context.getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public Cursor query2(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (uriMatcher.match(uri) == CODE_ADJUSTING) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "card_index", "type" });
			AdjustTaskBase task = AdjustTaskQueue.isCreated() ? AdjustTaskQueue.getInstance().currentTask() : null;
			if (task != null) {
				cursor.addRow(new Object[] { task.getCardIndex(), task.getType().ordinal() });
			}
			return cursor;
		}
		String table = table(uri);
		return table == null ? null : dbHelper.getReadableDatabase().query(table, projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update2(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table = table(uri);
		int count = table == null ? 0 : dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
		if (count > 0) {
			context.getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public int delete2(Uri uri, String selection, String[] selectionArgs) {
		String table = table(uri);
		int count = table == null ? 0 : dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
		if (count > 0) {
			context.getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri url) {
		return null;
	}

	/**
	 * All operations run in one transaction, so a record and its detail rows land together.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList operations) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentProviderResult[] results = new ContentProviderResult[operations.size()];
		db.beginTransaction();
		try {
			for (int i = 0; i < results.length; i++) {
				results[i] = ((ContentProviderOperation) operations.get(i)).apply(provider, results, i);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			results = null;
		} finally {
			db.endTransaction();
		}
		return results;
	}

	/**
	 * Card and type of the task being run, or null when the queue is idle.
	 */
	private static int[] currentAdjusting(Context context) {
		int[] adjusting = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Uri.parse(baseUri + "adjusting"), null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				adjusting = new int[] { cursor.getInt(0), cursor.getInt(1) };
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return adjusting;
	}

	public static boolean isAdjusting(Context context, int cardIndex) {
		int[] adjusting = currentAdjusting(context);
		return adjusting != null && adjusting[0] == cardIndex;
	}

	public static boolean isCardAdjusting(Context context, int cardIndex) {
		return isAdjusting(context, cardIndex);
	}

	public static boolean isAnotherCardAdjusting(Context context, int cardIndex) {
		int[] adjusting = currentAdjusting(context);
		return adjusting != null && adjusting[0] != cardIndex;
	}

	/**
	 * Ordinal of the AdjustType that the card is adjusting, or -1.
	 */
	public static int getAdjustType(Context context, int cardIndex) {
		int[] adjusting = currentAdjusting(context);
		return adjusting != null && adjusting[0] == cardIndex ? adjusting[1] : -1;
	}

	public static void recordSms(Context context, String body, long date) {
		ContentValues values = new ContentValues();
		values.put(SmsContentColumns.BODY, body);
		values.put(SmsContentColumns.DATE, date);
		try {
			context.getContentResolver().insert(SmsContentColumns.contentUri, values);
		} catch (Exception e) {
		}
	}

	/**
	 * True when the same body was taken in within five minutes of date.
	 */
	public static boolean isHandled(Context context, String body, long date) {
		boolean handled = false;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(SmsContentColumns.contentUri, null,
					"body=? AND date>? AND date<?",
					new String[] { body, String.valueOf(date - 300000), String.valueOf(date + 300000) }, null);
			handled = cursor != null && cursor.getCount() > 0;
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return handled;
	}
}
