/*
 * Declares the SIM contact operations, each selected by a subscription id: find the contacts Uri,
 * insert, delete and update a name with its numbers, plus a reset.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface ISimContactClient {

    Uri getSimContactUri(Context context, int subId);

    Uri insertSimContact(Context context, int subId, String name, String phone);

    int deleteSimContact(Context context, int subId, String name, String phone);
    void reset();

    int updateSimContact(Context context, int subId, String newName, ArrayList newPhoneList,
                         String oldName, ArrayList oldPhoneList);
}
