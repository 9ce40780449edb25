/*
 * Plain mutable holder of network traffic figures, with public fields that start at false or zero
 * and a toString that prints every field by name in declaration order.
 */
package unnamed;

class NetQuickInfoEntry {
    public boolean showSpeech = false;
    public boolean netFlowWarning = false;
    public long mobileNetFlowUsed = 0L;
    public int devId = 0;
    public long netFlowUsedMouth = 0L;
    public long netDevValue = 0L;
    public int mobileNetFlowUsedPercentage = 0;

    @Override
    public String toString() {
        return "NetQuickInfoEntry [showSpeech=" + showSpeech + ", netFlowWarning=" + netFlowWarning
               + ", mobileNetFlowUsed=" + mobileNetFlowUsed + ", devId=" + devId
               + ", netFlowUsedMouth=" + netFlowUsedMouth + ", netDevValue=" + netDevValue
               + ", mobileNetFlowUsedPercentage=" + mobileNetFlowUsedPercentage + "]";
    }
}
