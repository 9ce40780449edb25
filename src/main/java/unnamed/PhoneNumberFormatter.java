/*
 * Formats an address for number lookups: an empty or null address yields "", and any other address
 * is returned as NumberNormalizer.normalize gives it.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.plugins.block.util.INumberFormatter;

public class PhoneNumberFormatter implements INumberFormatter {
    @Override
    public String getFormattedNumber(String address) {
        if (TextUtils.isEmpty(address)) return "";
        String number = NumberNormalizer.normalize(address);
        if (!number.startsWith("+") &&
                !number.startsWith("400") &&
                !number.startsWith("800") &&
                !number.startsWith("0") &&
                number.length() >= 5 &&
                number.length() <= 8 &&
                number.startsWith("96")) {
        }
        return number;
    }
}
