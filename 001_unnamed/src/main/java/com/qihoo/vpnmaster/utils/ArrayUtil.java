package com.qihoo.vpnmaster.utils;

import java.util.List;

/**
 * Checks on collections before they are read.
 */
public class ArrayUtil {

    /** True when the list holds at least one element. */
    public static boolean isAvailable(List list) {
        return list != null && !list.isEmpty();
    }
}
