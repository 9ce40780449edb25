/*
 * Decrypts a DES/CBC/PKCS5-padded message to UTF-8 text, deriving both key and IV from the key
 * string's UTF-8 bytes; a null message or any failure yields null.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesDecryptor {
    public static String decrypt(byte[] message, String key) {
        if (message != null) {
            try {
                // DESKeySpec uses the first 8 bytes, so a key shorter than 8 UTF-8 bytes throws
                // and ends in null.
                DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
                SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKey, new IvParameterSpec(key.getBytes("UTF-8")));
                return new String(cipher.doFinal(message), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
