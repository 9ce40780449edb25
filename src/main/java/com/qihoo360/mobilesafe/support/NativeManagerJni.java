/*
 * Declares static JNI bindings, implemented in native code, for file access and permissions,
 * memory figures, number and character lookups, spam and city tables, contact search and text
 * hashing. No method has a Java body, so every result and its meaning come from the native side.
 */
package com.qihoo360.mobilesafe.support;

public class NativeManagerJni {
    /**
     * The constructor is package-private, so only classes in this package can create an instance;
     * every member is static, so no instance is needed to make calls.
     */
    NativeManagerJni() {}

    /// Access a file
    static native int access(String path, int mode);

    /// Change POSIX File mode
    static native int chmod(String path, int mode);

    /// Get total memory
    static native int getMemTotal();

    /// Get RSS of process
    static native int getPidRss(int pid);

    /// Delete a directory
    static native void deleteDir(String path);

    /**
     * Only the methods marked public, like this one, can be called from outside the package; the
     * rest are package-private.
     */
    public static native String getCode(long phone);

    public static native String getInt(long phone);

    public static native String getIntNew(long phone);

    public static native String[] getPinyins(int code);// 获取各个中文字的拼音

    static native String getPinyin(int code);// 获取一个中文字的拼音

    //for spam database
    public static native boolean spamUpdate(String filePath, String version);

    static native byte[] spamLookup(String number, String content);

    static native int smsIsSpam(String phoneNumber, String content);

    //for city table
    public static native boolean cityUpdate(String filePath, String version);

    static native boolean cityLookupEx(String number, String[] province, String[] city);

    static native byte[] cityLookup(String number, String arg);
    
    static native String ypageLookup(String number, String arg);

    //for contacts search
    static native boolean contactsInit(String str);

    static native boolean contactsLoadFromData(String str, byte[] arrayOfByte);

    static native boolean contactsLoadFromFile(String str);

    static native byte[] contactsSearchByUserInput(String str);

    static native byte[] contactsSearchByUserInput12Key(byte[] arrayOfByte);

    static native String contactsGetName(int phoneNumberID);

    static native String contactsGetNumber(int number, int numberIdx);

    static native String contactsGetOutputPhoneticText(int name, int nameIdx);

    static native String contactsGetQueryPhoneticText(byte[] fullPinyinOrFirstLetter);


    /// Generate the sim hash of short text
    static native String simHash(String str);

    public static native int v5Update(int _type, String version, String v5url, String output);

}
