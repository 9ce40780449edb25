/*
 * Reads and writes the per-package records in the mobilenetapp table, turning MobileNetApp objects
 * into ContentValues and rows back into objects. Each write method opens the helper's writable
 * database and keeps the handle in db. It then runs its single statement in its own transaction,
 * which commits only if setTransactionSuccessful is reached before endTransaction. Lookups go by
 * package name. close drops the helper and closes the last handle, after which this instance can
 * no longer open a database.
 */
package com.qihoo.vpnmaster.service.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qihoo.vpnmaster.utils.TLogger;

public class MobileNetAppDBOpt {
    private static final String TAG = "MobileNetAppDBOpt";
    private final String TABLE_NAME = MobileNetAppDBHelper.TABLE_NAME;
    private MobileNetAppDBHelper dbHelper;
    private SQLiteDatabase db;
    private Context context;

    /**
     * Positions in a select * row, fixed by the column order of CREATE_TABLE: _ID, PACKAGENAME,
     * UID, RECORDTIME, OPTAFFECTTIME, ISFORBIDNET, REMINDCOUNT.
     */
    public int ID_COLUMN_INDEX = 0;
    public int PACKAGENAME_COLUMN_INDEX = 1;
    public int UID_COLUMN_INDEX = 2;
    public int WRITETIME_COLUMN_INDEX = 3;
    public int OPTAFFECTTIME_COLUMN_INDEX = 4;
    public int ISFORBIDNET_COLUMN_INDEX = 5;
    public int REMINDCOUNT_COLUMN_INDEX = 6;

    private static final String _ID = "_id";
    private static final String PACKAGENAME = "packagename";
    private static final String UID = "uid";
    private static final String RECORDTIME = "recordTime";
    private static final String OPTAFFECTTIME = "optAffectTime";
    private static final String ISFORBIDNET = "isForbidNet";
    private static final String REMINDCOUNT = "remindCount";

    public MobileNetAppDBOpt(Context context){
        this.context = context;
        dbHelper = new MobileNetAppDBHelper(context);
    }

    public long insertMobileNetApp(MobileNetApp app){
        // SQLiteDatabase.insert gives the new row id, or -1 when the row can't be inserted.
        long result = -1;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put(PACKAGENAME,app.getPackageName());
            cv.put(UID,app.getUid());
            cv.put(RECORDTIME,String.valueOf(app.getRecordTime()));
            cv.put(OPTAFFECTTIME,app.getOptAffectTime());
            // Stored as 1 or 0; getMobileNetApp reads only 1 as true.
            cv.put(ISFORBIDNET, app.isForbidNet()?1:0);
            cv.put(REMINDCOUNT, app.getRemindCount());
            // There is no check here for an existing row with the same package; callers look it up
            // first, as ForbidMobileNetAppStrategy does.
            result = db.insert(TABLE_NAME,null,cv);
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
        return result;
    }

    public int updateMobileNetApp(MobileNetApp app){
        int rows = 0;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Only recordTime and remindCount change; uid, forbid flag and effect time keep their
            // stored values. Every row with this package is updated, and the number of rows is
            // returned.
            cv.put(RECORDTIME,String.valueOf(app.getRecordTime()));
            cv.put(REMINDCOUNT, app.getRemindCount());
            rows = db.update(TABLE_NAME,cv,"packagename = ?",new String[]{app.getPackageName()});
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }
        return rows;
    }

    public int updateAppRecordTime(String packageName){
        int rows = 0;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put(RECORDTIME,String.valueOf(System.currentTimeMillis()));
            // Matches only rows whose remindCount is 0. A package saved with reminders off keeps
            // its recordTime of 0, and the method returns 0.
            rows = db.update(TABLE_NAME,cv,"packagename = ? and remindCount = ? ",new String[]{packageName,"0"});
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }
        return rows;
    }

    public boolean deleteMobileNetApp(String packageName){
        boolean result = true;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Success is reported even when no row matched. Only an exception makes the result
            // false, and then the transaction ends without a commit.
            db.delete(TABLE_NAME, PACKAGENAME + " = ? ",new String[]{packageName});
            db.setTransactionSuccessful();
        }catch (Exception e){
            result = false;
            TLogger.w(TAG,"delete fail");
        }finally {
            db.endTransaction();
        }
        return result;
    }

    public MobileNetApp getMobileNetApp(String packageName){
        // Returns the first row for the package, or null when there is none; later rows are never
        // read because the loop returns on its first pass.
        db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + PACKAGENAME + " = ?",new String[]{packageName});
        try{
            while(cursor != null && cursor.moveToNext()){
                int id = cursor.getInt(ID_COLUMN_INDEX);
                int uid = cursor.getInt(UID_COLUMN_INDEX);
                // Throws NumberFormatException if the stored text is not a whole number.
                long recordTime = Long.valueOf(cursor.getString(WRITETIME_COLUMN_INDEX));
                int optAffectTime = cursor.getInt(OPTAFFECTTIME_COLUMN_INDEX);
                boolean isForbidNet = cursor.getInt(ISFORBIDNET_COLUMN_INDEX)==1;
                int remindCount = cursor.getInt(REMINDCOUNT_COLUMN_INDEX);
                return new MobileNetApp(id,packageName,uid,recordTime,optAffectTime,isForbidNet,remindCount);
            }
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return null;
    }

    void close(){
        if(dbHelper != null){
            dbHelper = null;
        }
        if(db != null){
            db.close();
            db = null;
        }
    }
}
