package unnamed;

/**
 * Keys of the settings kept per SIM: the first SIM keeps the plain key, the second gets the
 * "_card2" suffix, as in SimPrefs.cardKey.
 */
public class QuotaKeys {
    public static String buildSimKey(String key, int simId) {
        return simId == 1 ? key + "_card2" : key;
    }

    public static String forSim(String key, int simId) {
        return buildSimKey(key, simId);
    }
}
