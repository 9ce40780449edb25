/*
 * Implements SimInfoSource by forwarding each query to the DualMainEntry dual-SIM entry point:
 * card count, current network, per-slot availability and identifiers, and per-slot data state. The
 * three record methods turn the caller's integer record type into a SysIdType before handing
 * content values, a cursor or a URI to the dual telephony object. No state is kept, and apart from
 * the two constant type getters every call goes back to DualMainEntry.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony.SysIdType;

public class DualSimAdapter2 implements SimInfoSource {

    @Override
    public int getSimType(Context context) {
        return DualMainEntry.getCurrentNetwork(context);
    }

    @Override
    public int getTypeNone() {
        // Constant value that is not read from DualMainEntry, unlike getSimType.
        return 0;
    }

    @Override
    public int getTypeDefault() {
        return 1;
    }

    @Override
    public int getCardCount() {
        return DualMainEntry.getDualEnv().getCardCount();
    }

    @Override
    public boolean isSimAvailable(Context context, int simType) {
        return DualMainEntry.getPhoneCard(context, simType).isAvailable();
    }

    @Override
    public void updateRecord(int type, ContentValues contentvalues, int simId) {
        SysIdType sysIdType;
        // Record type 100 maps to calls, 101 to SMS and 102 to MMS. Any other value falls back to
        // SMS, so an unknown type tags the record as a text message.
        switch (type) {
            case 100:
                sysIdType = SysIdType.CALL;
                break;
            case 101:
                sysIdType = SysIdType.SMS;
                break;
            case 102:
                sysIdType = SysIdType.MMS;
                break;
            default:
                sysIdType = SysIdType.SMS;
                break;
        }
        DualMainEntry.getDualTelephony().setSimId(sysIdType, contentvalues, simId);
    }

    @Override
    public int readCursorInt(int type, Cursor cursor) {
        SysIdType sysIdType;
        // Uses the same mapping as updateRecord. For example, type 102 reads the SIM id as an MMS
        // row, and 999 reads it as SMS.
        switch (type) {
            case 100:
                sysIdType = SysIdType.CALL;
                break;
            case 101:
                sysIdType = SysIdType.SMS;
                break;
            case 102:
                sysIdType = SysIdType.MMS;
                break;
            default:
                sysIdType = SysIdType.SMS;
                break;
        }
        return DualMainEntry.getDualTelephony().getSimId(sysIdType, cursor);
    }

    @Override
    public void updateUri(int type, Uri uri, ContentValues values, String msgIds) {
        // Starts at SMS so the empty default branch keeps the same SMS fallback as the other two
        // methods.
        SysIdType sysIdType = SysIdType.SMS;
        switch (type) {
            case 100:
                sysIdType = SysIdType.CALL;
                break;
            case 101:
                sysIdType = SysIdType.SMS;
                break;
            case 102:
                sysIdType = SysIdType.MMS;
                break;
            default:
                break;
        }
        DualMainEntry.getDualTelephony().setExpandValues(sysIdType, uri, values, msgIds);
    }

    @Override
    public String getImsi(Context context, int simType) {
        return DualMainEntry.getPhoneCard(context, simType).getIMSI();
    }

    @Override
    public String getImei(Context context, int simType) {
        return DualMainEntry.getPhoneCard(context, simType).getIMEI();
    }

    @Override
    public String getSimIccId(Context context, int simType) {
        // The ICCID is taken from the card's SIM serial number.
        return DualMainEntry.getPhoneCard(context, simType).getSimSerialNumber();
    }

    @Override
    public int getDataState(Context context, int slotIndex) {
        // The slot index is passed to getPhoneCard the same way simType is in the other per-card
        // methods.
        return DualMainEntry.getPhoneCard(context, slotIndex).getDataState();
    }

}
