/*
 * A lazily created singleton that implements HostFileBridge. initConfig writes fixed values into
 * static fields of BlockConstants and StringRes, so it must run before other code reads those
 * fields, such as the action string used by FloatIconAdapter. File queries are forwarded to
 * SysUtil, CommonUtils2 and FileUtil.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.common.utils.FileUtil;
import com.qihoo360.mobilesafe.util.SysUtil;

import java.io.InputStream;

public class DefaultHostFileBridge implements HostFileBridge {
    private static DefaultHostFileBridge instance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards. The private
     * constructor leaves this method as the only way to get an instance.
     */
    public static DefaultHostFileBridge getInstance() {
        if (instance == null) {
            instance = new DefaultHostFileBridge();
        }

        return instance;
    }

    @Override
    public void initConfig(final Context context) {
        // Both steps only assign static fields, so calling initConfig again writes the same values
        // again.
        applyMmsDefaults();
        applyIconDefaults();
    }

    private void applyIconDefaults() {
        StringRes.RES_A = 2131231484;
        StringRes.RES_B = 2131231483;
        StringRes.RES_C = 2131231486;
        StringRes.RES_D = 2131231485;
        StringRes.RES_E = 2131231487;
        StringRes.RES_F = 2131231488;
    }

    private void applyMmsDefaults() {
        BlockConstants.CHARSET_UTF16 = "utf-16";
        BlockConstants.CHARSET_UTF8 = "utf-8";
        BlockConstants.NO_VALUE = -1;
        BlockConstants.ACTION_START_NOTIFICATION =
                "com.qihoo360.action.START_NOTIFICATION_IND";
        BlockConstants.ACTION_START_RETRIEVE =
                "com.qihoo360.action.START_RETRIEVE_CONF";
    }

    @Override
    public SourceInfo getSourceInfo(final Context context, final String name) {
        // Always returns null, so callers must handle a missing SourceInfo.
        return null;
    }

    @Override
    public long getFileSize(final Context context, final String name) {
        return SysUtil.getFileSize(context, name);
    }

    @Override
    public boolean needsUpdate(final Context context, final String name) {
        return CommonUtils2.needsUpdate(context, name);
    }

    @Override
    public boolean isFileUpToDate(final Context context, final String name) {
        return CommonUtils2.isFileUpToDate(context, name);
    }

    @Override
    public boolean hasContent(final Context context, String name) {
        // The value first comes from ContactNameCache. Only when that returns -100 does the file
        // size from SysUtil take its place. Example: -100 followed by a file size of 0 gives
        // false, while any positive id or size gives true.
        long index = ContactNameCache.getContactId(name);
        if (index == -100) {
            index = SysUtil.getFileSize(context, name);
        }
        return index > 0;
    }

    @Override
    public String readText(final Context context, String name) {
        return SysUtil.readText(context, name);
    }

    @Override
    public InputStream openStream(final Context context, String name) {
        return CommonUtils2.openNewestStream(context, name);
    }

    @Override
    public void copyAsset(final Context context, final String source,
                          final boolean checkVersion) {
        // Copies the asset into the app's private file of the same name, found through
        // getFileStreamPath, and passes checkVersion on to FileUtil unchanged.
        FileUtil.copyAssetToFile(context, source,
                context.getFileStreamPath(source), checkVersion);
    }

    private DefaultHostFileBridge() {
    }
}
