package com.qihoo360.i.v1.main;

/** Stand-in: one preferences file of the host program, shared by its processes. */
public interface IIpcPref {
    String getString(String key, String defValue);
}
