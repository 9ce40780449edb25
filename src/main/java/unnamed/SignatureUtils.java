/*
 * Computes one uppercase hex MD5 string per signing certificate of a package, parsing each
 * signature as an X.509 certificate and hashing its encoded public key. Any failure, such as an
 * unknown package, returns null for the whole result rather than a partial array.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 对应用获得的签名进行md5计算，生成可以字符串
 */
public class SignatureUtils {

    /**
     * Uppercase digits, so every hash uses only 0-9 and A-F.
     */
    private final static char HEX_DIGITS[] = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    public static final String[] getSignatureHashes(Context context, String packageName) {
        String[] result = null;
        try {
            PackageInfo info = PackageUtils.getPackageInfo(context.getPackageManager(), packageName, PackageManager.GET_SIGNATURES);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            // The result's order and length match info.signatures.
            result = new String[info.signatures.length];
            for (int i = 0; i < info.signatures.length; i++) {
                byte[] signature = info.signatures[i].toByteArray();
                // 签名证书
                X509Certificate cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature));
                // 公钥编码的MD5
                result[i] = md5(cert.getPublicKey().getEncoded());
            }
        } catch (Throwable t) {
            result = null;
        }

        return result;
    }

    private final static String md5(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(data);
        // 获取16进制MD5字符串
        return toHex(md.digest());
    }

    private final static String toHex(byte[] data) {
        // sb用来构造最终的MD5字符串
        StringBuilder sb = new StringBuilder(data.length * 2);
        // Masking with 0xF0 before the shift stops sign extension for negative bytes: 0xA7 gives
        // 0xA0 >> 4 = 10, which is 'A', then 7, so "A7"; a 16-byte MD5 digest becomes 32
        // characters.
        for (int i = 0; i < data.length; i++) {
            // 对byte数据的高4位，即16进制的第一位追加MD5字符串
            sb.append(HEX_DIGITS[(data[i] & 0xF0) >> 4]);
            // 对byte数据的低4位，即16进制的最后一位追加MD5字符串
            sb.append(HEX_DIGITS[data[i] & 0x0F]);
        }
        return sb.toString();
    }
}
