/*
 * Downloads an MMS whose notification PDU is held in the filter store, then reports the outcome to
 * the server with a notify-response PDU. The constructor reads the stored bytes for the URI,
 * parses them as a NotificationInd, and keeps its content location and transaction id. process()
 * runs run() on a new thread. run() marks the entry as downloading, fetches and parses the PDU,
 * writes the bytes back when the message type matches, and sends a status. Its finally block turns
 * the transaction state into a success or error mark and calls the done listener.
 */
package com.qihoo360.mobilesafe.mms.transaction;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.qihoo360.mobilesafe.mms.MmsException;
import com.qihoo360.mobilesafe.mms.pdu.GenericPdu;
import com.qihoo360.mobilesafe.mms.pdu.NotificationInd;
import com.qihoo360.mobilesafe.mms.pdu.NotifyRespInd;
import com.qihoo360.mobilesafe.mms.pdu.PduComposer;
import com.qihoo360.mobilesafe.mms.pdu.PduParser;

import java.io.IOException;

import unnamed.BlockClientManager;
import unnamed.MmsHelper;

public class NotificationTransaction extends Transaction implements Runnable {
    private static final String TAG = "NotificationTransaction";

    /**
     * Values passed to setMmsCtType to mark the stored entry: run sets 2 before fetching, then 1
     * or 3 once the state is settled in finally.
     */
    private static final int TYPE_DOWNLOADING = 2;
    private static final int TYPE_DOWN_ERROR = 3;
    private static final int TYPE_DOWN_SCUESS = 1;

    private final Uri mUri;
    private final NotificationInd mNotificationInd;
    private final String mMmsUrl;

    public NotificationTransaction(Context context, int serviceId,
            TransactionSettings connectionSettings, String uriString) {
        super(context, serviceId, connectionSettings);

        try {
            mUri = Uri.parse(uriString);

            byte[] mmsData = null;

            MmsHelper mmsHelper = BlockClientManager.getFilterStore();
            if (mmsHelper != null) {
                mmsData = mmsHelper.readData(mUri);
            }

            // A missing helper and a missing entry both end here, so no transaction is built
            // without a download URL.
            if (mmsData == null) {
                throw new MmsException(" cannot get mms");
            }

            GenericPdu pdu = (new PduParser(mmsData)).parse();

            mNotificationInd = (NotificationInd) pdu;
            mMmsUrl = new String(mNotificationInd.getContentLocation());
            mId = new String(mNotificationInd.getTransactionId());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void sendNotifyRespInd(int status) throws MmsException, IOException {
        NotifyRespInd notifyRespInd =
            new NotifyRespInd(18,
                    mNotificationInd.getTransactionId(),
                    status);

        sendPdu((new PduComposer(mContext, notifyRespInd)).make());
    }

    @Override
    public void process() {
        Log.v(TAG, "Process immediate mms loading");
        new Thread(this).start();
    }

    @Override
    public void run() {

        // Read once before the try so finally sees the same value. When data is suspended, run
        // skips the download and sends status 131, and finally forces state 1, so the entry is
        // marked as a success.
        boolean noData = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                .getDataState() == TelephonyManager.DATA_SUSPENDED;

        MmsHelper mmsHelper = BlockClientManager.getFilterStore();

        try {
            if (noData) {
                sendNotifyRespInd(131);
                return;
            }

            Log.v(TAG, "Try to download mms from : " + mMmsUrl);

            byte[] mmsData;

            try {
                if (mmsHelper != null) {
                    mmsHelper.setMmsCtType(mContext, mUri, TYPE_DOWNLOADING);
                }

                mmsData = getPdu(mMmsUrl);
            } catch (Exception e) {
                Log.v(TAG, "getPdu error " + e.getMessage());

                // A fetch failure sets state 2 and returns after sending 131; finally then sees a
                // state other than 1 and marks the entry with the error type.
                mTransactionState.setState(2);

                sendNotifyRespInd(131);
                return;
            }

            // 129 survives only when bytes arrived and parse to message type 132. A null download
            // gives 131; an unparsable or other type gives 132, and nothing is written back.
            int status = 129;

            if (mmsData != null) {
                Log.v(TAG, "data downloaded");

                GenericPdu generic = new PduParser(mmsData).parse();

                if ((generic == null) || (generic.getMessageType() != 132)) {
                    Log.v(TAG, "Cannot recognize the message while trying retrieving");

                    status = 132;
                } else {
                    if (mmsHelper != null) {
                        mmsHelper.writeData(mUri, mmsData);
                    }
                }
            } else {
                Log.v(TAG, "data was not downloaded");

                status = 131;
            }

            switch (status) {
                case 129:
                    mTransactionState.setState(1);
                    break;
                case 131:
                    // For 131 the state moves to 1 only while it is still 0, so a state set
                    // earlier by another path is kept.
                    if (mTransactionState.getState() == 0) {
                        mTransactionState.setState(1);
                    }
                    break;
                default:

                    break;
            }

            sendNotifyRespInd(status);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (noData) {
                mTransactionState.setState(1);
            }

            // Any state but 1, including a 0 left by the status-132 path or by a caught exception,
            // ends as 2 with the entry marked as an error.
            if (mTransactionState.getState() != 1) {
                mTransactionState.setState(2);

                if (mmsHelper != null) {
                    mmsHelper.setMmsCtType(mContext, mUri, TYPE_DOWN_ERROR);
                }
            } else {
                if (mmsHelper != null) {
                    mmsHelper.setMmsCtType(mContext, mUri, TYPE_DOWN_SCUESS);
                }
            }

            if (mOnTransactionDoneListener != null) {
                mOnTransactionDoneListener.onTransacionDone(this);
            }
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getUriString() {
        return mUri.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
