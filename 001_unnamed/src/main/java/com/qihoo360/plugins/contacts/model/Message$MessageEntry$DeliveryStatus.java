package com.qihoo360.plugins.contacts.model;

/**
 * Reordering these constants changes ordinal() and compareTo results, so add new ones at the end.
 */
public enum Message$MessageEntry$DeliveryStatus {
    NONE, INFO, FAILED, PENDING, RECEIVED
}
