/*
 * Builds operator location info (province, city, operator and brand) from a JSON object, keeping
 * only non-empty values in a SparseArray keyed by OperatorInfoFields ordinal. Unlike the adjust
 * parser it never rejects input: missing properties are left out, so hasValue reports false and
 * getOperatorValue null for them. getSource is fixed at 0, and createMapInfo delegates map-backed
 * data with a caller-given source to MapOperatorInfo.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.qihoo.nettraffic.simsetting.IOperatorInfo;
import com.qihoo.nettraffic.simsetting.IOperatorInfo.OperatorInfoFields;

import java.util.HashMap;

import org.json.JSONObject;

public class JsonOperatorInfo extends IOperatorInfo {
    public static JsonOperatorInfo parseJson(JSONObject jo) {
        JsonOperatorInfo operatorInfo = new JsonOperatorInfo();
        try {
            String pv = jo.optString("province");
            String city = jo.optString("city");
            String operator = jo.optString("operator");
            // The JSON property "brand" is stored under the Category field.
            String category = jo.optString("brand");
            // Skipping empty strings keeps absent fields out of the array entirely, so a later
            // lookup returns null rather than "".
            if (!TextUtils.isEmpty(pv))
                operatorInfo.operatorValues.put(OperatorInfoFields.Province.ordinal(), pv);
            if (!TextUtils.isEmpty(city))
                operatorInfo.operatorValues.put(OperatorInfoFields.City.ordinal(), city);
            if (!TextUtils.isEmpty(operator))
                operatorInfo.operatorValues.put(OperatorInfoFields.Operator.ordinal(), operator);
            if (!TextUtils.isEmpty(category))
                operatorInfo.operatorValues.put(OperatorInfoFields.Category.ordinal(), category);
        } catch (Exception e) {
        }
        return operatorInfo;
    }

    public static IOperatorInfo createMapInfo(int field_count, int source, HashMap map) {
        return new MapOperatorInfo(map, field_count, source);
    }

    @Override
    public String getOperatorValue(int field) {
        return (String) operatorValues.get(field);
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public boolean hasValue(int field) {
        return !TextUtils.isEmpty((String) operatorValues.get(field));
    }

    private final SparseArray operatorValues = new SparseArray();
}
