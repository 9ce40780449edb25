/*
 * Declares MMS helper operations: a support check, saving a message carried by an Intent and
 * returning its Uri, address lookups by message id or from a PDU, and raw byte reads and writes at
 * a Uri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qihoo360.mobilesafe.mms.MmsException;
import com.qihoo360.mobilesafe.mms.pdu.GenericPdu;

public interface MmsHelper {
    boolean isSupported(Context context);
    Uri saveIntentMessage(Intent intent, int opType, int notify);
    String getAddress(Context context, long messageId, int type);
    String getSenderAddress(GenericPdu pdu);
    byte[] readData(Uri uri);
    /**
     * The only member that declares a checked exception.
     */
    void writeData(Uri uri, byte[] data) throws MmsException;

    int setMmsCtType(Context context, Uri uri, int mmsCtType);
}
