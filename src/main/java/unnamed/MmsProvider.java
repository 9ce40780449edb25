/*
 * Stores and reads MMS messages through a content provider. Raw PDU bytes go in a pdu table, and a
 * summary row (address, subject, first text body, SIM, flags) goes in a message table that points
 * at the bytes through a pdu id. Incoming intents go through saveIntentMessage to
 * insertMessageWithOptions, which parses the PDU, inserts the bytes, then inserts the summary.
 * readPduData and updatePdu resolve a message row's pdu id before reaching the pdu row. A static
 * UriMatcher maps URIs to integer codes that the methods switch on, and static helpers also read
 * the system MMS address table and a device list file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.mobilesafe.mms.ContentType;
import com.qihoo360.mobilesafe.mms.MmsException;
import com.qihoo360.mobilesafe.mms.pdu.CharacterSets;
import com.qihoo360.mobilesafe.mms.pdu.EncodedStringValue;
import com.qihoo360.mobilesafe.mms.pdu.GenericPdu;
import com.qihoo360.mobilesafe.mms.pdu.MultimediaMessagePdu;
import com.qihoo360.mobilesafe.mms.pdu.NotificationInd;
import com.qihoo360.mobilesafe.mms.pdu.PduBody;
import com.qihoo360.mobilesafe.mms.pdu.PduHeaders;
import com.qihoo360.mobilesafe.mms.pdu.PduParser;
import com.qihoo360.mobilesafe.mms.pdu.PduPart;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MmsProvider {
    /**
     * Shared by every instance and static helper. Codes 1 to 4 cover the history table, 21 a pdu
     * row, 31 to 34 the private-message table and 51 a private pdu row. Only 2, 3, 4 and 32 are
     * acted on in this class, and each # segment matches a numeric row id.
     */
    private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "msg_history", 1);
        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "msg_history/#", 2);
        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "msg_history/mms/inbox", 3);
        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "msg_history/mms/outbox", 4);

        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "pdu/#", 21);

        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "private_message", 31);
        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "private_message/#", 32);
        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "private_message/mms/inbox", 33);
        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "private_message/mms/outbox", 34);

        uriMatcher.addURI("com.qihoo360.mobilesafeguard", "private_pdu/#", 51);
    }

    private final ContentResolver contentResolver;
    private final Context context;

    /**
     * Caches the context's resolver, which every instance query, insert and update goes through.
     */
    public MmsProvider(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
    }

    /**
     * 根据URI读取彩私多媒体信息的PDU
     */
    public byte[] readPduData(Uri url) {
        // Stays null unless the URI is a single history row (code 2) with msg_type 2 whose linked
        // pdu row holds data; every other URI or failure returns null.
        byte[] pduData = null;
        switch (uriMatcher.match(url)) {
            case 2:
                Cursor cursor = contentResolver.query(url, new String[]{"msg_type",
                                "pdu_id"}, null, null,
                        null);
                if (cursor != null) {
                    long pduId = -1;
                    try {
                        // Exactly one row is required; with zero or several rows, or a failed
                        // read, pduId stays -1 and nothing further is queried.
                        if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                            int type = cursor.getInt(0);
                            // insertMessageWithOptions writes msg_type 2 for the rows it creates;
                            // any other value returns null here, and the finally block still
                            // closes the cursor.
                            if (type != 2) {
                                return null;
                            }
                            pduId = cursor.getLong(1);
                        }
                    } catch (Exception e) {
                        // 读取失败时pduId保持-1
                    } finally {
                        CommonUtils2.closeCursor(cursor);
                    }
                    // An id of 0 or less cannot name a pdu row, so the second query is skipped and
                    // null is returned.
                    if (pduId > 0) {
                        // pdu_id names a row of the separate pdu table; for example pdu_id 7
                        // resolves to PduColumns.CONTENT_URI with 7 appended.
                        Uri pduUri = ContentUris.withAppendedId(PduColumns.CONTENT_URI,
                                pduId);
                        Cursor pduCursor = contentResolver.query(pduUri,
                                new String[]{"_data"}, null, null, null);
                        if (pduCursor != null) {
                            try {
                                if (pduCursor.getCount() == 1 && pduCursor.moveToFirst()) {
                                    byte[] dbData = pduCursor.getBlob(0);
                                    // If getBlob gave null, dbData.length would throw inside the
                                    // try before pduData is assigned, so the method would return
                                    // null.
                                    pduData = new byte[dbData.length];
                                    System.arraycopy(dbData, 0, pduData, 0, dbData.length);
                                }
                            } catch (Exception e) {
                            } finally {
                                CommonUtils2.closeCursor(pduCursor);
                            }
                        }
                    }
                }
                break;
        }
        return pduData;
    }

    /**
     * Reads the raw PDU from the intent's data extra and asks the dual-SIM layer which SIM it
     * arrived on and the matching expand value. It then stores the message as unread in an inbox
     * URI. opType 1 targets the history table and 2 the private table; any other opType returns
     * null without storing, and notify ends up in block_value.
     */
    public Uri saveIntentMessage(Intent intent, int opType, int notify) {
        byte[] pdu = intent.getByteArrayExtra("data");
        int simIndex = DualMainEntry.getDualTelephony()
                .getSimIdFromIntent(BaseDualTelephony.SysIdType.MMS, intent);
        String expand = DualMainEntry.getDualTelephony()
                .getExpandValueBySimId(BaseDualTelephony.SysIdType.MMS, simIndex);
        Uri returnUri = null;
        switch (opType) {
            case 1:
                returnUri = insertMessage(Uri.withAppendedPath(
                        MsgHistoryColumns.CONTENT_URI, "mms/inbox"),
                        pdu, false, simIndex, expand, notify);
                break;
            case 2:
                returnUri = insertMessage(Uri.withAppendedPath(
                        PrivateMessageColumns.CONTENT_URI, "mms/inbox"),
                        pdu, false, simIndex, expand, notify);
                break;
        }
        return returnUri;
    }

    /**
     * 根据URI更新彩信的PDU data
     */
    public void updatePdu(Uri pduUri, byte[] pduData) throws MmsException {
        // Code 2 replaces the bytes in the pdu table and then refreshes the history row's subject
        // and body; code 32 only refreshes the private row's subject and body; any other URI
        // throws.
        switch (uriMatcher.match(pduUri)) {
            case 2: {
                Cursor cursor = contentResolver.query(pduUri, new String[]{"msg_type",
                        "pdu_id"}, null, null, null);
                long pduId = -1;
                if (cursor != null) {
                    try {
                        // Any exception in this try, including the MmsExceptions thrown inside it,
                        // is rethrown by the catch as the fail to getdata message after finally
                        // closes the cursor.
                        if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                            int type = cursor.getInt(0);
                            if (type != 2) {
                                throw new MmsException(" type not match " + pduUri);
                            }
                            pduId = cursor.getLong(1);
                        } else {
                            throw new MmsException(" faile on query " + pduUri);
                        }
                    } catch (Exception e) {
                        throw new MmsException(" fail to getdata " + pduUri);
                    } finally {
                        CommonUtils2.closeCursor(cursor);
                    }
                } else {
                    throw new MmsException(" unknown url " + pduUri);
                }
                // Nothing is written unless the row yielded a positive pdu id.
                if (pduId <= 0) {
                    throw new MmsException(" broken pdu id ");
                }
                Uri uriPdu = ContentUris.withAppendedId(PduColumns.CONTENT_URI, pduId);
                ContentValues value = new ContentValues(1);
                value.put("_data", pduData);
                // The new bytes are stored before parsing; if the update does not change exactly
                // one row, the method throws before the summary columns are touched.
                int count = contentResolver.update(uriPdu, value, null, null);
                if (count != 1) {
                    throw new MmsException(" pdu table broken ");
                }
                String subject = new String("");
                String body = new String("");
                // Parsed only to derive the summary; if parse returns null, subject and body stay
                // as they were even though the bytes were already saved.
                GenericPdu tempPdu = new PduParser(pduData).parse();
                if (tempPdu != null) {
                    int messageType = tempPdu.getMessageType();
                    try {
                        // Only type 132, handled as a MultimediaMessagePdu, has its subject and
                        // body refreshed; other parsed types change only the stored bytes.
                        if (messageType == 132) {
                            MultimediaMessagePdu msgPdu = (MultimediaMessagePdu) tempPdu;
                            PduBody pduBody = msgPdu.getBody();
                            PduHeaders hs = msgPdu.getPduHeaders_P();
                            // The value of header 150 becomes the subject, decoded with the
                            // charset named by its own character-set value; a missing header or
                            // unknown charset makes the inner catch fall back to an empty subject.
                            EncodedStringValue encodedStringValue = hs.getEncodedStringValue(150);
                            try {
                                subject = new String(encodedStringValue.getTextString(), CharacterSets.getMimeName(encodedStringValue.getCharacterSet()));
                            } catch (Exception e) {
                                subject = new String("");
                            }
                            int nPartsCount = pduBody.getPartsNum();
                            // Only the first part with a text content type becomes the body; with
                            // parts [image, text, text], the second part is taken and the loop
                            // stops.
                            for (int j = 0; j < nPartsCount; ++j) {
                                PduPart part = pduBody.getPart(j);
                                String curType = new String(part.getContentType());
                                if (ContentType.isTextType(curType)) {
                                    body = new EncodedStringValue(part.getData()).getString();
                                    break;
                                }
                            }
                            ContentValues content = new ContentValues(2);
                            content.put("subject", subject);
                            content.put("body", body);
                            // Subject and body are written to the message row named by pduUri, not
                            // to the pdu row.
                            contentResolver.update(pduUri, content, null, null);
                        }
                    } catch (Exception e) {
                        // Any failure while extracting, such as a failed cast, is reported as a
                        // data type exception after the pdu bytes were already replaced.
                        throw new MmsException(" data type exception ");
                    }
                }
            }
            break;
            // Private rows carry mms_type 1 and a private_pdu_id column in place of the history
            // table's msg_type 2 and pdu_id.
            case 32: {
                Cursor cursor = contentResolver.query(pduUri, new String[]{"mms_type",
                        "private_pdu_id"}, null, null, null);
                long pduId = -1;
                if (cursor != null) {
                    try {
                        if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                            int type = cursor.getInt(0);
                            if (type != 1) {
                                throw new MmsException(" type not match " + pduUri);
                            }
                            pduId = cursor.getLong(1);
                        } else {
                            throw new MmsException(" faile on query " + pduUri);
                        }
                    } catch (Exception e) {
                        throw new MmsException(" fail to getdata " + pduUri);
                    } finally {
                        CommonUtils2.closeCursor(cursor);
                    }
                } else {
                    throw new MmsException(" unknown url " + pduUri);
                }
                if (pduId <= 0) {
                    throw new MmsException(" broken pdu id ");
                }
                String subject = new String("");
                String body = new String("");
                // This branch never writes pduData to any table; the bytes serve only to derive
                // subject and body, and an unparsable PDU just ends the method.
                GenericPdu tempPdu = new PduParser(pduData).parse();
                if (tempPdu == null) {
                    break;
                }
                if (tempPdu.getMessageType() == 132) {
                    try {
                        MultimediaMessagePdu msgPdu = (MultimediaMessagePdu) tempPdu;
                        PduBody pduBody = msgPdu.getBody();
                        PduHeaders hs = msgPdu.getPduHeaders_P();
                        EncodedStringValue encodedStringValue = hs.getEncodedStringValue(150);
                        try {
                            subject = new String(encodedStringValue.getTextString(), CharacterSets.getMimeName(encodedStringValue.getCharacterSet()));
                        } catch (Exception e) {
                            subject = new String("");
                        }
                        int nPartsCount = pduBody.getPartsNum();
                        for (int j = 0; j < nPartsCount; ++j) {
                            PduPart part = pduBody.getPart(j);
                            String curType = new String(part.getContentType());
                            if (ContentType.isTextType(curType)) {
                                body = new EncodedStringValue(part.getData()).getString();
                                break;
                            }
                        }
                        ContentValues content = new ContentValues(2);
                        content.put("subject", subject);
                        content.put("body", body);
                        contentResolver.update(pduUri, content, null, null);
                    } catch (Exception e) {
                        throw new MmsException(" data type exception ");
                    }
                }
            }
            break;
            // Every URI other than codes 2 and 32 is rejected before any query.
            default:
                throw new MmsException(" unknown url " + pduUri);
        }
    }

    /**
     * 将给定的原始PDU插入已知的URI地址，并返回与消息对应的new URI、
     *
     * @param url         用于插入信息
     * @param pduData     彩信PDU，必须合法的PDU格式
     * @param originalRet 是否标记为已读
     * @return 返回新插入的彩信记录的URI
     */
    private Uri insertMessage(Uri url, byte[] pduData, boolean originalRet, int simIndex, String expand, int notify) {
        // Null time and address make the callee use the current time and the PDU's own header 137;
        // report is stored as 0.
        return insertMessageWithOptions(url, pduData, originalRet, simIndex, expand, notify, null, null, 0);
    }

    /**
     * 将给定的原始PDU插入已知的URI地址，并返回与消息对应的new URI、
     *
     * @param url     用于插入信息
     * @param pduData 彩信
     * @return 返回新插入的彩信记录的URI
     */
    private Uri insertMessageWithOptions(Uri url, byte[] pduData, boolean originalRet, int simIndex, String expand, int notify, Long time, String address, int report) {
        // Parse PDU
        GenericPdu pdu = new PduParser(pduData).parse();
        // An unparsable PDU stores nothing and yields null.
        if (pdu == null) {
            return null;
        }
        // Check message type.
        int type = pdu.getMessageType();
        // Only types 128, 130 and 132 are stored; any other type returns null before any insert.
        switch (type) {
            case 128:
            case 130:
            case 132:
                break;
            default:
                return null;
        }
        // A caller-supplied time is kept as is; null means the current time in milliseconds.
        if (null == time) {
            time = System.currentTimeMillis();
        }
        Uri urlRet = null;
        // Only the inbox (3) and outbox (4) history URIs are accepted; every other URI, including
        // the private-message ones, returns null without writing.
        int match = uriMatcher.match(url);
        switch (match) {
            case 3:
            case 4:
                // 保存PDU数据
                ContentValues values = new ContentValues(1);
                values.put("_data", pduData);
                // The raw bytes are inserted first so that their new row id can be linked from the
                // summary row; if this insert fails, nothing else is written.
                urlRet = contentResolver.insert(PduColumns.CONTENT_URI, values);
                if (null == urlRet) {
                    return null;
                }
                // res is the numeric id at the end of the returned URI and is stored as pdu_id,
                // which readPduData and updatePdu follow back to this row.
                long res = ContentUris.parseId(urlRet);
                // 保存记录索引
                ContentValues content = new ContentValues(12);
                PduHeaders hs = pdu.getPduHeaders_P();
                String address2 = new String("");
                // Mms.ADDRESS
                if (null == address) {
                    // Without a caller-supplied address, header 137 decoded with its own charset
                    // is used; a missing header or unknown charset gives an empty string.
                    try {
                        EncodedStringValue encodedStringValue = hs.getEncodedStringValue(137);
                        address = new String(encodedStringValue.getTextString(), CharacterSets.getMimeName(encodedStringValue.getCharacterSet()));
                    } catch (final Exception e) {
                        address = new String("");
                    }
                }
                // Only a leading +86 is removed, so "+86" followed by N digits keeps just those N
                // digits; other prefixes are kept.
                if (address.startsWith("+86")) {
                    address = address.substring(3);
                }
                // Mms.SUBJECT
                String subject;
                // The subject comes from header 150 in the same way as in updatePdu, falling back
                // to an empty string on any failure.
                EncodedStringValue encodedStringValue = hs.getEncodedStringValue(150);
                try {
                    subject = new String(encodedStringValue.getTextString(), CharacterSets.getMimeName(encodedStringValue.getCharacterSet()));
                } catch (final Exception e) {
                    subject = new String("");
                }
                content.put("date", time);
                content.put("address", address);
                content.put("msg_type", 2);
                content.put("subject", subject);
                content.put("read", originalRet ? 1 : 0);
                // The type column is 1 for the inbox URI and 2 for the outbox URI.
                content.put("type", (3 == match ? 1
                        : 2));
                // Mms.BODY
                if (type == 130) {
                    content.put("mms_ct_type", 0);
                    content.put("body", new String(((NotificationInd) pdu).getContentLocation()));
                } else {
                    String body = new String("");
                    if (type == 132 || type == 128) {
                        PduBody body2 = ((MultimediaMessagePdu) pdu).getBody();
                        int nPartsCount = body2.getPartsNum();
                        for (int i = 0; i < nPartsCount; ++i) {
                            PduPart part = body2.getPart(i);
                            String curType = new String(part.getContentType());
                            if (ContentType.isTextType(curType)) {
                                body = new EncodedStringValue(part.getData()).getString();
                                break;
                            }
                        }
                        content.put("mms_ct_type", 1);
                        content.put("body", body);
                    }
                }
                // notify is stored as block_value, simIndex and expand record the SIM, and report
                // is 0 when the call comes through insertMessage.
                content.put("block_value", notify);
                content.put("pdu_id", res);
                content.put("sim_index", simIndex);
                content.put("expand", expand);
                content.put("report", report);
                // The returned URI is that of the summary row, or null if this insert fails.
                urlRet = contentResolver.insert(MsgHistoryColumns.CONTENT_URI, content);
                break;
            default:
                return null;
        }
        return urlRet;
    }

    /**
     * 获取通知彩信的发送地址.
     *
     * @param pdu 通知彩信的PDU.
     */
    public String getSenderAddress(GenericPdu pdu) {
        // A null PDU yields null at once.
        String sender = null;
        if (null == pdu)
            return sender;
        // Only type 130 is handled, as a NotificationInd; other types, or a missing From value
        // that throws, leave the result null.
        if (130 == pdu.getMessageType()) {
            NotificationInd ind = (NotificationInd) pdu;
            try {
                sender = ind.getFrom().getString();
            } catch (Exception e) {
            }
        }
        return sender;
    }

    /*
     * 更新彩信记录的mms_ct_type字段
     * */
    public static int setMmsCtType(Context context, Uri uri, int mmsCtType) {
        // ret stays 0 for any URI other than codes 2 and 32, the same value an update that matched
        // no row returns.
        int ret = 0;
        ContentValues value = new ContentValues(1);

        int match = uriMatcher.match(uri);
        switch (match) {
            case 2:
                value.put("mms_ct_type", mmsCtType);
                ret = context.getContentResolver().update(uri, value, null, null);
                break;
            case 32:
                value.put("mms_ct_type", mmsCtType);
                ret = context.getContentResolver().update(uri, value, null, null);
                break;
        }
        return ret;
    }

    /*
     * 从彩信数据库中查找彩信的发送、接收地址
     * type1：查询发送地址 type2：查询接收地址
     * */
    public static String getAddressById(Context context, long id, int type) {
        String add = null;
        // The selection filters the system MMS addr table by its type column; any type argument
        // other than 1 or 2 returns null before querying.
        switch (type) {
            case 1:
                add = "type=137";
                break;
            case 2:
                add = "type=151";
                break;
            default:
                return null;
        }

        Cursor cursor = null;
        String ret = null;

        Uri uri = null;
        // Ids of 0 or less skip the query and return null.
        if (id > 0) {
            uri = Uri.parse("content://mms/" + id + "/addr");
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"address"}, add, null, null);
                if (cursor == null) {
                    return null;
                }
                // Every matching row is walked and ret keeps the last address, so with several
                // rows only the final one is returned; an empty result leaves ret null.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ret = cursor.getString(0);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                // Failures are printed, and whatever ret held at that point is returned.
                e.printStackTrace();
            } finally {
                CommonUtils2.closeCursor(cursor);
            }

        }
        return ret;
    }

    /**
     * 判断是否为列在名单的机型
     */
    public static boolean isListedDevice(Context context) {
        // Reads the newest copy of this file line by line and returns true at the first line equal
        // to Build.MODEL ignoring case, so a line "abc" matches model "ABC".
        final String DevicesFileName = "mms_device.dat";
        boolean ret = false;

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            is = CommonUtils2.openNewestStream(context, DevicesFileName);
            // If no stream is found, ret stays false.
            if (is != null) {
                isr = new InputStreamReader(is, BlockConstants.CHARSET_UTF8);
                reader = new BufferedReader(isr);
                String data;
                while ((data = reader.readLine()) != null) {
                    if (Build.MODEL.equalsIgnoreCase(data)) {
                        ret = true;
                        break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close is wrapped on its own because any of the three may still be null when
            // opening failed; the resulting exception is swallowed so the others are still closed.
            try {
                reader.close();
            } catch (Exception ignored) {
            }
            try {
                isr.close();
            } catch (Exception ignored) {
            }
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }

        return ret;
    }
}
