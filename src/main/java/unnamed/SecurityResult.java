/*
 * Holds a security level, sub-level, cloud reason and enabled flag behind getters. The fields are
 * package-private and not final, so code in this package can change them after construction.
 */
package unnamed;

public class SecurityResult {
    int securityLevel;
    int subLevel;
    String cloudReason;
    boolean enabled;

    private static String securityLevelKey = "securityLevel";
    private static String subLevelKey = "subLevel";
    private static String cloudReasonKey = "cloudReason";
    private static String isEnabledKey = "isEnabled";

    public SecurityResult(int securityLevel, int subLevel, String cloudReason, boolean enabled) {
        this.securityLevel = securityLevel;
        this.subLevel = subLevel;
        this.cloudReason = cloudReason;
        this.enabled = enabled;
    }
    
    /**
     * Create security result
     */
    public SecurityResult() {
    	// Defaults for the no-argument constructor: both levels 0, an empty reason rather than
    	// null, and disabled.
    	securityLevel = 0;
        subLevel = 0;
        cloudReason = "";
        enabled = false;
	}

	public int getSecurityLevel() {
        return securityLevel;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public String getCloudReason() {
        return cloudReason;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
