package unnamed;

/**
 * A marker group row of the blacklist: its block type, how often it was marked and the security
 * level of its marker type.
 */
public class ContactMarker {
    private int blockedType;
    private int markerCount;
    private int securityLevel;

    public void setBlockedType(int blockedType) {
        this.blockedType = blockedType;
    }

    public int getMarkerCount() {
        return markerCount;
    }

    public void setMarkerCount(int markerCount) {
        this.markerCount = markerCount;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }
}
