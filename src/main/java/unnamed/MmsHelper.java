package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qihoo360.mobilesafe.mms.MmsException;
import com.qihoo360.mobilesafe.mms.pdu.GenericPdu;

public interface MmsHelper {
    boolean isSupported(Context context);
    Uri buildUri(Intent intent, int messageId, int perms);
    String getAddress(Context context, long messageId, int slotIndex);
    String getPduText(GenericPdu pdu);
    byte[] readData(Uri uri);
    /**
     * The only member that declares a checked exception.
     */
    void writeData(Uri uri, byte[] data) throws MmsException;

    int setMmsCtType(Context context, Uri uri, int mmsCtType);
}
