/*
 * Opens app.db with a single APPRECORD table that has an auto-increment _ID plus uid, package
 * name, label and uuid columns. The container and the loader use the column constants for values
 * and projections.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppRecordDbHelper extends SQLiteOpenHelper {

    static final String COLUMN_UID = "UID";
    static final String COLUMN_PKGNAME = "PKGNAME";
    static final String COLUMN_APPNAME = "APPNAME";
    static final String COLUMN_UUID = "UUID";
    static final int VERSION = 2;

    public AppRecordDbHelper(Context context) {
        this(context, "app.db", null, VERSION);
    }

    private AppRecordDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE APPRECORD(_ID INTEGER PRIMARY KEY AUTOINCREMENT , UID INTEGER , PKGNAME TEXT , APPNAME TEXT , UUID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 to version 2 exists. Version-1 tables lacked UUID, so it is
        // added and the existing rows get NULL there.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE APPRECORD ADD UUID TEXT");
        }
    }
}
