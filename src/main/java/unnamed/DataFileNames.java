/*
 * Fixed names of four data files. DataManager checks each with needsUpdate and copies it from
 * assets when that returns true.
 */
package unnamed;

class DataFileNames {
    public static final String spamFileName() {
        return "v_spam.dat";
    }

    public static final String cityFileName() {
        return "v_city.dat";
    }

    public static final String ypageFileName() {
        return "v_ypage.dat";
    }

    public static final String spamInFileName() {
        return "v_spam_in.dat";
    }
}
