/*
 * Declares message database operations: deleting by Uri, exporting, reading PDU bytes, looking up
 * MMS by phone or id, importing MMS and decoding a snippet. It also names the private and block
 * message type codes.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public interface ISqliteWrapper {
    /**
     * A field and a method can both be named PRIVATE_MSG because Java keeps fields and methods
     * apart, so PRIVATE_MSG without parentheses always means the constant 2.
     */
    int PRIVATE_MSG = 2;

    public boolean isMmsNeedAdapt(Context acontext);

    public int getBlockTableId();

    public int PRIVATE_MSG();

    public int BLOCK_MSG();

    public int delete(Uri uri, String where, String[] selectionArgs);

    public boolean exportToSysDB(Uri uri);

    public byte[] getPdu(Uri uri);

    public List getMmsPduIdByPhone(String addr);

    public String getAddrByMsgId(Context context, long _id, int type);

    public void importMmsByPduId(long localID, int threadId, int mmsId, int from);

    /**
     * This overload returns a boolean from two arguments, while the four-argument one returns
     * nothing, so only this one can report its outcome.
     */
    public boolean importMmsByPduId(long local_id, int from);

    public void importOldMms(Context context);

    public String getMmsDecodeSnippet(Context mContext, String address, int mThreadId,
                                      boolean isPublic);

    public Bundle getMmsExtenalInfo(Uri uri);

    public int getMmsType(Uri uri);
}
