/*
 * Holds the blacklist table's two provider URIs, one per SIM slot, and picks between them by slot
 * index.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 黑名单
 *
 */
public final class BlacklistColumns implements BaseColumns {
    private static final Uri BLACKLIST_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/blacklist");
    
    private static final Uri BLACKLIST_CARD2_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/blacklistcard2");

    /** 根据sim卡槽返回Uri */
    public static Uri getBlacklistUri(int simIndex) {
        Uri uri = null;
        // Only 1 selects the second card's table; 0, a negative value or any other number falls
        // back to the default one.
        if (simIndex == 1)
            uri = BLACKLIST_CARD2_URI;
        else
            uri = BLACKLIST_URI;
        return uri;
    }
}
