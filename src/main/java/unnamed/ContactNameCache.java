package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Ids remembered by name; getContactId answers -100 for a name it holds no entry for.
 */
public class ContactNameCache {
    private static final ConcurrentHashMap<String, Long> IDS = new ConcurrentHashMap<String, Long>();

    public static long getContactId(String name) {
        Long id = name == null ? null : IDS.get(name);
        return id == null ? -100 : id;
    }
}
