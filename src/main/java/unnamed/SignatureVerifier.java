/*
 * Checks a package against a signature file bundled in its assets. verify takes the hash of the
 * package's first signing signature, loads the asset's header fields and certificate, then checks
 * the certificate with SignatureCrypto against a key string built from the header plus that hash.
 * The header is kept in fields, so buildKey and getRecord give meaningful values only after verify
 * has loaded the file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

public class SignatureVerifier {
    private byte[] certificate;
    private int flags;
    private int formatVersion;
    private String label;
    private final String packageName;
    private AuthRecord record;
    private int versionCode;

    public SignatureVerifier(String pkg) {
        this.packageName = pkg;
    }

    /**
     * Any failure (package not found, unreadable asset, crypto exception) gives false rather than
     * an exception; a package with no signatures also gives false.
     */
    public boolean verify(Context context) {
        boolean verified = false;
        try {
            String[] signatures = SignatureUtils.getSignatureHashes(context, this.packageName);
            if (signatures != null && signatures.length > 0) {
                // The flag 2 is Context.CONTEXT_IGNORE_SECURITY; the other package's context is
                // used only to open its asset.
                InputStream sigStream = context.createPackageContext(this.packageName, 2).getResources().getAssets().open("qihoo360account.sig");
                try {
                    loadSignatureFile(sigStream);
                } finally {
                    sigStream.close();
                }
                verified = SignatureCrypto.verify(SignatureCrypto.VERIFY_KEY, SignatureCrypto.toBytes(buildKey(signatures[0])), getCertificate());
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (IOException e2) {
        } catch (InvalidKeyException e3) {
        } catch (NoSuchAlgorithmException e4) {
        } catch (InvalidKeySpecException e5) {
        } catch (SignatureException e6) {
        }
        return verified;
    }

    /**
     * Fields are read in this order: an int format version, int flags, an int version code, a
     * modified-UTF-8 label, an int length and that many certificate bytes. The record uses the
     * package name's hash with the file's flags, version code and label.
     */
    private void loadSignatureFile(InputStream stream) throws IOException {
        DataInputStream dis = new DataInputStream(stream);
        this.formatVersion = dis.readInt();
        this.flags = dis.readInt();
        this.versionCode = dis.readInt();
        this.label = dis.readUTF();
        this.certificate = readBytes(dis, dis.readInt());
        this.record = new AuthRecord(this.packageName.hashCode(), this.flags, this.versionCode, this.label);
    }

    /**
     * A negative length fails, and a stream that ends early returns just the bytes read. Reading
     * in chunks of at most 8192 keeps the buffer small for large declared lengths; for example, a
     * length of 20000 is read as 8192, 8192 and 3616.
     */
    private static byte[] readBytes(DataInputStream dis, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid certificate length: " + length);
        }
        byte[] buffer = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        int remaining = length;
        while (remaining > 0) {
            int n = dis.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Joins the decimal text of the three ints, then the label, then the secret, with no
     * separators; version 1, flags 6, code 3, label "x" and secret "s" give "163xs".
     */
    public String buildKey(String secret) {
        return new StringBuffer().append(this.formatVersion).append(this.flags).append(this.versionCode).append(this.label).append(secret).toString();
    }

    public byte[] getCertificate() {
        return this.certificate;
    }

    public AuthRecord getRecord() {
        return this.record;
    }
}
