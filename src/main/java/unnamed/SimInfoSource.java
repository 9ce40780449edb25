/*
 * Declares the SIM and telephony queries that SimInfoFacade forwards to once setDelegate installs
 * an implementation. The facade calls getTypeNone and getTypeDefault during that install and
 * forwards every other method on each call, passing the arguments through unchanged. No method is
 * called before the install, because the facade checks for null first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface SimInfoSource {
    /**
     * getTypeNone and getTypeDefault are read only once, in SimInfoFacade.setDelegate; later
     * changes to them are not seen.
     */
    public int getTypeNone();

    public int getTypeDefault();

    public int getSimType(Context context);

    public int getCardCount();

    public boolean isSimAvailable(Context context, int slotId);

    public String getImei(Context context, int slotId);

    public String getImsi(Context context, int slotId);

    public void updateRecord(int idx, ContentValues values, int type);

    public String getSimIccId(Context context, int slotId);

    public int readCursorInt(int index, Cursor c);

    public void updateUri(int idx, Uri uri, ContentValues values, String str);

    public int getDataState(Context context, int slotId);
}
