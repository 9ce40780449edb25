/*
 * Declares a String-to-String encode and decode pair for implementers.
 */
package com.qihoo360.plugins.contacts;

public interface IStringBuilder {
    String encode(String str);

    String decode(String str);
}
