package com.qihoo360.mobilesafe.cloudcheck;

/**
 * The host's phone-number lookups, as IMainModule hands them on; this app calls none of its members.
 */
public interface IPhoneNumberInfoUtils {
}
