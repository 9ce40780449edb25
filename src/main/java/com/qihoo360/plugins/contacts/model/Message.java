/*
 * Holds the plain data model for one message: a serializable base with a type code and a body, a
 * subclass that adds identity, thread, contact, status, delivery and lock fields, and a set of
 * integer type codes. Callers fill entries by setting fields directly. The copy constructor
 * duplicates part of an entry, and toString renders an entry as key = value lines separated by
 * newlines.
 */
package com.qihoo360.plugins.contacts.model;
import java.io.Serializable;

public class Message {

    public static class BaseMessageEntry implements Serializable {
        /**
         * 2 equals MESSAGE_TYPE_FILE in Message.DataEntryManager.
         */
        public int type = 2;
        public String body = "";
    }

    public static class MessageEntry extends Message.BaseMessageEntry implements Serializable {
        public int id = 0;
        public String centerAddress;
        public int read = 1;
        public long time = 0;
        public int receivedType = 1; // 普通短信
        public int outgoingStatus = 0;
        /**
         * thread id
         */
        public int threadId = 0;
        public int chatType = 0;
        public String groupName = "";
        public String phoneNumber = "";
        public int status = 0;
        public int msgGroupId = 0;
        public String subject = null;

        /**
         * Null by default, not NONE, and the copy constructor does not copy it.
         */
        public MessageEntry.DeliveryStatus mDeliveryStatus;
        public boolean mReadReport;

        public byte cardid = 0;
        public boolean isLocked = false;

        public boolean isGuardMsg = false;
        public Object tag = null;

        public MessageEntry() {
        }

        /**
         * Copies sixteen fields: id, type, body, read, time, receivedType, outgoingStatus,
         * threadId, chatType, groupName, phoneNumber, status, subject, tag, cardid and isLocked.
         * centerAddress, msgGroupId, mDeliveryStatus, mReadReport and isGuardMsg keep their
         * defaults. Object fields such as tag are shared with the source entry, not cloned. A null
         * entry throws NullPointerException.
         */
        public MessageEntry(MessageEntry entry) {
            this.id = entry.id;
            this.type = entry.type;
            this.body = entry.body;
            this.read = entry.read;
            this.time = entry.time;
            this.receivedType = entry.receivedType;
            this.outgoingStatus = entry.outgoingStatus;
            this.threadId = entry.threadId;
            this.chatType = entry.chatType;
            this.groupName = entry.groupName;
            this.phoneNumber = entry.phoneNumber;
            this.status = entry.status;
            this.subject = entry.subject;
            this.tag = entry.tag;
            this.cardid = entry.cardid;
            this.isLocked = entry.isLocked;
        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // Writes one line for each of twelve fields. For a new entry this gives lines such as
            // _id = 0, read = 1 and type = 2. subject, cardid and the lock and delivery fields are
            // not printed.
            String msg = "_id = " + id + "\n";
            msg += "body = " + body + "\n";
            msg += "read = " + read + "\n";
            msg += "time = " + time + "\n";
            msg += "type = " + type + "\n";
            msg += "received_type = " + receivedType + "\n";
            msg += "outgoing_status = " + outgoingStatus + "\n";
            msg += "thread_id = " + threadId + "\n";
            msg += "chat_type = " + chatType + "\n";
            msg += "group_name = " + groupName + "\n";
            msg += "phone_number = " + phoneNumber + "\n";
            msg += "status = " + status + "\n";
            return msg;
        }

        public static enum DeliveryStatus {
            NONE, INFO, FAILED, PENDING, RECEIVED
        }
    }

    public static class DataEntryManager {

        /**
         * Distinct codes from 2 to 7. BaseMessageEntry.type defaults to the literal 2, so its
         * default does not follow a change made here.
         */
        public static final int MESSAGE_TYPE_FILE        = 2;
        public static final int MESSAGE_TYPE_SMS         = 3;
        public static final int MESSAGE_TYPE_MMS         = 4;
        public static final int MESSAGE_TYPE_FAIL        = 5;
        public static final int MESSAGE_TYPE_MMS_SERVICE = 6;

        public static final int MESSAGE_TYPE_WAP_PUSH    = 7;
    }
}
