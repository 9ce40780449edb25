/*
 * Fetches an MMS for a notification already held in the filter store and saves the retrieved PDU
 * over that entry. The constructor parses the stored bytes as a NotificationInd to get the content
 * location and transaction id, and process() starts run() on a new thread. run() marks the entry
 * as downloading, fetches and parses the PDU, writes the bytes, sends an acknowledgement and sets
 * state 1; any exception sets state 2. The finally block turns the state into a success or error
 * mark on the entry and calls the done listener.
 */
package com.qihoo360.mobilesafe.mms.transaction;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.qihoo360.mobilesafe.mms.MmsException;
import com.qihoo360.mobilesafe.mms.pdu.AcknowledgeInd;
import com.qihoo360.mobilesafe.mms.pdu.GenericPdu;
import com.qihoo360.mobilesafe.mms.pdu.NotificationInd;
import com.qihoo360.mobilesafe.mms.pdu.PduComposer;
import com.qihoo360.mobilesafe.mms.pdu.PduParser;
import com.qihoo360.mobilesafe.mms.pdu.RetrieveConf;

import java.io.IOException;

import unnamed.BlockClientManager;
import unnamed.MmsHelper;

public class RetrieveTransaction extends Transaction implements Runnable {
    private static final String TAG = "RetrieveTransaction";

    private static final int TYPE_DOWNLOADING = 2;
    private static final int TYPE_DOWN_ERROR = 3;
    private static final int TYPE_DOWN_SCUESS = 1;

    private final Uri mUri;
    private final String mMmsUrl;

    public RetrieveTransaction(Context context, int serviceId,
            TransactionSettings connectionSettings, String uriString) {
        super(context, serviceId, connectionSettings);

        try {
            mUri = Uri.parse(uriString);

            byte[] mmsData = null;

            // With no helper, mmsData stays null and the constructor fails with the MmsException
            // below, which is rethrown unchecked by the catch.
            if (BlockClientManager.getFilterStore() != null) {
                mmsData = BlockClientManager.getFilterStore().readData(mUri);
            }

            if (mmsData == null) {
                throw new MmsException(" cannot get mms");
            }

            GenericPdu pdu = (new PduParser(mmsData)).parse();
            NotificationInd mNotificationInd = (NotificationInd) pdu;

            mMmsUrl = new String(mNotificationInd.getContentLocation());
            mId = new String(mNotificationInd.getTransactionId());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void sendAcknowledgeInd(RetrieveConf rc)
            throws MmsException, IOException {
        byte[] tranId = rc.getTransactionId();

        // When the retrieved PDU has no transaction id, the acknowledgement is skipped without
        // error, and run still sets state 1.
        if (tranId != null) {
            AcknowledgeInd acknowledgeInd = new AcknowledgeInd(
                    18, tranId);

            sendPdu((new PduComposer(mContext, acknowledgeInd)).make());
        }

    }

    @Override
    public void process() {
        Log.v(TAG, "Defferred loading");
        new Thread(this).start();
    }

    @Override
    public void run() {

        MmsHelper mmsHelper = BlockClientManager.getFilterStore();

        try {
            if (mmsHelper != null) {
                mmsHelper.setMmsCtType(mContext, mUri, TYPE_DOWNLOADING);
            }

            byte[] mmsData = getPdu(mMmsUrl);
            GenericPdu pdu = (new PduParser(mmsData)).parse();
            RetrieveConf retrieveConf = (RetrieveConf) pdu;

            // A null parse result becomes an exception, so the catch sets state 2 and nothing is
            // written to the store.
            if (retrieveConf == null) {
                throw new MmsException(" fail get data ");
            }

            if (mmsHelper != null) {
                mmsHelper.writeData(mUri, mmsData);
            }

            // The bytes are written before the acknowledgement, and state 1 is set only after both
            // succeed. A failed send therefore leaves the new data stored but marks the entry as
            // an error.
            sendAcknowledgeInd(retrieveConf);
            mTransactionState.setState(1);
        } catch (Exception e) {
            Log.e(TAG, " exception msg : " + e.getMessage());

            mTransactionState.setState(2);
        } finally {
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
        return 1;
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
