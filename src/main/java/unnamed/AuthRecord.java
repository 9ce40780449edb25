/*
 * Immutable record of a client app's authorization: a hash, a bit set of permissions, a version
 * and a label, plus a separate unverified marker. The has...Flag methods read flag bits 1, 2, 4
 * and 8, and AccountServiceStub checks bits 2, 4 and 8 before serving calls.
 */
package unnamed;

public class AuthRecord {
    private final int flags;
    private final int hash;
    private final String label;
    /**
     * Only bit 1 is read, and only fromString sets it.
     */
    private int unverified = 0;
    private final int version;

    /**
     * Makes a placeholder with the String.hashCode of the text, no flags and an empty label,
     * marked unverified, so every permission check on it fails; null input gives null.
     */
    public static AuthRecord fromString(String text) {
        if (text == null) {
            return null;
        }
        AuthRecord record = new AuthRecord(text.hashCode(), 0, 0, "");
        record.unverified = 1;
        return record;
    }

    public AuthRecord(int hash, int flags, int version, String label) {
        this.hash = hash;
        this.flags = flags;
        this.version = version;
        this.label = label;
    }

    public int getHash() {
        return this.hash;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getVersion() {
        return this.version;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasBaseFlag() {
        return (this.flags & 1) != 0;
    }

    public boolean hasClientFlag() {
        return (this.flags & 2) != 0;
    }

    public boolean hasReadFlag() {
        return (this.flags & 4) != 0;
    }

    public boolean hasWriteFlag() {
        return (this.flags & 8) != 0;
    }

    public boolean isUnverified() {
        return (this.unverified & 1) != 0;
    }

    /**
     * Tests bit 1 of the given value, the same bit that hasBaseFlag reads from a record's own
     * flags.
     */
    public static final boolean isFlagSet(int flag) {
        return (flag & 1) != 0;
    }
}
