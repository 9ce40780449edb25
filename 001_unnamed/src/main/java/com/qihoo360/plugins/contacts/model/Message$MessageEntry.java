package com.qihoo360.plugins.contacts.model;

import java.io.Serializable;

/**
 * Mutable public fields; a copy made with the copy constructor shares its string and tag
 * references with the source.
 */
public class Message$MessageEntry extends Message$BaseMessageEntry implements Serializable {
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
    /**
     * Unlike groupName and phoneNumber, subject defaults to null, so check it before use.
     */
    public String subject = null;

    /**
     * Null until assigned; NONE is not the default.
     */
    public Message$MessageEntry$DeliveryStatus mDeliveryStatus;
    public boolean mReadReport;

    public byte cardid = 0;
    public boolean isLocked = false;

    public boolean isGuardMsg = false;
    public Object tag = null;

    public Message$MessageEntry() {
    }

    /**
     * Shallow copy; entry must not be null. centerAddress, msgGroupId, mDeliveryStatus,
     * mReadReport and isGuardMsg are not copied and keep their defaults.
     */
    public Message$MessageEntry(Message$MessageEntry entry) {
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
        // Prints only these twelve fields as "name = value" lines, each ending in a newline;
        // subject, cardid, isLocked and tag are left out.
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
}
