/*
 * Exposes the "backflowblacktable" table of the shared FDBHelper database to other components
 * through a content URI, with query, insert, update, delete and batch operations. Incoming URIs
 * are classified by the static UriMatcher into the whole table or a single row keyed by _ID, UID
 * or PACKAGENAME. For keyed URIs, the key taken from the last path segment is ANDed onto any
 * caller-supplied selection before the SQLite call. Each call opens the database through the
 * helper on demand rather than holding it from onCreate. Writes notify observers of the request
 * URI so cursors watching it can refresh.
 */
package com.qihoo.nettraffic.ui.firewall;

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
import android.util.Log;

import com.qihoo.vpnmaster.db.FDBHelper;

import java.util.ArrayList;

public class BackNetAppContentProvider extends ContentProvider {
    private static final String TAG = BackNetAppContentProvider.class.getSimpleName();

    /**
     * Match codes returned by uriMatcher; every switch below branches on them, and anything else
     * yields UriMatcher.NO_MATCH and falls to the default case that throws.
     */
    private static final int URI_BACK_MATCHER = 1;
    private static final int URI_BACK_MATCHER_ID = 2;
    private static final int URI_BACK_MATCHER_UID = 3;
    private static final int URI_BACK_MATCHER_PACKAGE = 4;

    /**
     * Whole-table URI; keyed URIs append "/id/<n>", "/uid/<n>" or "/packagename/<name>" to it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo.nettraffic.ui.firewall.BackNetApp/backapp");
    private static final UriMatcher uriMatcher;
    static {

        // NO_MATCH is the root code, so an unregistered path matches nothing rather than some
        // default table.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.qihoo.nettraffic.ui.firewall.BackNetApp", "backapp", URI_BACK_MATCHER);//匹配back表
        uriMatcher.addURI("com.qihoo.nettraffic.ui.firewall.BackNetApp", "backapp/id/#", URI_BACK_MATCHER_ID);//匹配back表id
        // The "#" wildcard in UriMatcher accepts only digits, so the uid and id segments used
        // below are always numeric strings.
        uriMatcher.addURI("com.qihoo.nettraffic.ui.firewall.BackNetApp", "backapp/uid/#", URI_BACK_MATCHER_UID);//匹配back表uid
        // The "*" wildcard accepts any text in one path segment, which is why the package name is
        // escaped with sqlEscapeString before it is concatenated into SQL.
        uriMatcher.addURI("com.qihoo.nettraffic.ui.firewall.BackNetApp", "backapp/packagename/*", URI_BACK_MATCHER_PACKAGE);//匹配back表包名
    }

    private SQLiteDatabase database;
    private FDBHelper dbHelper;

    /**
     * 在ContentProvider创建时调用，获得SQLiteOpenHelper对象
     */
    @Override
    public boolean onCreate() {
    	// Only the singleton helper is fetched here; each operation below calls
    	// getWritableDatabase itself.
    	dbHelper = FDBHelper.getInstance(getContext());

        Log.i(TAG,"ceshi :mdb="+database);
        return !(database == null);
    }

