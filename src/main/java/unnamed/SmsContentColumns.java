package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The adjusting_sms_content table of adjust.db: operator SMS bodies already taken in for an
 * adjustment, so the same message is not handled twice.
 */
public final class SmsContentColumns implements BaseColumns {

    public static final String BODY = "body";
    public static final String DATE = "date";

    public static Uri contentUri;
}
