package com.qihoo360.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's assets and streams into files.
 */
public class FileUtil {

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    /**
     * Copies the asset into the file; with checkVersion a file of the asset's length is taken as
     * already copied and kept.
     */
    public static void copyAssetToFile(Context context, String asset, File file, boolean checkVersion) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(asset);
            if (checkVersion && file.isFile() && file.length() == in.available()) {
                return;
            }
            out = new FileOutputStream(file);
            copyStream(in, out);
        } catch (IOException e) {
            file.delete();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }
}
