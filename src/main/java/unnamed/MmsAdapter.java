/*
 * Routes MMS reads, saves, PDU updates and sender lookups through one MmsProvider built from the
 * constructor's context, while the three calls that take their own context go straight to
 * MmsProvider's static methods and need no instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qihoo360.mobilesafe.mms.MmsException;
import com.qihoo360.mobilesafe.mms.pdu.GenericPdu;

/**
 * MMS store that creates its MmsProvider lazily on the first instance call and reuses it
 * afterwards.
 */
class MmsAdapter implements MmsHelper {
    private final Context context;
    /**
     * Stays null until one of the four instance methods runs; each of them checks it first, so any
     * of them may be the first call.
     */
    private MmsProvider mmsHelper;

    public MmsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public byte[] readData(Uri uri) {
        if (null == mmsHelper) {
            mmsHelper = new MmsProvider(context);
        }
        return mmsHelper.readPduData(uri);
    }

    @Override
    public Uri saveIntentMessage(Intent intent, int subscriptionId, int flags) {
        if (null == mmsHelper) {
            mmsHelper = new MmsProvider(context);
        }
        return mmsHelper.saveIntentMessage(intent, subscriptionId, flags);
    }


    @Override
    public void writeData(Uri uri, byte[] data) throws MmsException {
        if (null == mmsHelper) {
            mmsHelper = new MmsProvider(context);
        }
        // An MmsException from the provider is not caught here and reaches the caller.
        mmsHelper.updatePdu(uri, data);
    }

    @Override
    public String getSenderAddress(GenericPdu pdu) {
        if (null == mmsHelper) {
            mmsHelper = new MmsProvider(context);
        }
        return mmsHelper.getSenderAddress(pdu);
    }

    /**
     * The static helpers use the context argument, not the one stored at construction.
     */
    @Override
    public int setMmsCtType(Context context, Uri msgId, int simId) {
        return MmsProvider.setMmsCtType(context, msgId, simId);
    }

    @Override
    public boolean isSupported(Context context) {
        // Support is decided by whether MmsProvider lists the device, with no provider instance
        // involved.
        return MmsProvider.isListedDevice(context);
    }

    @Override
    public String getAddress(Context context, long msgId, int type) {
        return MmsProvider.getAddressById(context, msgId, type);
    }
}
