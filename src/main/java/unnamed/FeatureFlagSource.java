/*
 * Supplies the net-traffic and firewall switches that FeatureFlags2 reads through its static
 * methods.
 */
package unnamed;

public interface FeatureFlagSource {
    public boolean isNetTrafficEnabled();

    public boolean isFirewallEnabled();
}
