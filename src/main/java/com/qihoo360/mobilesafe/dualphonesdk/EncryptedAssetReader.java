/*
 * Opens the encrypted config "adaption_platform_v2.dat" as a decrypting stream. The raw bytes come
 * from the bundled asset alone when a files/Dual entry exists, and otherwise from
 * AssetFiles.openAssetOrFile. Four header bytes are skipped and the rest is read through a DES
 * cipher in decrypt mode. Its key is the digest of a seed built by mixChars. Any exception makes
 * openSchemeStream return null.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密Assets的读取
 */
public class EncryptedAssetReader {

    private Context context = null;

    public EncryptedAssetReader(Context context) {
        this.context = context;
    }

    /**
     * 打开文件输入流
     *
     * @return
     */
    public InputStream openSchemeStream() {
        CipherInputStream cipherInputStream = null;
        try {
            final InputStream in;

            // openAssetOrFile may return null; the skip that follows then throws, and the catch
            // makes the whole method return null.
            if (checkDualDir() == 2) {
                in = context.getAssets().open("adaption_platform_v2.dat");
            } else {
                in = AssetFiles.openAssetOrFile(context, "adaption_platform_v2.dat");
            }
            // 跳过文件头4字节
            in.skip(4);
            cipherInputStream = new CipherInputStream(in, createDecryptor());
        } catch (Exception e) {
        }

        return cipherInputStream;
    }

    /**
     * 检测files/Dual这个文件夹是否存在
     *
     * @return 存在返回2, 否则返回1
     */
    private int checkDualDir() {
        final String path = context.getFilesDir().getAbsolutePath() + File.separator + "Dual";
        // Only existence is tested, so a plain file named Dual also selects the asset-only path.
        return new File(path).exists() ? 2 : 1;
    }

    /**
     * 生成解密器
     *
     * @return
     */
    private Cipher createDecryptor() {
        Cipher decryptCipher = null;
        try {
            SecureRandom sr = new SecureRandom();
            // DESKeySpec uses the first 8 bytes of the key material. Null or shorter key bytes
            // throw here, and the catch returns a null cipher.
            DESKeySpec dks = new DESKeySpec(getKeyBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key, sr);
        } catch (Exception e) {
        }

        return decryptCipher;
    }

    /**
     * 获得密钥字节
     *
     * @return
     */
    public byte[] getKeyBytes() {
        // The seed string is encoded with the platform default charset before hashing.
        return AssetFiles.computeDigest(getKeySeed().getBytes());
    }

    /**
     * 获得加密种子
     *
     * @return
     */
    private String getKeySeed() {
        String input = "";
        return mixChars(new String(), input);
    }

    /**
     * 修改字符串信息
     *
     * @param xor
     * @param xand
     * @return
     */
    private static String mixChars(String xor, String xand) {
        // Output has one char per char of xor. The first xand.length-1 positions pair with xand in
        // order; after that, position i pairs with xand[0]+i. Each output char is -(a^b)-1, the
        // bitwise NOT of a^b in 16 bits. Example: 'A' (65) with 'B' (66): 65^66 = 3, and -3-1 = -4
        // gives char 0xFFFC.
        if (xor == null || xand == null) {
            return "";
        }

        char[] cxor = xor.toCharArray();
        char[] cxand = xand.toCharArray();
        StringBuilder r = new StringBuilder();

        for (int i = 0, j = 0; i < cxor.length; ++i) {
            char xandchar = 0;
            if (j < cxand.length - 1) {
                xandchar = cxand[j++];
            } else {
                xandchar = (char) (cxand[0] + i);
            }

            r.append((char) (-(cxor[i] ^ xandchar) - 1));
        }

        return r.toString();
    }
}
