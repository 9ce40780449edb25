package com.qihoo360.i.v1.main;

import com.qihoo360.i.IModule;

/** Stand-in: the host program's preferences, shared by its processes. */
public interface IIpcPrefManager extends IModule {
    IIpcPref getSharedPreferences(String name);

    IIpcPref getDefaultSharedPreferences();
}
