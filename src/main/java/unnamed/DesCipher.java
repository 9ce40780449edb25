/*
 * Encrypts and decrypts strings with DES/CBC/PKCS5Padding and carries the ciphertext as Base64
 * text, using the key string's bytes as both the DES key and the IV. encrypt and decrypt build the
 * key with SecretKeySpec, while the WithKey pair go through crypt and a SecretKeyFactory. When any
 * exception occurs, each public method returns an empty string instead of throwing.
 */
package unnamed;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    public static String encrypt(String message, String key) {
        String returnString = "";
        if (message != null && !message.equals("")) {
            try {
                IvParameterSpec iv = new IvParameterSpec(key.getBytes());
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DES");
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE; DES in CBC mode needs an 8-byte IV, so a key
                // whose default-charset bytes are not exactly 8 long makes init throw.
                cipher.init(1, skeySpec, iv);
                byte[] encrypted = cipher.doFinal(message.getBytes());
                // Flag 3 is NO_PADDING | NO_WRAP; for example, a 10-byte message pads to 16 bytes
                // and encodes to 22 characters, with no '=' and no line breaks.
                returnString = Base64.encodeToString(encrypted, 3);
            } catch (Exception e) {
            }
        }
        return returnString;
    }

    public static String decrypt(String codedText, String key) {
        String returnString = "";
        if (codedText == null || codedText.equals("")) {
            return "";
        }
        try {
            // Mode 2 below is Cipher.DECRYPT_MODE; malformed Base64 throws
            // IllegalArgumentException here, and the catch turns it into an empty string.
            byte[] encrypted = Base64.decode(codedText, 3);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(2, skeySpec, iv);
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted);
        } catch (Exception e) {
            return returnString;
        }
    }

    public static String encryptWithKey(String string, String key) {
        String ret = "";
        try {
            // Unlike encrypt, this still encrypts empty input: padding makes one 8-byte block,
            // which encodes to 11 characters.
            byte[] results = crypt(string.getBytes(), key, 1);
            ret = Base64.encodeToString(results, 3);
        } catch (Exception e) {
        }
        return ret;
    }

    public static String decryptWithKey(String string, String key) {
        String ret = "";
        try {
            byte[] results = crypt(Base64.decode(string, 3), key, 2);
            if (results != null) {
                ret = new String(results);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    private static byte[] crypt(byte[] data, String key, int cipherMode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // DESKeySpec reads the first 8 key bytes and throws if there are fewer.
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        SecretKey key2 = keyFactory.generateSecret(dks);
        cipher.init(cipherMode, key2, new IvParameterSpec(key.getBytes()));
        return cipher.doFinal(data);
    }
}
