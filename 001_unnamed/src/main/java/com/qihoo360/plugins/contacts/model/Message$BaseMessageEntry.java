package com.qihoo360.plugins.contacts.model;

/**
 * Base for message entries; type defaults to 2 and body to an empty string, not null.
 */
public class Message$BaseMessageEntry {
    /**
     * 2 equals MESSAGE_TYPE_FILE in Message$DataEntryManager.
     */
    public int type = 2;
    public String body = "";
}
