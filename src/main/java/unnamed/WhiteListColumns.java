/*
 * Keeps one whitelist URI per SIM slot and returns the one that matches a given slot index.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 白名单
 *
 */
public final class WhiteListColumns implements BaseColumns {
    private static final Uri WHITELIST_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/whitelist");
    
    private static final Uri WHITELIST_CARD2_URI = Uri.parse("content://com.qihoo360.mobilesafeguard/whitelistcard2");
    
    public static Uri getWhitelistUri(int simIndex) {
        Uri uri = null;
        // Only 1 maps to the second card; 0 and every other value use the default whitelist table.
        if (simIndex == 1)
            uri = WHITELIST_CARD2_URI;
        else
            uri = WHITELIST_URI;
        return uri;
    }
}