    /**
     * 查询指定URI符合条件的数据集，倒底是单条记录还是多条记录，
     * 要根据具体的Uri而定
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Each keyed case builds its where clause the same way, e.g. selection "UID > 0" with
        // ".../id/5" becomes "(UID > 0) and _ID =5", and a null or empty selection becomes just
        // "_ID =5".
        switch (uriMatcher.match(uri)) {
            case URI_BACK_MATCHER:// >>//匹配back表
            	cursor = database.query("backflowblacktable", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case URI_BACK_MATCHER_ID:// >>//匹配back表
                long appID = ContentUris.parseId(uri);
                // The parentheses keep an OR in the caller's selection from escaping the key
                // restriction; selectionArgs still bind to the caller's "?" placeholders since the
                // appended key adds none.
                selection = selection != null && !"".equals(selection) ? "(" + selection + ") and " + "_ID =" + appID
                        : "_ID =" + appID;
                cursor = database.query("backflowblacktable", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case URI_BACK_MATCHER_UID:// >>//匹配back表
                // 取出最后一段，即是UID的值
                String uid = uri.getLastPathSegment();

                // 限定查询记录的条件
                selection = selection != null
                        && !"".equals(selection) ? "(" + selection + ") and "
                        + "UID =" + uid : "UID =" + uid;
                // The uid segment is digits only by the matcher pattern, so it is inserted as a
                // bare number.
                cursor = database.query("backflowblacktable", projection, selection,
                    selectionArgs, null, null, sortOrder);
                break;
            case URI_BACK_MATCHER_PACKAGE:// >>//匹配back表
                // 取出最后一段，即是包名
                String packname = uri.getLastPathSegment();

                // 限定查询记录的条件
                selection = selection != null
                        && !"".equals(selection) ? "(" + selection + ") and "
                        + "PACKAGENAME = " + DatabaseUtils.sqlEscapeString(packname)
                        : "PACKAGENAME = " + DatabaseUtils.sqlEscapeString(packname);
                // sqlEscapeString wraps the name in single quotes and doubles any inner quote, so
                // a name like a'b becomes 'a''b'.
                cursor = database.query("backflowblacktable", projection, selection,
                    selectionArgs, null, null, sortOrder);
                break;
            default:
                // Unmatched URIs fail loudly instead of returning a null cursor.
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }

        return cursor;
    }

    /**
     * 获取指定Uri的MIME类型
     */
    public String getType(Uri uri) {
        String mime = null;
        // Whole-table URI reports a directory MIME type; the three keyed forms report a
        // single-item type even though a UID or package match could return several rows.
        switch (uriMatcher.match(uri)) {
            case URI_BACK_MATCHER:// >>//匹配back表
                mime = "vnd.android.cursor.dir/backapp";
                break;
            case URI_BACK_MATCHER_ID:// >>//匹配back表
            case URI_BACK_MATCHER_UID:// >>//匹配back表
            case URI_BACK_MATCHER_PACKAGE:// >>//匹配back表
                mime = "vnd.android.cursor.item/backapp";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        return mime;
    }

    /**
     * 插入一条记录
     */
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case URI_BACK_MATCHER: {// >>//匹配back表
                    // Only the whole-table URI accepts inserts; keyed URIs fall to the default and
                    // throw.
                    long rawId = database.insert("backflowblacktable", null, values);
                    // SQLiteDatabase.insert returns -1 on failure, in which case no URI is built,
                    // no observers are notified, and null is returned.
                    if (rawId != -1) {
                        // The new row id is appended to the request URI, e.g. row 7 gives
                        // ".../backapp/7"; note this is not the "backapp/id/#" form the matcher
                        // recognises.
                        resultUri = ContentUris.withAppendedId(uri, rawId);
                        getContext().getContentResolver().notifyChange(uri, null);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
        return resultUri;
    }//返回值被强制设定为内容URI

    /**
     * 删除符合condition的多条记录，返回影响的条数
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int delCount = 0;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case URI_BACK_MATCHER:// >>//匹配back表
                // Observers are notified after every delete here, even when delCount is zero.
                delCount = database.delete("backflowblacktable", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case URI_BACK_MATCHER_ID: {// >>//匹配back表
                long appID = ContentUris.parseId(uri);
                selection = selection != null && !"".equals(selection) ? "(" + selection + ") and " + "_ID =" + appID
                        : "_ID =" + appID;
                delCount = database.delete("backflowblacktable", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
            }
            break;
            case URI_BACK_MATCHER_UID: {
                    // 取出最后一段
                    String uid = uri.getLastPathSegment();
                    // 限定where条件
                    selection = selection != null
                            && !"".equals(selection) ? "(" + selection + ") and "
                            + "UID =" + uid : "UID =" + uid;
                    // 删除表中符合条件的记录
                    delCount = database.delete("backflowblacktable", selection, selectionArgs);
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            break;

			// Same pattern as the query case: the escaped package name is ANDed onto any caller
			// selection before deleting.
			case URI_BACK_MATCHER_PACKAGE: {
                    // 取出最后一段
                    String pack = uri.getLastPathSegment();
                    // 限定where条件
                    selection = selection != null
                            && !"".equals(selection) ? "(" + selection + ") and "
                            + "PACKAGENAME = " + DatabaseUtils.sqlEscapeString(pack)
                            : "PACKAGENAME = " + DatabaseUtils.sqlEscapeString(pack);
                    // 删除表中符合条件的记录
                    delCount = database.delete("backflowblacktable", selection, selectionArgs);
                    getContext().getContentResolver().notifyChange(uri, null);
                }

            break;
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());

        }
        return delCount;
    }

    /**
     * 根据指定条件更新相应记录
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateCount = 0;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case URI_BACK_MATCHER:// >>//匹配back表
                // No notification inside the switch; it is sent once after the switch and only if
                // rows changed.
                updateCount = database.update("backflowblacktable", values, selection, selectionArgs);
                break;
            case URI_BACK_MATCHER_ID:// >>//匹配back表
                long appID = ContentUris.parseId(uri);
                selection = selection != null && !"".equals(selection) ? "(" + selection + ") and " + "_ID =" + appID
                        : "_ID =" + appID;
                updateCount = database.update("backflowblacktable", values, selection, selectionArgs);
                break;
            case URI_BACK_MATCHER_UID:// >>//匹配back表
                String uid = uri.getLastPathSegment();
                selection = selection != null
                        && !"".equals(selection) ? "(" + selection + ") and "
                        + "UID =" + uid : "UID =" + uid;
                updateCount = database.update("backflowblacktable", values, selection, selectionArgs);
                break;
            case URI_BACK_MATCHER_PACKAGE:// >>//匹配back表

			String pack = uri.getLastPathSegment();
			// 限定where条件
			selection = selection != null && !"".equals(selection)
					? "(" + selection + ") and " + "PACKAGENAME = " + DatabaseUtils.sqlEscapeString(pack)
					: "PACKAGENAME = " + DatabaseUtils.sqlEscapeString(pack);
			updateCount = database.update("backflowblacktable", values, selection, selectionArgs);
			break;
            default:
                throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
        }
        // Unlike delete, an update that touches no rows notifies nobody.
        if (updateCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return updateCount;
    }

    /**
     * 批量执行操作：每50条操作为一批，在同一个事务中执行
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Operations are applied in chunks of 50 with one transaction per chunk.
        int size = operations.size();
        int length = 50;
        // Rounds the chunk count up, e.g. 120 operations give 2 full chunks plus 1, so count is 3
        // covering indexes 0–49, 50–99 and 100–119; an empty list gives count 0 and an empty
        // result array.
        int count = size % length == 0 ? size / length : size / length + 1;
        ContentProviderResult[] results = new ContentProviderResult[size];
        for (int i = 0; i < count; i++) {
            // The database is fetched per chunk so each chunk opens and closes its own
            // transaction.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (int j = i * length; j < ((i + 1) * length) && j < size; j++) {
                    // Passing the shared results array and index lets an operation use
                    // back-references to earlier results, including those from chunks already
                    // committed.
                    results[j] = operations.get(j).apply(this, results, j);
                }
                // If any operation throws, this is skipped and endTransaction rolls back just the
                // current chunk; earlier chunks stay committed and the exception propagates.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return results;
    }
}
