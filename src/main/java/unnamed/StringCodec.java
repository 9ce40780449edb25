package unnamed;

import org.apache.commons.codec.binary.Base64;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Text codings of the app's own data: Base64 for plain text (such as the device id in the
 * statistics), DES with a key through CryptoUtils, and the MD5 of a file.
 */
public class StringCodec {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encodeString(String s) {
        return Base64.encodeBase64String(s.getBytes(UTF8));
    }

    public static String decodeString(String s) {
        return s == null ? null : new String(Base64.decodeBase64(s), UTF8);
    }

    public static String decodeBytes(byte[] a) {
        return new String(Base64.decodeBase64(a), UTF8);
    }

    public static String encodeWithKey(String s, String key) {
        return CryptoUtils.desEncryptHex(s, key);
    }

    public static String decodeWithKey(String s, String key) {
        return CryptoUtils.desDecryptHex(s, key);
    }

    /** The file's MD5 in hex, null when it cannot be read. */
    public static String fileMd5(String path) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return HexCodec.encode(digest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
