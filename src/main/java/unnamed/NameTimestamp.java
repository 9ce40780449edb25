/*
 * Mutable pair of a name and a long timestamp, with no constructor or checks.
 */
package unnamed;

public class NameTimestamp {
    public String name;
    public long timestamp;
}
