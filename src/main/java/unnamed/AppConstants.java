package unnamed;

public class AppConstants {
    /** Charset of the bundled text data files (public.idx, gc.idx). */
    public static final String DATA_CHARSET = "UTF-8";
}
