package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's asset files; null when the asset is absent.
 */
public class AssetLoader {

    public static InputStream open(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream openAsset(Context context, String name) {
        return open(context, name);
    }

    public static boolean dirExists(String path) {
        return new File(path).isDirectory();
    }
}
