package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Readings of a Chinese character, used to sort app names by their initials.
 */
public class PinyinUtils {

    /** Null when c is not a Chinese character. */
    public static String[] getPinyinArray(char c) {
        return PinyinHelper.toHanyuPinyinStringArray(c);
    }
}
