/*
 * Sets up the number, keyword and rule matchers and refreshes bundled data files. resetIndexFiles
 * walks nine files through the keyword store obtained from BlockClientManager. Five are recopied
 * from assets when isFileUpToDate reports false; the four named by DataFileNames are recopied when
 * needsUpdate reports true. Each file is checked on its own, so one stale file does not cause the
 * others to be rewritten.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class DataManager {
    private static DataManager instance = null;

    /**
     * Initializes BlockNumberManager, then KeywordMatcher, then RuleMatcher, in that order.
     */
    public static void init(Context context) {
        BlockNumberManager.init(context);
        KeywordMatcher.init(context);
        RuleMatcher.init(context);
    }

    public static void resetIndexFiles(Context context) {
        HostFileBridge keywordStore = BlockClientManager.getKeywordStore();

        // These five files are copied when isFileUpToDate is false, while the later four are
        // copied when needsUpdate is true; both paths make the same copyAsset call with the flag
        // true.
        if (!keywordStore.isFileUpToDate(context, "public.idx")) {
            Log.e("DataManagerImpl", "Reset public.idx");
            keywordStore.copyAsset(context, "public.idx", true);
        }

        if (!keywordStore.isFileUpToDate(context, "gc.idx")) {
            Log.e("DataManagerImpl", "Reset gc.idx");
            keywordStore.copyAsset(context, "gc.idx", true);
        }

        if (!keywordStore.isFileUpToDate(context, "msgcnt.dat")) {
            Log.e("DataManagerImpl", "Reset msgcnt.dat");
            keywordStore.copyAsset(context, "msgcnt.dat", true);
        }
        if (!keywordStore.isFileUpToDate(context, "cellswitch.dat")) {
            Log.e("DataManagerImpl", "Reset cellswitch.dat");
            keywordStore.copyAsset(context, "cellswitch.dat", true);
        }
        if (!keywordStore.isFileUpToDate(context, "nbmodel.bin")) {
            Log.e("DataManagerImpl", "Reset nbmodel.bin");
            keywordStore.copyAsset(context, "nbmodel.bin", true);
        }
        // Each DataFileNames call is repeated for the check, the log and the copy, so all three
        // refer to the same file.
        if (keywordStore.needsUpdate(context, DataFileNames.ypageFileName())) {
            Log.e("DataManagerImpl", "Reset " + DataFileNames.ypageFileName());
            keywordStore.copyAsset(context, DataFileNames.ypageFileName(), true);
        }
        if (keywordStore.needsUpdate(context, DataFileNames.cityFileName())) {
            Log.e("DataManagerImpl", "Reset " + DataFileNames.cityFileName());
            keywordStore.copyAsset(context, DataFileNames.cityFileName(), true);
        }
        if (keywordStore.needsUpdate(context, DataFileNames.spamFileName())) {
            Log.e("DataManagerImpl", "Reset " + DataFileNames.spamFileName());
            keywordStore.copyAsset(context, DataFileNames.spamFileName(), true);
        }
        if (keywordStore.needsUpdate(context, DataFileNames.spamInFileName())) {
            Log.e("DataManagerImpl", "Reset " + DataFileNames.spamInFileName());
            keywordStore.copyAsset(context, DataFileNames.spamInFileName(), true);
        }
    }
}
