package com.qihoo.vpnmaster.utils;

import java.util.Collection;

/**
 * Checks on collections before they are read.
 */
public class ArrayUtil {

    /** True when the collection holds at least one element. */
    public static boolean isAvailable(Collection list) {
        return list != null && !list.isEmpty();
    }
}
