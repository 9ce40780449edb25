/*
 * Static front for SIM and dual-card queries that forwards each call to the SimInfoSource
 * installed with setDelegate. Before a delegate is set, queries return fixed fallbacks: 0 for
 * getSimType, readCursorInt and getDataState, null for the IMEI, IMSI and ICCID lookups, false for
 * availability, and one card for getCardCount. The two record updates do nothing in that state.
 * Installing a delegate also overwrites the public TYPE_NONE and TYPE_DEFAULT fields with its
 * values, so they hold 0 and 1 only until then.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class SimInfoFacade {
    /**
     * Non-final so setDelegate can replace these values; read them after setup to get the
     * delegate's values.
     */
    public static int TYPE_NONE = 0;
    public static int TYPE_DEFAULT = 1;
    private static SimInfoSource delegate = null;

    public static void setDelegate(SimInfoSource simInfoSource) {
        delegate = simInfoSource;
        TYPE_NONE = delegate.getTypeNone();
        TYPE_DEFAULT = delegate.getTypeDefault();
    }

    public static int getSimType(Context context) {
        return delegate != null ? delegate.getSimType(context) : 0;
    }

    public static int getCardCount() {
        return delegate != null ? delegate.getCardCount() : 1;
    }

    public static boolean isSimAvailable(Context context, int slotId) {
        return delegate != null && delegate.isSimAvailable(context, slotId);
    }

    public static String getImei(Context context, int slotId) {
        return delegate != null ? delegate.getImei(context, slotId) : null;
    }

    public static String getImsi(Context context, int slotId) {
        return delegate != null ? delegate.getImsi(context, slotId) : null;
    }

    public static void updateRecord(int id, ContentValues values, int mode) {
        if (delegate != null) {
            delegate.updateRecord(id, values, mode);
        }
    }

    public static String getSimIccId(Context context, int slotId) {
        return delegate != null ? delegate.getSimIccId(context, slotId) : null;
    }

    public static int readCursorInt(int index, Cursor c) {
        return delegate != null ? delegate.readCursorInt(index, c) : 0;
    }

    public static void updateUri(int id, Uri uri, ContentValues values, String where) {
        if (delegate != null) {
            delegate.updateUri(id, uri, values, where);
        }
    }

    public static int getDataState(Context context, int id) {
        return delegate != null ? delegate.getDataState(context, id) : 0;
    }
}
