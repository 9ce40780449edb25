/*
 * Hands callers the ISimContactClient that performs SIM contact lookups and edits.
 */
package com.qihoo360.plugins.contacts;

public interface ISimContactUtils {

    ISimContactClient getSimContactClient();
}
