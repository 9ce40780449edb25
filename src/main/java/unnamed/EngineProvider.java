/*
 * Exposes the TrafficEngine returned by ProviderFactory through one static accessor.
 */
package unnamed;

public class EngineProvider {
    public static TrafficEngine getProvider() {
        return ProviderFactory.getProvider();
    }

}
