package com.qihoo360.plugins.contacts.model;

/**
 * Has no members; message types live in the Message$ classes of this package.
 */
public class Message {
}
