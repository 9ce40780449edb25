package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The user's own mark of a number, kept beside the cloud marks: the mark name first, then its
 * other fields, comma separated.
 */
public class CloudMarkClient {
    static final String PREFS = "local_marks";

    /** The local mark's fields, or null when the number has none. */
    public static String[] getLocalMark(Context context, String number) {
        String mark = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(NumberNormalizer.normalize(number), null);
        return TextUtils.isEmpty(mark) ? null : mark.split(",");
    }
}
