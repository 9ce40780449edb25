package unnamed;

/**
 * Where a host data file came from, as HostFileBridge.getSourceInfo reports it.
 */
public class SourceInfo {
}
