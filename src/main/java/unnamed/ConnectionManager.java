package unnamed;

/**
 * What NetTrafficService gives its modules: open polls now, close re-reads the quota settings
 * that set the poll interval, getConnection hands out another module by name.
 */
public interface ConnectionManager {
    public void open();

    public void close();

    public Object getConnection(String name);
}
