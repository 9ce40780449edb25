package com.qihoo.vpnmaster.utils;

import java.util.Collection;
import java.util.Map;

public class CommonUtils {

    public static boolean isEmpty(Collection c) {
        return c == null || c.isEmpty();
    }

    public static boolean isMapEmpty(Map m) {
        return m == null || m.isEmpty();
    }
}
