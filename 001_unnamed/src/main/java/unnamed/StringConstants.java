package unnamed;

/**
 * Unlike the other facades here, it has no fallback. Every getter throws RuntimeException until
 * setStringSource has been given a non-null source.
 */
public class StringConstants {
    private static ActionSource stringSource = null;

    /**
     * Passing null makes every later getter throw.
     */
    public static void setStringSource(ActionSource source) {
        stringSource = source;
    }

    public static String getFirstString() {
        // The source is consulted on each call and nothing is cached, so replacing the source
        // changes later results.
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getFirstString();
    }

    public static String getSecondString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getSecondString();
    }

    public static String getThirdString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getThirdString();
    }

    public static String getFourthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getFourthString();
    }

    public static String getFifthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getFifthString();
    }

    public static String getSixthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getSixthString();
    }

    public static String getSeventhString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getSeventhString();
    }

    public static String getEighthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getEighthString();
    }

    public static String getNinthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getNinthString();
    }

    public static String getTenthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getTenthString();
    }

    public static String getEleventhString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getEleventhString();
    }

    public static String getTwelfthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getTwelfthString();
    }

    public static String getThirteenthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getThirteenthString();
    }
}
