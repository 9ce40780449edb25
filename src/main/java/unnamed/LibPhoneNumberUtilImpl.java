package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.qihoo360.plugins.libs.ILibPhoneNumberUtil;

/**
 * Dialling and the phone's own number.
 */
public class LibPhoneNumberUtilImpl implements ILibPhoneNumberUtil {

    @Override
    public void dailPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The phone's own number as the telephony service knows it (one line number for all slots), null when it does not. */
    @Override
    public String getCurrentPhoneNumber(Context context, int simSlot) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
