package com.qihoo360.mobilesafe.adaption;

import unnamed.DualHostAppUtils;

/**
 * The dual-SIM host utilities as one instance per process, for callers that have no Context at
 * hand (DualHostAppUtils does not keep the one it is given).
 */
public class DualHostAppUtilImpl extends DualHostAppUtils {
    private static DualHostAppUtilImpl instance;

    private DualHostAppUtilImpl() {
        super(null);
    }

    public static synchronized DualHostAppUtilImpl getInstance() {
        if (instance == null) {
            instance = new DualHostAppUtilImpl();
        }
        return instance;
    }
}
