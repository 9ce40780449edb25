package com.qihoo360.i;

/** Stand-in: a plug-in as the host program asks it for its modules. */
public interface IPlugin {
    IModule query(Class iface);
}
