package com.qihoo360.i;

/**
 * Stand-in for the module factory of the host program that loads this plug-in. No host runs
 * here, so no host module is found and query answers null.
 */
public class Factory {
    public static IModule query(String plugin, Class iface) {
        return null;
    }
}
