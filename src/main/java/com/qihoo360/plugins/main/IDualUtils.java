/*
 * Abstracts dual-SIM features behind an int card index. Callers get the card count and the
 * CARD_ID1 and CARD_ID2 values, check whether a card is available, read per-card identifiers and
 * send SMS through a chosen card. Constants are exposed as methods, so their values come from the
 * implementation and not from this interface.
 */
package com.qihoo360.plugins.main;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public interface IDualUtils {

    String CARD_INDEX_EXTRA();

    int getCardCount();

    boolean isCardAvailable(int cardIndex);

    String getCardIMSI(int cardIndex);

    String getCardSerialNumber(int cardIndex);

    /**
     * Card ids come back from methods, not fields, so callers should pass these results rather
     * than assume fixed numbers.
     */
    int CARD_ID1();

    int CARD_ID2();

    void sendSmsForDoubleCards(Context context, String smsNumber,
                               String smsBody, PendingIntent sendPI);

    boolean sendSms(Context context, String smsNumber, String smsBody,
                    PendingIntent sendPI, int cardIndex);

    boolean sendTextMessage(String smsNumber, String serviceCenter,
                            String smsBody, PendingIntent sentPI, PendingIntent deliveryPI,
                            int cardIndex);

    /**
     * smsParts, sentPIs and deliveryPIs are raw ArrayLists, so their element types are not checked
     * at compile time.
     */
    boolean sendMultipartTextMessage(String smsNumber,
                                     String serviceCenter, ArrayList smsParts,
                                     ArrayList sentPIs, ArrayList deliveryPIs,
                                     int cardIndex);

    int getDualPhoneStateListenerValue_LISTEN_CALL_STATE();

    int getDualPhoneStateListenerValue_LISTEN_NONE();

    /**
     * Returns a plain Object, which callers must cast themselves.
     */
    Object getSmsFragmentText(String str);

    String getSimCardString(Context context, int cardIndex);

    String[] markedPhoneOperationAdd(Context context);
}
