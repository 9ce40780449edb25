package com.qihoo.vpnmaster.utils;

/**
 * The byte coding of the update server's replies and the white-list files. It is symmetric: the
 * same call codes and decodes.
 */
public class EncDecUtil {
    private static final byte[] KEY = "vpnmaster".getBytes();

    public static byte[] EncDec(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
