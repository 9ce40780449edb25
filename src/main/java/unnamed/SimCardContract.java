/*
 * Gives the content URI for SIM card rows, and its interface adds the standard _ID and _COUNT
 * column names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SimCardContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri.parse("content://com.qihoo360.nettraffic.nettrafficadjust/simcard");
}
