/*
 * Holds a phone number with its type and contact details, and converts it to and from a Bundle
 * under fixed keys.
 */
package unnamed;

import android.os.Bundle;

public class NumberInfo {
    public int numberType;
    public String number;
    public String contactName;
    public int contactInfo = 0;
    /**
     * With the no-argument constructor, contactInfo starts at 0, contactId at -1 and displayName
     * at null.
     */
    public long contactId = -1;
    public String displayName = null;

    public NumberInfo() {

    }

    public NumberInfo(String number,
                      int numberType,
                      int contactInfo,
                      long contactId,
                      String contactName) {
        this.number = number;
        this.numberType = numberType;
        this.contactInfo = contactInfo;
        this.contactId = contactId;
        this.contactName = contactName;
    }

    /**
     * displayName is not written, so a round trip through toBundle and fromBundle loses it.
     */
    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putInt("number_type", numberType);
        result.putString("number", number);
        result.putInt("contact_info", contactInfo);
        result.putLong("contact_id", contactId);
        result.putString("contact_name", contactName);
        return result;
    }

    /**
     * Missing keys read as 0 or null. For example, a bundle without contact_id gives contactId 0,
     * not the -1 the no-argument constructor uses. A null bundle throws NullPointerException.
     */
    public static NumberInfo fromBundle(Bundle bundle) {
        String number = bundle.getString("number");
        int numberType = bundle.getInt("number_type");
        int contactInfo = bundle.getInt("contact_info");
        long contactId = bundle.getLong("contact_id");
        String contactName = bundle.getString("contact_name");

        return new NumberInfo(number, numberType, contactInfo, contactId, contactName);
    }

}
