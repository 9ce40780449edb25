/*
 * Orders AppEntity objects by a sort key built from the first usable character of each app name,
 * caching keys per package name in one shared map. The key is the bracketed pinyin array text of
 * that character followed by the character itself, or empty when there is no such character.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareInitials((AppEntity) o1, (AppEntity) o2);
    }

    @SuppressWarnings("unchecked")
    public int compareInitials(AppEntity lhs, AppEntity rhs) {
        // Null entities and names with no usable character get an empty key, which sorts before
        // any non-empty key. A cached empty key is recomputed on every call because isEmpty treats
        // it as a miss.
        String key1 = (lhs == null ? "" : lhs.getPackageName());
        String initials1 = (String) initialCache.get(key1);
        if (TextUtils.isEmpty(initials1)) {
            char initial1 = (lhs == null ? ' ' : getAppInitalChar(lhs.getAppName()));
            if (initial1 == ' ')
                initials1 = "";
            else
                initials1 = Arrays.toString(PinyinUtils.getPinyinArray(initial1)) + initial1;
            initialCache.put(key1, initials1);
        }
        String key2 = (rhs == null ? "" : rhs.getPackageName());
        String initials2 = (String) initialCache.get(key2);
        if (TextUtils.isEmpty(initials2)) {
            char initial2 = (rhs == null ? ' ' : getAppInitalChar(rhs.getAppName()));
            if (initial2 == ' ')
                initials2 = "";
            else
                initials2 = Arrays.toString(PinyinUtils.getPinyinArray(initial2)) + initial2;
            initialCache.put(key2, initials2);
        }
        return initials1.compareTo(initials2);
    }

    // First CJK character, letter, digit or underscore of the name, or ' ' if there is none.
    private static char getAppInitalChar(String appName) {
        if (appName != null) {
            String stripped = appName.replaceAll("[^\u4e00-\u9fa5_a-zA-Z0-9]", "");
            if (stripped.length() > 0) {
                return stripped.charAt(0);
            }
        }
        return ' ';
    }

    /**
     * Keyed by package name, so two entries with the same package share one cached key; nothing in
     * this class ever clears it.
     */
    private final HashMap initialCache = new HashMap();

}
