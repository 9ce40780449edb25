/*
 * Hash key made of an owner and an int code. Two keys match only when they hold the very same
 * owner object and equal codes.
 */
package unnamed;

final class PairKey {
    private final DataSource owner;
    private final int code;

    PairKey(DataSource owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public int hashCode() {
        // For example, owner hash 2 and code 5 give 2 * 65535 + 5 = 131075, and overflow simply
        // wraps. A null owner throws here.
        return owner.hashCode() * 65535 + code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PairKey) {
            PairKey o = (PairKey) obj;
            return owner == o.owner && code == o.code;
        }
        return false;
    }
}
