/*
 * Presents a map from OperatorInfoFields to values as operator info with a caller-chosen source.
 * The constructor re-keys every entry by enum ordinal so lookups can take the int field codes of
 * the base type. The original map and the field count are kept as given.
 */
package unnamed;

import com.qihoo.nettraffic.simsetting.IOperatorInfo;
import com.qihoo.nettraffic.simsetting.IOperatorInfo.OperatorInfoFields;

import java.util.HashMap;
import java.util.Set;

final class MapOperatorInfo extends IOperatorInfo {
    MapOperatorInfo(HashMap map, int field_count, int source) {
        this.sourceMap = map;
        this.fieldCount = field_count;
        this.source = source;
        // The unchecked cast requires every key to be an OperatorInfoFields; any other key type
        // throws ClassCastException here.
        for (OperatorInfoFields fields : (Set<OperatorInfoFields>) sourceMap.keySet()) {
            valueMap.put(fields.ordinal(), sourceMap.get(fields));
        }
    }

    @Override
    public String getOperatorValue(int field) {
        return (String) valueMap.get(field);
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public boolean hasValue(int field) {
        // Presence only: loadOperatorInfo puts every field, even ones read as null, so for its
        // results this is true for all fields.
        return valueMap.containsKey(field);
    }

    final HashMap sourceMap;
    final int fieldCount;
    final int source;
    private final HashMap valueMap = new HashMap();
}
