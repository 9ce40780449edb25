package unnamed;

/**
 * Resource ids by packed key (high 16 bits the kind, low 16 bits the entry); NetTrafficApplication
 * sets the provider. 0 without one.
 */
public class IntValueFacade {
    private static IntValueProvider provider;

    public static void setProvider(IntValueProvider intValueProvider) {
        provider = intValueProvider;
    }

    public static int getColorId(int key) {
        return provider != null ? provider.getColorId(key) : 0;
    }

    public static int getArrayId(int key) {
        return provider != null ? provider.getArrayId(key) : 0;
    }

    public static int getDrawableId(int key) {
        return provider != null ? provider.getDrawableId(key) : 0;
    }

    public static int getDimenId(int key) {
        return provider != null ? provider.getDimenId(key) : 0;
    }

    public static int getStringId(int key) {
        return provider != null ? provider.getStringId(key) : 0;
    }

    public static int getStringResId(int key) {
        return getStringId(key);
    }

    /** Picks the kind from the key's high 16 bits. */
    public static int getResId(int key) {
        switch (key >> 16) {
            case 1:
                return getColorId(key);
            case 2:
                return getArrayId(key);
            case 3:
                return getDrawableId(key);
            case 4:
                return getDimenId(key);
            case 5:
                return getStringId(key);
            default:
                return 0;
        }
    }
}
