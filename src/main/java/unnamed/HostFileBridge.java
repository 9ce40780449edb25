/*
 * Contract for checking, reading and copying named data files and for setting up shared config.
 * DefaultHostFileBridge implements it and is registered as the keyword store, and its initConfig
 * runs during block initialization.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public interface HostFileBridge {

    public void initConfig(final Context context);

    public boolean needsUpdate(final Context context, final String name);

    public long getFileSize(final Context context, final String name);

    public boolean isFileUpToDate(final Context context, final String name);

    public String readText(final Context context, String name);

    public boolean hasContent(final Context context, String name);

    public InputStream openStream(final Context context, String name);

    public SourceInfo getSourceInfo(final Context context, final String name);

    public void copyAsset(final Context context, final String asset, final boolean checkVersion);
}
