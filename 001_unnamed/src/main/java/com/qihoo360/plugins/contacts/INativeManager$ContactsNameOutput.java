package com.qihoo360.plugins.contacts;

/**
 * It adds no fields; only its type sets it apart from the number and phonetic outputs.
 */
public class INativeManager$ContactsNameOutput extends INativeManager$ContactsMatchOutput
{
}
