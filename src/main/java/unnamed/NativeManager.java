package unnamed;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * The app's character services: the pinyin readings of a Chinese character come from pinyin4j.
 */
public class NativeManager {
    private static HanyuPinyinOutputFormat format;

    public static synchronized void ensureLoaded(Context context) {
        if (format == null) {
            format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
        }
    }

    /** The readings of c in upper case without tones, or null when c is not a Chinese character. */
    public static String[] getPinyins(char c) throws Exception {
        ensureLoaded(null);
        return PinyinHelper.toHanyuPinyinStringArray(c, format);
    }
}
