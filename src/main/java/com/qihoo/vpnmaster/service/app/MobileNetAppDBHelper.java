/*
 * Creates and opens the SQLite file that holds one row per forbidden package; all reads and writes
 * go through MobileNetAppDBOpt.
 */
package com.qihoo.vpnmaster.service.app;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MobileNetAppDBHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "mobilenetapp";
    private static final String NAME = "mobilenetapp.db";
    private static final int VERSION = 20;
    private static final boolean DEBUG = false;
    /**
     * Column order here must match the index fields in MobileNetAppDBOpt, which read rows from
     * select *. RECORDTIME is TEXT, so the time is written as a string and parsed back with
     * Long.valueOf. SQLite treats these upper-case names as equal to the lower-case ones used
     * elsewhere.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE MOBILENETAPP("+
                    "_ID INTEGER PRIMARY KEY AUTOINCREMENT, "+
                    "PACKAGENAME TEXT, "+
                    "UID INTEGER, "+
                    "RECORDTIME TEXT, "+
                    "OPTAFFECTTIME INTEGER , "+
                    "ISFORBIDNET INTEGER , "+
                    "REMINDCOUNT INTEGER" +
                    ");";

    public MobileNetAppDBHelper(Context context){
        this(context,NAME,null,VERSION);
    }
    public MobileNetAppDBHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    private MobileNetAppDBHelper(Context context, String name,
                         SQLiteDatabase.CursorFactory cursorFactory, int version,
                         DatabaseErrorHandler dh) {
        super(context, name, cursorFactory, version, dh);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVerion, int newVersion) {

    }
}
