/*
 * Chooses between a file in the app's private files directory and the bundled asset of the same
 * name, and computes message digests. Each location may hold a companion "<name>.timestamp" file
 * whose first line is a number. The private copy is used unless the asset's number is larger, and
 * a missing or unreadable stamp counts as 0. The digest helper turns seed bytes into key bytes for
 * EncryptedAssetReader.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.Context;

import java.io.DataInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AssetFiles {
    /**
     * 打开Assets文件
     *
     * @param context
     * @param name
     * @return
     */
    public static InputStream openAssetOrFile(Context context, String name) {
        InputStream in = null;
        long localTimestamp = getFileTimestamp(context, name);
        long assetTimestamp = getAssetTimestamp(context, name);
        // Ties favour the private copy, so with no stamp files at all (0 against 0) the private
        // file is still tried first; local 5 against asset 7 skips it and goes to the asset.
        if (localTimestamp >= assetTimestamp) {
            try {
                in = context.openFileInput(name);
            } catch (Exception e) {
            }
        }
        // Reached when the private copy was skipped or failed to open. The result is null if both
        // opens fail, and a non-null stream must be closed by the caller.
        if (in == null) {
            try {
                in = context.getAssets().open(name);
            } catch (Exception e) {
            }
        }
        return in;
    }

    /**
     * 获取文件的时间戳
     * @param context
     * @param name
     * @return
     */
    public static long getFileTimestamp(Context context, String name) {
        InputStream tin = null;
        try {
            tin = context.openFileInput(name + ".timestamp");
        } catch (Exception e) {
        }
        if (tin != null) {
            return readTimestamp(tin);
        } else {
            return 0;
        }
    }

    /**
     * 获取Assets的时间戳
     * @param context
     * @param name
     * @return
     */
    public static long getAssetTimestamp(Context context, String name) {
        InputStream tin = null;
        try {
            tin = context.getAssets().open(name + ".timestamp");
        } catch (Exception e) {
        }
        if (tin != null) {
            return readTimestamp(tin);
        } else {
            return 0;
        }
    }

    /**
     * 读取时间戳
     * @param instream
     * @return
     */
    private static long readTimestamp(InputStream instream) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(instream);
            // Only the first line is parsed: "1234" gives 1234, while an empty file (null line) or
            // non-numeric text throws and yields 0.
            return Long.parseLong(in.readLine());
        } catch (Exception e) {
            return 0;
        } finally {
            // Closing the DataInputStream already closes the wrapped stream, so the second close
            // acts on a closed stream, and any error from it is swallowed.
            try {
                if (in != null) {
                    in.close();
                }
                if (instream != null) {
                    instream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 计算摘要
     * @param keySeed
     * @return
     */
    public static byte[] computeDigest(byte[] keySeed) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is returned when getInstance throws NoSuchAlgorithmException, so callers such as
        // getKeyBytes may receive null.
        if(digest != null) {
            digest.update(keySeed);
            return digest.digest();
        }else {
            return null;
        }
    }
}
