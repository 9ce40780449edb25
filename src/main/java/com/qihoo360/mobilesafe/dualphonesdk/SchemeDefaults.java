package com.qihoo360.mobilesafe.dualphonesdk;

/**
 * Package and scheme code for a section that names none: those of the default scheme (see
 * DualSchemeDetector.setDefaultScheme).
 */
public class SchemeDefaults {

    public static String getDefaultPackage(String section) {
        return "00";
    }

    public static String getDefaultCode(String section) {
        return "100101";
    }
}
