/*
 * Presents a map from AdjustInfoFields to values as an adjust configuration with a caller-chosen
 * source. The constructor re-keys every entry by enum ordinal so lookups can use the int field
 * codes of the base type. The original map and the field count are kept as given.
 */
package unnamed;

import com.qihoo.nettraffic.simsetting.IAdjustConfigInfo;
import com.qihoo.nettraffic.simsetting.IAdjustConfigInfo.AdjustInfoFields;

import java.util.HashMap;
import java.util.Set;

final class MapAdjustConfigInfo extends IAdjustConfigInfo {
    MapAdjustConfigInfo(HashMap map, int field_count, int source) {
        sourceMap = map;
        this.fieldCount = field_count;
        this.source = source;
        // The unchecked cast requires every key to be an AdjustInfoFields; any other key type
        // throws ClassCastException during this loop.
        for (AdjustInfoFields info : (Set<AdjustInfoFields>) sourceMap.keySet()) {
            valueMap.put(info.ordinal(), sourceMap.get(info));
        }
    }

    @Override
    public String getAdjustValue(int field) {
        return (String) valueMap.get(field);
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public boolean hasAdjust(int field) {
        // Tests presence only: a key mapped to null or "" still counts as adjusted, unlike the
        // emptiness test in JsonAdjustConfigInfo.
        return valueMap.containsKey(field);
    }

    final HashMap sourceMap;
    final int fieldCount;
    final int source;
    private final HashMap valueMap = new HashMap();
}
