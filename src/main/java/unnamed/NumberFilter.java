package unnamed;

/**
 * A number as the area-code lookup needs it: digits only, without the international prefix
 * (+ or 00), so that it starts with the country code.
 */
public class NumberFilter {
    private final String filtered;

    public NumberFilter(String number) {
        String n = NumberNormalizer.normalize(number, false);
        if (n.startsWith("+")) {
            n = n.substring(1);
        } else if (n.startsWith("00")) {
            n = n.substring(2);
        }
        filtered = n.replace("*", "").replace("#", "");
    }

    public String getFilteredNumber() {
        return filtered;
    }
}
