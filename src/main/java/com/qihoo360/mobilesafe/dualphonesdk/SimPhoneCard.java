package com.qihoo360.mobilesafe.dualphonesdk;

import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;

/**
 * A card of a CDMA+GSM phone (DualSimTelephony2); the platform keeps a subscription per slot
 * for it as for any other card.
 */
public class SimPhoneCard extends DualPhoneCard {
    public SimPhoneCard(int slot, BaseDualTelephony telephony) {
        super(slot, telephony);
    }
}
