/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or "" if MD5 is
 * unavailable.
 */
package com.qihoo.vpnmaster.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String encode(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under another charset.
            byte[] mdResult = md5.digest(str.getBytes());
            for (byte mdResultElem : mdResult) {
                // Masking turns the signed byte into 0..255, e.g. byte -1 becomes 255 and then
                // "ff".
                String elemStr = Integer.toHexString(mdResultElem & 0xFF);
                // Values below 16 give one digit and are padded, e.g. 10 gives "a" and is written
                // as "0a", keeping two characters per byte.
                if (elemStr.length() == 1) {
                    sb.append("0").append(elemStr);
                } else {
                    sb.append(elemStr);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
