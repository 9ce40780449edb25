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

    public static int getFirstValue(int key) {
        return provider != null ? provider.getFirstValue(key) : 0;
    }

    public static int getSecondValue(int key) {
        return provider != null ? provider.getSecondValue(key) : 0;
    }

    public static int getThirdValue(int key) {
        return provider != null ? provider.getThirdValue(key) : 0;
    }

    public static int getFourthValue(int key) {
        return provider != null ? provider.getFourthValue(key) : 0;
    }

    public static int getFifthValue(int key) {
        return provider != null ? provider.getFifthValue(key) : 0;
    }

    public static int getStringResId(int key) {
        return getFifthValue(key);
    }

    /** Picks the kind from the key's high 16 bits. */
    public static int getResId(int key) {
        switch (key >> 16) {
            case 1:
                return getFirstValue(key);
            case 2:
                return getSecondValue(key);
            case 3:
                return getThirdValue(key);
            case 4:
                return getFourthValue(key);
            case 5:
                return getFifthValue(key);
            default:
                return 0;
        }
    }
}
