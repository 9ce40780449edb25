/*
 * Builds adjust configuration objects from a JSON object and answers field lookups from a
 * SparseArray keyed by int field code. parseJson reads ten string properties and stores each under
 * the ordinal of its AdjustInfoFields constant. It hands back the object only when every one of
 * them is non-empty, and null otherwise. createMapInfo instead wraps a field map in
 * MapAdjustConfigInfo, which carries a caller-given source, while objects built here report source
 * 0 from getSource.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.qihoo.nettraffic.simsetting.IAdjustConfigInfo;
import com.qihoo.nettraffic.simsetting.IAdjustConfigInfo.AdjustInfoFields;

import java.util.HashMap;

import org.json.JSONObject;

public class JsonAdjustConfigInfo extends IAdjustConfigInfo {
    public static JsonAdjustConfigInfo parseJson(JSONObject jo) {
        JsonAdjustConfigInfo cc = new JsonAdjustConfigInfo();
        try {
            // optString yields an empty string for a missing property, so an absent key is caught
            // by the emptiness loop below rather than by an exception.
            String tcode = jo.optString("traffic_code");
            String tnumber = jo.optString("traffic_number");
            String spcode = jo.optString("sp_code");
            String spnumber = jo.optString("sp_number");
            String bcode = jo.optString("charge_code");
            String bnumber = jo.optString("charge_number");
            String mincode = jo.optString("fenzhong_code");
            String minnumber = jo.optString("fenzhong_number");
            String scode = jo.optString("duanxin_code");
            String snumber = jo.optString("duanxin_number");
            // The JSON names do not match the field names one to one: charge_* fills the BALANCE
            // fields, fenzhong_* the CALLDUR fields and duanxin_* the SMS fields.
            cc.adjustValues.put(AdjustInfoFields.TRAFFIC_ADJUST_CODE.ordinal(), tcode);
            cc.adjustValues.put(AdjustInfoFields.TRAFFIC_ADJUST_NUMBER.ordinal(), tnumber);
            cc.adjustValues.put(AdjustInfoFields.BALANCE_ADJUST_CODE.ordinal(), bcode);
            cc.adjustValues.put(AdjustInfoFields.BALANCE_ADJUST_NUMBER.ordinal(), bnumber);
            cc.adjustValues.put(AdjustInfoFields.SP_CODE.ordinal(), spcode);
            cc.adjustValues.put(AdjustInfoFields.SP_NUMBER.ordinal(), spnumber);
            cc.adjustValues.put(AdjustInfoFields.CALLDUR_ADJUST_CODE.ordinal(), mincode);
            cc.adjustValues.put(AdjustInfoFields.CALLDUR_ADJUST_NUMBER.ordinal(), minnumber);
            cc.adjustValues.put(AdjustInfoFields.SMS_ADJUST_CODE.ordinal(), scode);
            cc.adjustValues.put(AdjustInfoFields.SMS_ADJUST_NUMBER.ordinal(), snumber);
            // The ten distinct enum constants give ten distinct ordinals, so this loop checks
            // exactly the values just put; one empty value, such as a JSON object lacking
            // sp_number, makes the whole result null instead of partial.
            for (int i = 0; i < cc.adjustValues.size(); i++) {
                if (TextUtils.isEmpty((String) cc.adjustValues.valueAt(i))) {
                    return null;
                }
            }
            return cc;
        } catch (Exception e) {
        }
        return cc;
    }

    public static IAdjustConfigInfo createMapInfo(int field_count, int source, HashMap map) {
        return new MapAdjustConfigInfo(map, field_count, source);
    }

    @Override
    public String getAdjustValue(int field) {
        return (String) adjustValues.get(field);
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public boolean hasAdjust(int field) {
        // A field that was never put gives null from SparseArray.get, which TextUtils.isEmpty
        // treats the same as an empty string.
        return !TextUtils.isEmpty((String) adjustValues.get(field));
    }

    /**
     * Values keyed by AdjustInfoFields ordinal; only parseJson fills it.
     */
    private final SparseArray adjustValues = new SparseArray();
}
