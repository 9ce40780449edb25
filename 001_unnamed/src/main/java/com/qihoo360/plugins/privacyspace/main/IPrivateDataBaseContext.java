package com.qihoo360.plugins.privacyspace.main;

public interface IPrivateDataBaseContext {
    /**
     * The authority for the private data provider
     */
    public static final String AUTHORITY = "com.qihoo360.mobilesafeguard";
    /**
     * Same string as SIM_ID in the call-in and message tables; change them together.
     */
    public static final String SIM_INDEX = "sim_index";
    public static final String EXPANDADD = "expand";
}
