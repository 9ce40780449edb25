package unnamed;

// Marker parameter type for the access constructors of FlowVpnService's helpers.
public class AccessMarker {}
