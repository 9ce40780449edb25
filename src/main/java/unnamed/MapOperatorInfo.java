package unnamed;

import com.qihoo.nettraffic.simsetting.IOperatorInfo;
import com.qihoo.nettraffic.simsetting.IOperatorInfo.OperatorInfoFields;

import java.util.HashMap;
import java.util.Set;

final class MapOperatorInfo extends IOperatorInfo {
    MapOperatorInfo(HashMap map, int field_count, int source) {
        this.sourceMap = map;
        this.source = field_count;
        this.slot = source;
        for (OperatorInfoFields fields : (Set<OperatorInfoFields>) sourceMap.keySet()) {
            valueMap.put(fields.ordinal(), sourceMap.get(fields));
        }
    }

    @Override
    public String getOperatorValue(int field) {
        return (String) valueMap.get(field);
    }

    @Override
    public int getFieldCount() {
        return slot;
    }

    @Override
    public boolean hasValue(int field) {
        return valueMap.containsKey(field);
    }

    final HashMap sourceMap;
    final int source;
    final int slot;
    private final HashMap valueMap = new HashMap();
}
